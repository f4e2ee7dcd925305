/*
 * Shows one discover tab: up to two class group cards in a list header and a two-column grid of
 * courses, both filtered by the tab's language. newInstance stores the tab type. onCreateView
 * builds the views, and the first tab (type 0) loads at once, while other tabs load on their first
 * onResult call. loadTrendingData picks the language for the type, fires the class group and
 * course requests together, and zips them into one two-element list. bindData casts that list back
 * by position to fill the header and the adapter, and the retry button reloads after a failure.
 */
package app.core;

import com.liulishuo.tydus.R;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.frame.api.TmodelList;
import com.liulishuo.frame.api.TmodelPage;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupDetailActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupListInCourseActivity;
import com.liulishuo.tydus.function.classgroup.activity.ClassgroupListInDiscoverActivity;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.classgroup.Teacher;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.ui.widget.StretchImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class TrendingClassgroupFragment extends BaseFragment implements ResultCallback {

    private View mHeaderView;
    private RecyclerView mRecyclerView;
    /**
     * Set when the fragment object is constructed, so every request this fragment makes goes
     * through this one service instance.
     */
    protected ClassgroupApiService classgroupApiService = AppSession.getInstance().getApiClient().getService(ClassgroupApiService.class, true);
    private Observable<TmodelPage<Course>> trendingCourseObservable;
    private TrendingCourseAdapter trendingAdapter;
    private Observable<TmodelList<UserKlass>> trendingClassgroupObservable;
    /**
     * Tab type read from the arguments. 0 is the trending tab with no language filter, and 1 to 4
     * each map to a language code in loadTrendingData.
     */
    private int mType = 0;
    private Button retryButton;
    private List<UserKlass> userKlasses;
    private View seeAllView;
    private LinearLayout hotClassgroupLayout;
    private TextView classgroupTitleView, courseTitleView;
    /**
     * Courses are always requested as page 1 with up to 100 items, and pageNum is never advanced.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    /**
     * Both are set by loadTrendingData. title goes to the see-all screen, and tabName goes into
     * the tracked events.
     */
    private String title = "";
    private String tabName = "";
    /**
     * Reset each time the view is created, so a new view loads its data again.
     */
    private boolean dataLoaded = false;

    public static TrendingClassgroupFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("trendingtype", type);
        TrendingClassgroupFragment fragment = new TrendingClassgroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPage(EventConstants.PAGE_NAME, "discover_home");
        View view = inflater.inflate(R.layout.classgroup_discover_trending_list, container, false);
        initViews(view);
        dataLoaded = false;
        mType = getArguments().getInt("trendingtype");
        // Only the trending tab loads right away. Other tabs wait for an onResult call.
        if (isTrendingTab()) {
            onResult(false);
        }
        return view;
    }

    public boolean isTrendingTab() {
        return mType == 0;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.trend_recycler);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(activity));
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        trendingAdapter = new TrendingCourseAdapter(activity);
        mRecyclerView.setAdapter(trendingAdapter);
        retryButton = (Button) view.findViewById(R.id.retry_btn);
        retryButton.setVisibility(View.GONE);
        // Positions the adapter marks as full-span take all the grid's columns, which is 2 here.
        // Every other position takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                return trendingAdapter.isFullSpan(position) ? layoutManager.getSpanCount() : 1;
            }
        });

        // Inflated against the RecyclerView to get its layout params, but not attached. bindData
        // later hands it to the adapter as the header.
        mHeaderView = LayoutInflater.from(this.activity)
                .inflate(R.layout.classgroup_discover_trending_header, mRecyclerView, false);
        seeAllView = mHeaderView.findViewById(R.id.all_hot_classgroup_view);
        hotClassgroupLayout = (LinearLayout) mHeaderView.findViewById(R.id.classgroup_hot_layout);
        classgroupTitleView = (TextView) mHeaderView.findViewById(R.id.classgroup_group_title);
        courseTitleView = (TextView) mHeaderView.findViewById(R.id.course_group_title);

        // Opens the full class list using the copy kept by bindData and the tab's title.
        seeAllView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                trackEvent("click_see_all", new EventParam("tab_name", tabName));
                ClassgroupListInDiscoverActivity.launch(activity, userKlasses, title);
            }
        });
        // Reruns the whole load, including both requests and the tab tracking event.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                loadTrendingData();
            }
        });
    }

    private void loadTrendingData() {
        // Each case sets both requests for one language, plus the see-all title and the tab name.
        // Type 0 passes an empty language.
        switch (mType) {
            case 0:
                trendingClassgroupObservable = getClassgroupListObservable("");
                trendingCourseObservable = getCourseListObservable("");
                title = activity.getString(R.string.classgroup_klasslist_title_trend);
                tabName = "recommend";
                trackEvent("click_tab", new EventParam("tab_name", tabName));
                break;
            case 1:
                trendingClassgroupObservable = getClassgroupListObservable("en-us");
                trendingCourseObservable = getCourseListObservable("en-us");
                title = activity.getString(R.string.classgroup_klasslist_title_us);
                tabName = "en-us";
                trackEvent("click_tab", new EventParam("tab_name", "en-us"));
                break;
            case 2:
                trendingClassgroupObservable = getClassgroupListObservable("ja-jp");
                trendingCourseObservable = getCourseListObservable("ja-jp");
                title = activity.getString(R.string.classgroup_klasslist_title_ja);
                tabName = "ja-jp";
                trackEvent("click_tab", new EventParam("tab_name", "ja-jp"));
                break;
            case 3:
                trendingClassgroupObservable = getClassgroupListObservable("ko-kr");
                trendingCourseObservable = getCourseListObservable("ko-kr");
                title = activity.getString(R.string.classgroup_klasslist_title_kokr);
                tabName = "ko-kr";
                trackEvent("click_tab", new EventParam("tab_name", "ko-kr"));
                break;
            case 4:
                trendingClassgroupObservable = getClassgroupListObservable("de-de");
                trendingCourseObservable = getCourseListObservable("de-de");
                title = activity.getString(R.string.classgroup_klasslist_title_de);
                tabName = "de-de";
                trackEvent("click_tab", new EventParam("tab_name", "de-de"));
                break;
        }

        // The dialog cannot be cancelled, so it stays up until one of the subscriber callbacks
        // below dismisses it.
        final ProgressHudDialog dialog = ProgressHudDialog.create(activity);
        dialog.show();
        dialog.setCancelable(false);
        this.addSubscription(Observable
                .zip(trendingClassgroupObservable, trendingCourseObservable, new Func2<TmodelList<UserKlass>, TmodelPage<Course>, List<Object>>() {

                    @Override public List<Object> call(TmodelList<UserKlass> userKlassTmodelList, TmodelPage<Course> courseTmodelPage) {
                        // Index 0 holds the class groups and index 1 the courses. bindData relies
                        // on this order for its casts.
                        List<Object> list = new ArrayList<>();
                        list.add(userKlassTmodelList.getItems());
                        list.add(courseTmodelPage.getItems());
                        return list;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<Object>>() {
                    @Override public void onNext(List<Object> items) {
                        handleResult(items);
                    }

                    // Shows the retry button instead of data. handleResult hides it again when a
                    // later load succeeds.
                    @Override public void onError(Throwable error) {
                        dialog.dismiss();
                        retryButton.setVisibility(View.VISIBLE);
                    }

                    public void handleResult(List<Object> objects) {
                        dialog.dismiss();
                        retryButton.setVisibility(View.GONE);
                        bindData(objects);
                    }
                }));
    }

    private void bindData(List<Object> objects) {
        // Type 0 uses the hot titles. The language tabs use the unique-class and all-course
        // titles.
        if (mType == 0) {
            classgroupTitleView.setText(activity.getString(R.string.classgroup_classroom_hot_text));
            courseTitleView.setText(activity.getString(R.string.classgroup_course_hot_text));
        } else {
            classgroupTitleView.setText(activity.getString(R.string.classgroup_discover_uniq_classgroup));
            courseTitleView.setText(activity.getString(R.string.classgroup_discover_all_course));
        }

        // Clears cards from an earlier load so that a retry or reload does not stack them twice.
        hotClassgroupLayout.removeAllViews();
        final List<UserKlass> klasses = (List<UserKlass>) objects.get(0);
        // A separate copy is kept for the see-all button.
        userKlasses = new ArrayList<>(klasses);
        final int klassSize = klasses.size();
        if (klassSize > 0) {
            // With one or two classes, every class is already shown as a card, so see-all is
            // hidden.
            if (klassSize <= 2) {
                seeAllView.setVisibility(View.GONE);
            }

            // At most two cards are built: with 5 classes, i takes only 0 and 1.
            for (int i = 0; i < klassSize && i < 2; i++) {

                final UserKlass klass = klasses.get(i);
                View child = LayoutInflater.from(activity)
                        .inflate(R.layout.classgroup_discover_trending_classgroup_item, hotClassgroupLayout, false);
                StretchImageView coverView = (StretchImageView) child.findViewById(R.id.cover_image);
                TextView titleView = (TextView) child.findViewById(R.id.classgroup_title);
                TextView teacherView = (TextView) child.findViewById(R.id.teacher_name_text);
                TextView dateRangeView = (TextView) child.findViewById(R.id.data_range_text);
                TextView timeView = (TextView) child.findViewById(ResourceIds.IdRes.time_text);
                TextView priceView = (TextView) child.findViewById(R.id.price_text);
                // The card shows this teacher's nick, and a tap tracks the teacher's id.
                final Teacher teacher = TeacherUtils.getMainTeacher(klass.getTeachers());

                // Uses the first cover URL with the loading drawable as placeholder. With no URLs,
                // the drawable is shown alone.
                if (klass.getCoverUrls().size() > 0) {
                    ImageLoader.load(coverView, klass.getCoverUrls().get(0), R.drawable.btn_class_loading_small);
                } else {
                    coverView.setImageResource(R.drawable.btn_class_loading_small);
                }
                titleView.setText(klass.getTitle());
                teacherView.setText(teacher.getNick());
                // An empty or null date range shows a default string instead.
                if (TextUtils.isEmpty(klass.getDateRange())) {
                    dateRangeView.setText(R.string.classgroup_free_no_data_default);
                } else {
                    dateRangeView.setText(klass.getDateRange());
                }
                // timeView is hidden when there is no session time. setText below still runs
                // either way.
                if (TextUtils.isEmpty(klass.getSessionTimeRange())) {
                    timeView.setVisibility(View.GONE);
                } else {
                    timeView.setVisibility(View.VISIBLE);
                }
                timeView.setText(klass.getSessionTimeRange());

                // The price is in cents, formatted by PriceFormatter behind a yuan sign at 16sp. A
                // price of 0 shows a fixed free label at 14sp instead.
                if (klass.getPriceInCents() != 0) {
                    priceView.setText(String.format("￥%s", PriceFormatter.format(klass.getPriceInCents())));
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else {
                    priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    priceView.setText("免费");
                }

                hotClassgroupLayout.addView(child);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        ClassgroupDetailActivity.launch(activity, klass.getId());
                        // class_time joins the start and end dates with a hyphen.
                        trackEvent("click_discover_class", new EventParam("class_time", klass.getStartDate() + "-" + klass.getEndDate())

                                , new EventParam("teacher_id", teacher.getId()), new EventParam("class_id", klass.getId()));
                    }
                });
            }

        } else {
            // With no classes, the class section title and see-all are hidden, leaving only the
            // course section.
            classgroupTitleView.setVisibility(View.GONE);
            seeAllView.setVisibility(View.GONE);
        }
        // The header is added whether or not any classes came back, and before the course items
        // are set.
        trendingAdapter.addHeaderView(mHeaderView);

        final List<Course> courses = (List<Course>) objects.get(1);
        if (courses.size() > 0) {
            trendingAdapter.setItems(courses);

            trendingAdapter.notifyDataSetChanged();
            trendingAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override public void onItemClick(int itemPos) {

                    if (courses.size() > 0) {
                        // The 1 subtracted here offsets for the header added above. Tapping the
                        // first course at position 1 opens courses.get(0).
                        Course course = courses.get(itemPos - 1);
                        ClassgroupListInCourseActivity.launch(activity, course.getId());
                        trackEvent("click_discover_course", new EventParam("course_id", course.getId())

                                , new EventParam("class_num", String.valueOf(course.getKlassCount())));
                    }
                }
            });
        } else {
            // With no courses, only the course section title is hidden.
            courseTitleView.setVisibility(View.GONE);
        }
    }

    private Observable<TmodelList<UserKlass>> getClassgroupListObservable(String language) {
        // An empty language string is used for the trending tab.
        return classgroupApiService.getClassgroupListByLanguage(language);
    }

    private Observable<TmodelPage<Course>> getCourseListObservable(String language) {
        return classgroupApiService.getCourseListByLanguage(language, pageNum, pageSize, true);
    }

    /**
     * Loads only once per created view. The flag is set after the load starts, so later calls
     * do nothing.
     */
    @Override public void onResult(boolean isCompleted) {
        if(!dataLoaded){
            loadTrendingData();
            dataLoaded = true;
        }

    }
}
