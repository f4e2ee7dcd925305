/*
 * Shows one class group's details and handles joining, ordering and quitting it. onCreate finds
 * the views, then loadClassgroup requests the first page of members and the class detail together,
 * and bindClassgroup fills the screen from both results. Binding stores the class in klass, copies
 * its counts into fields and sets a tag on the pay bar; later taps read these to choose between
 * entering the class, a free sign-up, or a check of stored sessions for time overlaps before the
 * order screen. A successful free sign-up or quit posts a refresh on RxBus, and this activity
 * listens for that refresh too, so it reloads its own data.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.frame.api.TmodelPage;
import com.liulishuo.tydus.function.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.net.model.classgroup.Member;
import com.liulishuo.tydus.net.model.classgroup.Session;
import com.liulishuo.tydus.net.model.classgroup.Teacher;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;
import com.liulishuo.tydus.net.model.course.Course;
import com.liulishuo.tydus.ui.widget.RoundImageView;
import com.liulishuo.tydus.ui.widget.StretchImageView;

import java.util.ArrayList;
import java.util.List;

import app.core.RxBus;
import app.core.ErrorMessages;
import app.core.ThemeHelper;
import com.liulishuo.tydus.R;
import app.core.PriceFormatter;
import app.core.SimpleSubscriber;
import app.core.SessionRepository;
import app.core.UserKlassRepository;
import app.core.EventConstants;
import app.core.EventParam;
import app.core.ProgressHudDialog;
import app.core.ImageLoader;
import app.core.AppSession;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ClassgroupDetailActivity extends BaseFragmentActivity {

    /**
     * Created once per activity instance from the shared AppSession API client; every request on
     * this screen (detail, members, sign-up, quit) goes through it.
     */
    protected ClassgroupApiService classgroupApiService = AppSession.getInstance().getApiClient().createService(ClassgroupApiService.class, true);
    private TextView titleText;
    private TextView timeText;
    private TextView priceText;
    private TextView signStateText;
    private ImageView videoImage;
    private ImageView courseCoverImage;
    private TextView courseTitleText;
    private TextView courseDescriptionText;
    private TextView exitClassgroupText;
    private TextView cantExitClassgroupText;
    private StretchImageView coverImage;
    private CardView memberLayout;
    private LinearLayout memberAvatarLayout;
    private TextView descriptionText;
    private TextView dateWeekRangeText;
    private TextView periodText;
    private TextView styleText;
    private View exitView;
    private View arrowRightView;
    private View payView;
    private View detailView;
    private ScrollView mScrollView;
    private CardView courseCardView;

    /**
     * The member request asks for page 1 with 6 items, and bindClassgroup never draws more than
     * this many avatars, even if the response holds more.
     */
    private int memberPageSize = 6;
    private int memberPage = 1;

    /**
     * Copies of the loaded class counts, refreshed on every bind, so the pay bar's click handler
     * can pass them to handleSignUp without reading klass again.
     */
    private int capacity = 0;
    private int studentCount = 0;

    private int paidStudentCount = 0;

    /**
     * Null until the first successful load; the click handlers for the timetable, course, video,
     * pay and exit views all read it.
     */
    private UserKlass klass;
    private LinearLayout teacherLayout;

    public static void launch(BaseFragmentActivity activity, String classId) {
        launch(activity, classId, false);
    }

    /**
     * Passes the class id and the access flag as extras under "classId" and "access";
     * loadClassgroup reads the id and bindClassgroup reads the flag. With access true the pay bar
     * is hidden and the exit view may show.
     */
    public static void launch(BaseFragmentActivity activity, String classId, boolean access) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putBoolean("access", access);
        activity.openActivityWithBundle(ClassgroupDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(currentActivity, R.style.AppTheme);
        setContentView(R.layout.classgroup_class_detail);
        initViews();
        // Loading starts before the refresh listener is attached, so this first load does not
        // depend on any refresh event.
        loadClassgroup();

        listenForRefresh();
    }

    /**
     * Any refresh posted with true reloads the detail and member list; false is ignored. The
     * subscription is registered through addSubscription like the others on this screen.
     */
    private void listenForRefresh() {
        Observable<Boolean> observeRefresh = RxBus.getInstance().observeRefresh();
        Subscription subscription = observeRefresh.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>() {
            @Override public void onNext(Object o) {
                handleRefresh((Boolean) o);
            }

            public void handleRefresh(Boolean tag) {
                if (tag) {
                    loadClassgroup();
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * Binds the toolbar, finds every view used by later binding, and attaches the listeners that
     * do not depend on the class id. The scroll view starts invisible and is shown only once a
     * class has been bound.
     */
    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.classgroup_detail_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mScrollView.setVisibility(View.INVISIBLE);

        coverImage = (StretchImageView) findViewById(R.id.classgroup_cover_image);
        titleText = (TextView) findViewById(R.id.classgroup_title);
        timeText = (TextView) findViewById(R.id.classgroup_time_text);
        dateWeekRangeText = (TextView) findViewById(R.id.classgroup_date_week_range_text);
        periodText = (TextView) findViewById(R.id.classgroup_period_text);
        styleText = (TextView) findViewById(R.id.classgroup_style_text);
        descriptionText = (TextView) findViewById(R.id.classgroup_description_text);
        teacherLayout = (LinearLayout) findViewById(R.id.teacher_layout);
        payView = findViewById(R.id.pay_view);
        priceText = (TextView) findViewById(R.id.classgroup_price_text);
        videoImage = (ImageView) findViewById(R.id.video_image);
        memberLayout = (CardView) findViewById(R.id.member_layout);
        arrowRightView = findViewById(R.id.arrow_right_view);
        memberAvatarLayout = (LinearLayout) findViewById(R.id.member_avatar_layout);
        signStateText = (TextView) findViewById(R.id.sign_state_text);
        courseCoverImage = (ImageView) findViewById(R.id.course_cover_image);
        courseTitleText = (TextView) findViewById(R.id.course_title_text);
        courseDescriptionText = (TextView) findViewById(R.id.course_description_text);
        courseCardView = (CardView) findViewById(R.id.course_cardview);
        exitView = findViewById(R.id.exit_view);
        detailView = findViewById(R.id.detail_view);
        exitClassgroupText = (TextView) findViewById(R.id.exit_classgroup_text);
        cantExitClassgroupText = (TextView) findViewById(R.id.cant_exit_classgroup_text);
        View timetableLayout = findViewById(R.id.timetable_layout);
        timetableLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Before the first successful load klass is null, so a tap here does nothing
                // rather than opening an empty timetable.
                if (klass != null && klass.getSessions() != null) {
                    ClassgroupTimetableActivity.start(currentActivity, klass.getSessions(), klass.getId());
                }
            }
        });

        View courseInfoLayout = findViewById(R.id.course_info_layout);
        courseInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Reads klass and its course directly, so it relies on the class having been
                // bound.
                ClassgroupListInCourseActivity.launch(currentActivity, klass.getCourse().getId());
                trackEvent("click_course_info", new EventParam("class_price", PriceFormatter.format(klass.getPriceInCents())), new EventParam("course_id", klass.getCourse().getId()), new EventParam("class_id", klass.getId()));
            }
        });
    }

    /**
     * Runs on create and again on every true refresh. Each run reattaches the click listeners
     * (replacing earlier ones) and starts a new combined request with its own progress dialog.
     */
    private void loadClassgroup() {
        final String classId = getIntent().getStringExtra("classId");
        setPageInfo(EventConstants.CLASSGROUP_PAGE, "class_info", new EventParam("class_id", classId));
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Only the first video URL is played, passed to the system viewer as an mp4.
                if (klass.getVideoUrls().size() > 0) {
                    intent.setDataAndType(Uri.parse(klass.getVideoUrls().get(0)), "video/mp4");
                    startActivity(intent);
                }
            }
        });

        arrowRightView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ClassgroupMemberListActivity.launch(currentActivity, classId);
            }
        });
        payView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The tag is set by bindClassgroup or by a successful free sign-up: "gotoclass"
                // opens the class screen, and every other tag goes through handleSignUp with the
                // counts from the last bind.
                if (payView.getTag().equals("gotoclass")) {
                    ClassgroupActivity.launch(currentActivity, klass);
                } else {
                    trackEvent("click_sign_up_android", new EventParam("class_id", classId), new EventParam("class_price", PriceFormatter.format(klass.getPriceInCents())));
                    handleSignUp(capacity, studentCount, paidStudentCount);
                }
            }
        });
        // Both requests are built before they are combined; zip emits one list only after each
        // source has emitted, so the screen is never bound with only one half.
        Observable<TmodelPage<Member>> observablePage = classgroupApiService.getClassgroupMembers(classId, memberPage, memberPageSize);
        Observable<UserKlass> observableClassgroup = classgroupApiService.getClassgroupDetail(classId);
        // Combines the member page and the class detail into [members, klass]
        Func2<TmodelPage<Member>, UserKlass, List<Object>> combineFunc = new Func2<TmodelPage<Member>, UserKlass, List<Object>>() {
            @Override public List<Object> call(TmodelPage<Member> tmodelPage, UserKlass klass) {
                return combinePageAndKlass(tmodelPage, klass);
            }

            public List<Object> combinePageAndKlass(TmodelPage<Member> page, UserKlass klass) {
                List<Object> result = new ArrayList<Object>();
                result.add(page.getItems());
                result.add(klass);
                return result;
            }
        };
        // If either request fails, the error reaches onError below, which closes the dialog and
        // shows a toast; the screen stays hidden.
        Observable<List<Object>> combinedObservable = Observable.zip(observablePage, observableClassgroup, combineFunc);
        final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
        dialog.show();
        // The dialog can be cancelled by the user, but the request keeps running and still binds
        // the screen when it finishes.
        dialog.setCancelable(true);
        addSubscription(combinedObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>() {
            @Override public void onNext(Object o) {
                onLoaded((List<Object>) o);
            }

            @Override public void onError(Throwable e) {
                dialog.dismiss();
                currentActivity.showToastText(ErrorMessages.getMessage(e));
            }

            // Closes the dialog before binding so that any exception during binding does not leave
            // it on screen.
            public void onLoaded(List<Object> results) {
                dialog.dismiss();
                bindClassgroup(results);
            }
        }));
    }

    /**
     * Expects the list built by the zip function: index 0 holds the member items and index 1 the
     * class.
     */
    private void bindClassgroup(List<Object> results) {
        klass = (UserKlass) results.get(1);
        // With no class the scroll view stays invisible and every field keeps its earlier value.
        if (klass == null) {
            return;
        }
        mScrollView.setVisibility(View.VISIBLE);
        // The access extra picks the layout: with access the pay bar is removed and the detail
        // view gets no bottom padding; without it the pay bar shows and the detail view is padded
        // so its end is not covered.
        if (getIntent().getBooleanExtra("access", false)) {
            detailView.setPadding(0, 0, 0, 0);
            payView.setVisibility(View.GONE);
            exitView.setVisibility(View.VISIBLE);
        } else {
            // leave room at the bottom for the 50dp pay bar
            int payButtonHeight = (int) (50 * currentActivity.getResources().getDisplayMetrics().density);
            // For example, at a display density of 3.0 the padding is 150 pixels.
            detailView.setPadding(0, 0, 0, payButtonHeight);
            payView.setVisibility(View.VISIBLE);
            exitView.setVisibility(View.GONE);
        }
        // Stored for handleSignUp, which runs later from the pay bar's click handler.
        capacity = klass.getCapacity();
        studentCount = klass.getStudentCount();
        paidStudentCount = klass.getPaidStudentCount();

        // A paid class (any nonzero price) shows the cannot-quit text in place of the quit link; a
        // free class shows the quit link. INVISIBLE keeps the space of the hidden one.
        if (klass.getPriceInCents() != 0) {
            cantExitClassgroupText.setVisibility(View.VISIBLE);
            exitClassgroupText.setVisibility(View.INVISIBLE);
        } else {
            cantExitClassgroupText.setVisibility(View.INVISIBLE);
            exitClassgroupText.setVisibility(View.VISIBLE);
        }

        // This runs after the access branch above, so a non-member never sees the exit view, even
        // when access is true.
        if (!klass.isMember()) {
            exitView.setVisibility(View.GONE);
        }
        exitClassgroupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog cannot be dismissed by tapping outside it; only the quit or
                // cancel button closes it, and each logs its own event.
                trackEvent("click_quit_class", new EventParam[]{new EventParam("class_id", klass.getId())});
                new AlertDialog.Builder(currentActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setTitle("退出班级")
                        .setMessage("确定要退出班级吗？退出后该班级将不再出现在我的班级中")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                trackEvent("click_quit_yes", new EventParam[]{new EventParam("class_id", klass.getId())});
                                // quitClassgroup runs asynchronously; the dialog closes right away
                                // and the result arrives later as a toast.
                                quitClassgroup();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        trackEvent("click_quit_cancel", new EventParam[]{new EventParam("class_id", klass.getId())});
                        dialog.dismiss();
                    }
                }).setCancelable(false).create().show();
            }
        });
        // Falls back to the loading drawable when there is no cover URL; the same drawable is the
        // placeholder while the first URL loads.
        if (klass.getCoverUrls().size() > 0) {
            ImageLoader.display(coverImage, klass.getCoverUrls().get(0), R.drawable.btn_class_loading_small);
        } else {
            coverImage.setImageResource(R.drawable.btn_class_loading_small);
        }
        // The play button shows only when the first video URL is non-empty, which is the same URL
        // its click handler plays.
        if ((klass.getVideoUrls().size() > 0) && (!TextUtils.isEmpty(klass.getVideoUrls().get(0)))) {
            videoImage.setVisibility(View.VISIBLE);
        } else {
            videoImage.setVisibility(View.GONE);
        }
        titleText.setText(klass.getTitle());
        // The end date is only used when a start date exists; for example "2020-01-01" and
        // "2020-03-01" show as "2020-01-01 - 2020-03-01".
        if (TextUtils.isEmpty(klass.getStartDate())) {
            timeText.setText(R.string.classgroup_default_time);
        } else {
            timeText.setText(String.format("%s - %s", klass.getStartDate(), klass.getEndDate()));
        }

        // The date range is shown only when a session time range exists, joined to it with a
        // space; otherwise the default session-length string is used.
        if (TextUtils.isEmpty(klass.getSessionTimeRange())) {
            dateWeekRangeText.setText(R.string.classgroup_default_sessionlength);
        } else {
            dateWeekRangeText.setText(klass.getDateRange() + " " + klass.getSessionTimeRange());
        }
        if (TextUtils.isEmpty(klass.getSessionLength())) {
            periodText.setText(R.string.classgroup_default_sessionlength);
        } else {
            periodText.setText(klass.getSessionLength());
        }
        // A capacity of -1 shows the default capacity text; any other value is shown as a limit of
        // that many people.
        if (capacity == -1) {
            styleText.setText(R.string.classgroup_default_capacity);
        } else {
            styleText.setText("限" + capacity + "人");
        }
        descriptionText.setText(klass.getDescription());
        Course course = klass.getCourse();
        // Without a course the whole course card is hidden, although its click listener is still
        // attached.
        if (course != null) {
            ImageLoader.prepare(courseCoverImage, course.getCoverUrl()).placeholder(R.drawable.btn_class_loading_small).into();
            courseTitleText.setText(course.getTranslatedTitle());
            courseDescriptionText.setText(course.getDescription());
        } else {
            courseCardView.setVisibility(View.GONE);
        }

        int teachersCount = klass.getTeachers().size();
        List<Teacher> teacherList = klass.getTeachers();
        // Clearing first keeps a reload from adding a second copy of each teacher row.
        teacherLayout.removeAllViews();
        for (int i = 0; i < teachersCount; i++) {
            View teachersLayout = LayoutInflater.from(currentActivity).inflate(R.layout.classgroup_class_detail_teacher_item, teacherLayout, false);
            Teacher teacher=teacherList.get(i);
            ImageLoader.display((RoundImageView) teachersLayout.findViewById(R.id.avatar_image), teacherList.get(i).getAvatar(), R.drawable.icon_user_48dp);
            TextView nameText=(TextView)teachersLayout.findViewById(R.id.name_text);
            nameText.setText(teacher.getNick());
            TextView descriptionText=(TextView)teachersLayout.findViewById(R.id.description_text);
            descriptionText.setText(teacher.getDescription());
            TextView titleText = (TextView)teachersLayout.findViewById(R.id.title_text);
            // only foreign teachers (3) and teachers (4) are shown
            switch (teacher.getType()){
                case 3:titleText.setText(R.string.classgroup_teacher_type_foreign);
                    teacherLayout.addView(teachersLayout);
                    break;
                case 4:titleText.setText(R.string.classgroup_teacher_type_teacher);
                    teacherLayout.addView(teachersLayout);
                    break;
                default:break;
            }
        }
        // Set before the membership branch, which may hide it or replace it with the free label.
        priceText.setText("￥" + PriceFormatter.format(klass.getPriceInCents()));

        // Membership wins: members get the enter-class label and the tag "gotoclass". Non-members
        // get a sign-up label, with the tag "tagsign" for a paid class or "freeclass" with a free
        // label for a price of zero.
        if (klass.isMember()) {
            memberLayout.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.INVISIBLE);
            signStateText.setText(R.string.classgroup_intoklass);
            payView.setTag("gotoclass");
        } else if ((klass.getPriceInCents() != 0) && (!klass.isMember())) {
            memberLayout.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            signStateText.setText(R.string.classgroup_signup);
            payView.setTag("tagsign");
        } else if ((klass.getPriceInCents() == 0) && (!klass.isMember())) {
            memberLayout.setVisibility(View.GONE);
            priceText.setVisibility(View.VISIBLE);
            signStateText.setText(R.string.classgroup_signup);
            priceText.setText("免费");
            payView.setTag("freeclass");
        }
        // Items from the page response; the raw list is cast to Member one by one below.
        List memberList = (List) results.get(0);
        int memberCount = memberList.size();
        // Together with the check a few lines down, the member card ends up visible only for a
        // member when at least one member was returned, and hidden in every other case.
        if (memberCount == 0) {
            memberLayout.setVisibility(View.GONE);
        }
        TextView studentCountText = (TextView) findViewById(R.id.student_count_text);
        // The count shown is the paid student count, not the size of the returned member list.
        studentCountText.setText(String.format("%s位同学", paidStudentCount));
        if ((klass.isMember()) && (memberCount > 0)) {
            memberLayout.setVisibility(View.VISIBLE);
        }

        // Cleared on each bind so a reload replaces the avatars instead of adding to them.
        memberAvatarLayout.removeAllViews();

        // Stops at the smaller of the returned count and the page size; for example 9 items would
        // draw 6 avatars.
        for (int i = 0; (i < memberCount) && (i < memberPageSize); i++) {
            View avatarLayout = LayoutInflater.from(currentActivity).inflate(R.layout.classgroup_detail_memeber_avatar_item, memberAvatarLayout, false);

            ImageLoader.display((RoundImageView) avatarLayout.findViewById(R.id.member_avatar), ((Member) memberList.get(i)).getAvatar(), R.drawable.icon_user_32dp);
            memberAvatarLayout.addView(avatarLayout);
        }
    }

    /**
     * Decides what a sign-up tap does. A class whose student count has reached its capacity only
     * gets an information dialog. Otherwise a free class is joined directly, and any other class
     * first has its sessions checked against stored ones.
     */
    private void handleSignUp(int capacity, int studentCount, int paidStudentCount) {
        String title = "";
        String msg = "";
        // A full class with more students than paid students gets the temporary-full text, since
        // unpaid places may still open; if every student has paid it gets the full text.
        if (capacity == studentCount) {
            if (studentCount > paidStudentCount) {
                title = getString(R.string.classgroup_pay_temp_full_title);
                msg = getString(R.string.classgroup_pay_temp_full_msg);
            } else if(studentCount==paidStudentCount){
                title = getString(R.string.classgroup_pay_full_title);
                msg = getString(R.string.classgroup_pay_full_msg);
            }
            new AlertDialog.Builder(currentActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(R.string.classgroup_pay_positive, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else if(payView.getTag().equals("freeclass")){
            // The tag comes from the last bind, so it reflects the price at that time.
            signUpFreeClass();
        }else{
            checkSessionsAndOrder();
        }
    }

    /**
     * Signs up for a free class and updates the pay bar in place, so the next tap opens the class
     * without needing a reload.
     */
    private void signUpFreeClass() {
        final ProgressHudDialog dialog = ProgressHudDialog.create(currentActivity);
        dialog.show();
        addSubscription(classgroupApiService.signClassgroup(klass.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>() {
            @Override public void onNext(Object o) {
                onSigned((Response) o);
            }

            @Override public void onError(Throwable e) {
                dialog.dismiss();
                currentActivity.showToastText(ErrorMessages.getMessage(e));
            }

            public void onSigned(Response response) {
                dialog.dismiss();
                currentActivity.showToastText("报名成功");
                signStateText.setText(R.string.classgroup_intoklass);
                payView.setTag("gotoclass");
                // Posting true also triggers this activity's own refresh listener, which reloads
                // the detail and member list.
                RxBus.getInstance().postRefresh();
            }
        }));
    }

    /**
     * Loads all stored sessions on an IO thread, then compares them on the main thread with this
     * class's sessions. An overlap with any paid stored session shows a warning before ordering;
     * otherwise the order screen opens straight away.
     */
    private void checkSessionsAndOrder() {
        final List<Session> sessions = klass.getSessions();
        // The list and its size are captured once for the overlap loops; a null list counts as
        // no sessions.
        final int sessionCount = sessions == null ? 0 : sessions.size();

        addSubscription(Observable
                .create(new Observable.OnSubscribe<List<Session>>() {
                    // Emits the whole stored list as one item, then completes.
                    @Override public void call(Subscriber<? super List<Session>> subscriber) {
                        subscriber.onNext(SessionRepository.getInstance().getAll());
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object o) {
                        checkConflicts((List<Session>) o);
                    }

                    // If reading stored sessions fails, ordering goes ahead without the conflict
                    // check.
                    @Override public void onError(Throwable e) {
                        ClassgroupOrderActivity.start(currentActivity, klass);
                    }

                    // warns before ordering when a session of this class overlaps a stored session
                    public void checkConflicts(List<Session> result) {
                        final int resultSize=result.size();
                        boolean conflict = false;
                        // Compares every session of this class with every stored session; the
                        // break below leaves only the inner loop, but once conflict is true it
                        // never goes back to false.
                        for (int i = 0; i < sessionCount; i++) {
                            for (int j = 0; j < resultSize; j++) {
                                long sessionStartTime = sessions.get(i).getStartTime();
                                long sessionEndTime = sessions.get(i).getEndTime();
                                long resultStartTime = result.get(j).getStartTime();
                                long resultEndTime = result.get(j).getEndTime();
                                // Stored sessions with a price of zero are skipped. The three
                                // clauses catch a session inside the stored one, one crossing its
                                // end, and one crossing its start. For example, [10,20] against
                                // [5,15] matches the second clause; [10,20] against [20,30]
                                // matches none, so sessions that only touch do not conflict.
                                if ((result.get(j).getPriceInCents() != 0)
                                        && (((sessionStartTime >= resultStartTime) && (sessionEndTime <= resultEndTime))
                                        || ((sessionStartTime < resultEndTime) && (sessionEndTime > resultEndTime))
                                        || ((sessionStartTime < resultStartTime) && (sessionEndTime > resultStartTime)))) {
                                    conflict = true;
                                    break;
                                }
                            }
                        }
                        // The warning dialog still lets the user go on to order through its
                        // positive button.
                        if (conflict) {
                            showSessionConflictDialog();
                        } else {
                            ClassgroupOrderActivity.start(currentActivity, klass);
                        }
                    }
                }));
    }

    /**
     * Shows a dialog that cannot be cancelled: the positive button opens the order screen for the
     * current class, and the negative button just closes it.
     */
    private void showSessionConflictDialog() {
        new AlertDialog.Builder(currentActivity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(R.string.classgroup_session_time_conflict_title)
                .setMessage(R.string.classgroup_session_time_conflict_msg)
                .setPositiveButton(R.string.classgroup_session_time_conflict_positive, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        ClassgroupOrderActivity.start(currentActivity, klass);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.classgroup_session_time_conflict_negative, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Asks the server to remove the user from this class. The outcome is read from the "result"
     * field of the response body and not from the HTTP status.
     */
    private void quitClassgroup() {
        Observable<Response> deleteClassgroupObservable = classgroupApiService.deleteClassgroup(klass.getId());
        addSubscription(deleteClassgroupObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>() {
            @Override public void onNext(Object o) {
                onQuit((Response) o);
            }

            @Override public void onError(Throwable e) {
                currentActivity.showToastText(ErrorMessages.getMessage(e));
            }

            public void onQuit(Response response) {
                try {
                    // Reads the raw body bytes, which assumes the body is a TypedByteArray, and
                    // builds a string with the platform's default charset.
                    String jsonString = new String(((TypedByteArray) response.getBody()).getBytes());
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int result = jsonObject.getInt("result");
                    // 1 means the user left the class, 2 means no successful payment so the user
                    // is not in the class, and 3 means the user never signed up; any other value
                    // gives no feedback.
                    switch (result) {
                        case 1:
                            currentActivity.showToastText("退出成功");
                            // The local copy of the class is deleted before the refresh is posted,
                            // so screens that reload from the repository no longer list it.
                            UserKlassRepository.getInstance().delete(klass);
                            RxBus.getInstance().postRefresh();
                            // Closes every activity above the main screen, which includes this
                            // one.
                            BaseFragmentActivity.finishActivitiesAbove("com.liulishuo.tydus.activity.MainActivity");
                            break;
                        case 2:
                            currentActivity.showToastText("没有付款成功，不在班级里");
                            break;
                        case 3:
                            currentActivity.showToastText("没有报名过，不在班级里");
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // A body without an integer "result" ends here with only a stack trace and no
                    // message for the user.
                    e.printStackTrace();
                }
            }
        }));
    }
}
