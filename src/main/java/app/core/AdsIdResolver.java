package app.core;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.R;
import com.liulishuo.tydus.center.block.ads.model.Ads;
import com.liulishuo.tydus.center.block.ads.model.AdsBanner;
import com.liulishuo.tydus.center.block.ads.model.AdsClassgroup;
import com.liulishuo.tydus.center.block.ads.model.AdsClassgroupSet;
import com.liulishuo.tydus.center.block.ads.model.AdsCourse;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDetailActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupListInCourseActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupListInDiscoverActivity;

/**
 * Follows a clicked banner ad: opens the class, the classes of the course, the class list or the
 * web page it names, and returns the id that tracking reports for it (class id, course id or
 * url; empty for a set).
 */
public class AdsIdResolver {
    private static AdsIdResolver instance;

    public static AdsIdResolver getInstance() {
        if (instance == null) {
            instance = new AdsIdResolver();
        }
        return instance;
    }

    public String resolveId(BaseFragmentActivity activity, Ads ads) {
        if (ads instanceof AdsClassgroup) {
            String classId = ((AdsClassgroup) ads).getData().getId();
            ClassgroupDetailActivity.launch(activity, classId);
            return classId;
        } else if (ads instanceof AdsCourse) {
            String courseId = ((AdsCourse) ads).getData().getId();
            ClassgroupListInCourseActivity.launch(activity, courseId);
            return courseId;
        } else if (ads instanceof AdsClassgroupSet) {
            ClassgroupListInDiscoverActivity.launch(activity, ((AdsClassgroupSet) ads).getData().getKlasses(),
                    activity.getString(R.string.classgroup_klasslist_title_trend));
        } else if (ads instanceof AdsBanner) {
            String url = ((AdsBanner) ads).getData().getUrl();
            CourseRouter.getWebRouter().openWebUrl(activity, url);
            return url;
        }
        return "";
    }
}
