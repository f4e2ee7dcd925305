package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.liulishuo.tydus.center.block.ads.api.AdsApiService;
import com.liulishuo.tydus.center.block.ads.model.Ads;
import com.liulishuo.tydus.center.block.ads.model.AdsBanner;
import com.liulishuo.tydus.center.block.ads.model.AdsClassgroup;
import com.liulishuo.tydus.center.block.ads.model.AdsClassgroupSet;
import com.liulishuo.tydus.center.block.ads.model.AdsCourse;
import com.liulishuo.tydus.center.block.ads.model.AdsCourseSet;
import com.liulishuo.tydus.center.block.ads.model.AdsType;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Ads of a placement ("home_top", "trend_top"): fetched from the server and kept in the default
 * preference store, one banner per placement.
 */
public class AdsRepository {
    private static AdsRepository instance;
    private final Gson gson = new Gson();

    public static AdsRepository getInstance() {
        if (instance == null) {
            instance = new AdsRepository();
        }
        return instance;
    }

    /**
     * The ads of the last fetch of this placement; an empty list when there was none.
     */
    public Observable<ArrayList<Ads>> getCachedAds(final String position) {
        return Observable.create(new Observable.OnSubscribe<ArrayList<Ads>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Ads>> subscriber) {
                subscriber.onNext(toAdsList(store().getObject(key(position), AdsBanner.class)));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fetches the placement's ads and stores them for getCachedAds.
     */
    public Observable<ArrayList<Ads>> fetchAds(final String position) {
        return AppSession.getInstance().getApiClient().create(AdsApiService.class)
                .getAdsBannerObservable(position)
                .map(new Func1<AdsBanner, ArrayList<Ads>>() {
                    @Override
                    public ArrayList<Ads> call(AdsBanner banner) {
                        store().setObject(key(position), banner);
                        return toAdsList(banner);
                    }
                });
    }

    public List<String> toImageUrls(List<Ads> ads) {
        List<String> urls = new ArrayList<>();
        for (Ads ad : ads) {
            urls.add(ad.getImageUrl());
        }
        return urls;
    }

    private ArrayList<Ads> toAdsList(AdsBanner banner) {
        ArrayList<Ads> list = new ArrayList<>();
        if (banner != null && banner.getData() != null && banner.getData().getAds() != null) {
            for (JsonElement element : banner.getData().getAds()) {
                String type = element.getAsJsonObject().get(AdsType.AdsType).getAsString();
                list.add(gson.fromJson(element, classOf(type)));
            }
        }
        return list;
    }

    /**
     * Banner and huo_dong ads (and any other type) carry the url of a page.
     */
    private Class<? extends Ads> classOf(String type) {
        if (AdsType.AdsType_Classgroup.equals(type)) {
            return AdsClassgroup.class;
        } else if (AdsType.AdsType_ClassgroupSet.equals(type)) {
            return AdsClassgroupSet.class;
        } else if (AdsType.AdsType_Course.equals(type)) {
            return AdsCourse.class;
        } else if (AdsType.AdsType_CourseSet.equals(type)) {
            return AdsCourseSet.class;
        }
        return AdsBanner.class;
    }

    private String key(String position) {
        return "ads." + position;
    }

    private PreferenceStore store() {
        return PreferenceStore.getInstance(AppContext.getContext());
    }
}
