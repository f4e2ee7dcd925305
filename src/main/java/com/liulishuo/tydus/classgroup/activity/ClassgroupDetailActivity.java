/*
 * Shows the detail screen of one class group, chosen by the "classId" intent extra, and drives
 * sign-up from it. onCreate binds the views, then loadData fetches the first page of members and
 * the class detail in parallel and zips them. bindClassgroup fills the screen and tags the pay
 * view. That tag later picks the pay-click path: enter the class, or go through a capacity check,
 * a session time-conflict check, and then either a free sign-up call or the order screen. A free
 * sign-up notifies ClassgroupManager, whose sign-state stream, subscribed in onCreate, makes the
 * screen reload. The static launch helpers write the two extras this screen reads.
 */
package com.liulishuo.tydus.classgroup.activity;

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
import com.liulishuo.tydus.classgroup.api.ClassgroupApiService;
import com.liulishuo.tydus.model.classgroup.Member;
import com.liulishuo.tydus.model.classgroup.Session;
import com.liulishuo.tydus.model.classgroup.Teacher;
import com.liulishuo.tydus.model.classgroup.UserKlass;
import com.liulishuo.tydus.uicontrol.widget.RoundImageView;
import com.liulishuo.tydus.uicontrol.widget.StretchImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import o.AppComponent;
import o.ClassgroupManager;
import o.ErrorMessages;
import o.ImageLoader;
import o.LoadingDialog;
import o.R;
import o.SessionManager;
import o.SimpleSubscriber;
import o.ThemeHelper;
import o.UmsConstants;
import o.UmsEvent;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseFragmentActivity for mContext, addSubscription, the UMS helpers and launch(Class,
 * Bundle); every Rx subscription here goes through addSubscription.
 */
public class ClassgroupDetailActivity extends BaseFragmentActivity {

    /**
     * Stays invisible from initView until bindClassgroup receives a non-null class, so a failed or
     * empty load never shows half-filled fields.
     */
    private ScrollView mScrollView;

    /**
     * Created once per activity instance from the app component's service factory and shared by
     * the member-page, class-detail and sign-up calls.
     */
    protected ClassgroupApiService apiService = AppComponent.getInstance().getServiceFactory()
            .createService(ClassgroupApiService.class, true);

    //views
    private StretchImageView coverImageView;
    private TextView titleTextView;
    private TextView timeTextView;
    private TextView dateRangeTextView;
    private TextView periodTextView;
    private TextView styleTextView;
    private TextView descriptionTextView;
    private LinearLayout teacherLayout;
    private TextView priceTextView;
    private View payView;
    private CardView memberLayout;
    private View arrowRightView;
    private LinearLayout memberAvatarLayout;
    private TextView signStateTextView;
    private ImageView videoImage;

    /**
     * Null until the first successful bind and replaced on every reload; the timetable click
     * checks it before use.
     */
    private UserKlass klass;

    /**
     * Serves both as the page size sent to the member request and as the cap on avatars drawn, so
     * the two always agree.
     */
    private int maxMemberAvatars = 6;
    /**
     * Never changed here, so only the first page of members is ever requested.
     */
    private int page = 1;

    /**
     * Copied from the class on each bind and passed to showCapacityDialog on pay click; a value of
     * -1 shows the default capacity text instead of a number.
     */
    private int capacity = 0;
    private int studentCount = 0;
    private int paidStudentCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView so the inflated layout picks it up.
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(mContext, R.style.AppTheme);
        setContentView(R.layout.classgroup_class_detail);

        // initView must run before loadData, because loadData sets click listeners on views that
        // initView looks up.
        initView();
        loadData();
        subscribeRefresh();
    }

    /**
     * Reloads the whole screen each time the manager emits true; false emissions are ignored, so
     * only a new sign-up triggers a refresh.
     */
    private void subscribeRefresh() {
        addSubscription(ClassgroupManager.getInstance().observeSignState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the sign-state stream emits Boolean values; anything
                        // else would throw here.
                        onRefresh((boolean) o);
                    }

                    public void onRefresh(boolean signed) {
                        if (signed) {
                            loadData();
                        }
                    }
                }));
    }

    /**
     * Finds every view once and wires the toolbar and timetable; data-dependent listeners are set
     * in loadData instead.
     */
    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.classgroup_detail_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        // INVISIBLE rather than GONE keeps the layout measured while the dialog is up;
        // bindClassgroup makes it visible.
        mScrollView.setVisibility(View.INVISIBLE);

        coverImageView = (StretchImageView) findViewById(R.id.classgroup_cover_image);
        titleTextView = (TextView) findViewById(R.id.classgroup_title);
        timeTextView = (TextView) findViewById(R.id.classgroup_time_text);
        dateRangeTextView = (TextView) findViewById(R.id.classgroup_date_week_range_text);
        periodTextView = (TextView) findViewById(R.id.classgroup_period_text);
        styleTextView = (TextView) findViewById(R.id.classgroup_style_text);
        descriptionTextView = (TextView) findViewById(R.id.classgroup_description_text);
        teacherLayout = (LinearLayout) findViewById(R.id.teacher_layout);
        payView = findViewById(R.id.pay_view);
        priceTextView = (TextView) findViewById(R.id.classgroup_price_text);
        videoImage = (ImageView) findViewById(R.id.video_image);
        memberLayout = (CardView) findViewById(R.id.member_layout);
        arrowRightView = findViewById(R.id.arrow_right_view);
        memberAvatarLayout = (LinearLayout) findViewById(R.id.member_avatar_layout);
        signStateTextView = (TextView) findViewById(R.id.sign_state_text);

        // Clicks before the class has loaded, or for a class without sessions, do nothing.
        findViewById(R.id.timetable_layout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (klass != null && klass.getSessions() != null) {
                            ClassgroupTimetableActivity.launch(mContext,
                                    klass.getSessions(),klass.getId());
                        }
                    }
                });
    }

    /**
     * Runs from onCreate and again on each sign-state refresh; setOnClickListener replaces the
     * earlier listeners, and a new loading dialog and zipped request are started each time.
     */
    private void loadData() {
        final String classId = getIntent().getStringExtra("classId");
        // Tags analytics for this screen with the class id taken from the intent.
        initUmsContext(UmsConstants.CLASSGROUP, "class_info", new UmsEvent("class_id", classId));

        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the first video URL in any app that handles ACTION_VIEW for video/mp4;
                // with no URLs the click does nothing.
                if (klass.getVideoUrls().size() > 0) {
                    intent.setDataAndType(Uri.parse(klass.getVideoUrls().get(0)), "video/mp4");
                    startActivity(intent);
                }
            }
        });

        arrowRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member list is opened with the same classId from the intent, not the id of
                // the loaded class.
                ClassgroupMemberListActivity.launch(mContext, classId);
            }
        });

        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "gotoclass" is set by bindClassgroup for members; the "tagsign" and "freeclass"
                // tags both take the sign-up path below.
                if (payView.getTag().equals("gotoclass")) {
                    ClassgroupActivity.startClassgroup(mContext, klass);
                } else {
                    // The price is logged as the formatted yuan string, e.g. 1990 cents gives
                    // "19.9".
                    doUmsAction("click_sign_up_android", new UmsEvent("class_id", classId),
                            new UmsEvent("class_price", formatPrice(klass.getPriceInCents())));
                    // Uses the counts stored by the last bind, not fresh values from the server.
                    showCapacityDialog(capacity, studentCount, paidStudentCount);
                }
            }
        });

        // Requests page 1 with maxMemberAvatars items, i.e. at most six members.
        Observable<TmodelPage<Member>> memberObservable =
                apiService.getClassgroupMembers(classId, page, maxMemberAvatars);

        Observable<UserKlass> classgroupObservable =
                apiService.getClassgroupDetail(classId);

        final LoadingDialog loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.show();
        // Cancelable, so the user can dismiss the spinner while the requests keep running.
        loadingDialog.setCancelable(true);

        // zip waits for one emission from each request and fails if either fails. It emits a
        // two-element list with the member items at index 0 and the class at index 1, the order
        // bindClassgroup reads them in.
        Observable<List<Object>> observable = Observable.zip(memberObservable, classgroupObservable,
                new Func2<Object, Object, List<Object>>() {
                    @Override
                    public List<Object> call(Object obj1, Object obj2) {
                        return combinePage((TmodelPage<Member>) obj1, (UserKlass) obj2);
                    }

                    public List<Object> combinePage(TmodelPage<Member> page, UserKlass klass) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(page.getItems());
                        list.add(klass);
                        return list;
                    }
                });

        addSubscription(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {

                    @Override
                    public void onNext(Object obj) {
                        bindKlass((List) obj);
                    }

                    public void bindKlass(List<Object> obj) {
                        // Dismissed before binding so the dialog does not stay up if binding
                        // throws.
                        loadingDialog.dismiss();
                        bindClassgroup(obj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any request error the screen stays invisible and only a toast with
                        // the mapped message is shown.
                        loadingDialog.dismiss();
                        mContext.showToast(ErrorMessages.getMessage(e));
                    }
                }));
    }

    /**
     * Fills every view from the zipped list and sets the pay view tag that the click handlers
     * branch on; views are rebuilt from scratch so repeated reloads do not stack.
     */
    private void bindClassgroup(List<Object> objects) {
        // A null class aborts before anything is shown; the stored counts and tag keep their
        // previous values.
        klass = (UserKlass) objects.get(1);
        if (null == klass) {
            return;
        }
        mScrollView.setVisibility(View.VISIBLE);

        // With the "access" extra true the pay view is hidden but keeps its space; launch passes
        // false by default.
        if (getIntent().getBooleanExtra("access", false)) {
            payView.setVisibility(View.INVISIBLE);
        } else {
            payView.setVisibility(View.VISIBLE);
        }

        capacity = klass.getCapacity();
        studentCount = klass.getStudentCount();
        paidStudentCount = klass.getPaidStudentCount();

        // Shows the first cover URL, or the loading placeholder when the list is empty.
        if (klass.getCoverUrls().size() > 0) {
            ImageLoader.getInstance().displayImage(coverImageView, klass.getCoverUrls().get(0),
                    R.drawable.btn_class_loading_small);
        } else {
            coverImageView.setImageResource(R.drawable.btn_class_loading_small);
        }

        // The video button appears only when the first URL is present and non-empty.
        if (klass.getVideoUrls().size() > 0 && !TextUtils.isEmpty(klass.getVideoUrls().get(0))) {
            videoImage.setVisibility(View.VISIBLE);
        } else {
            videoImage.setVisibility(View.GONE);
        }

        titleTextView.setText(klass.getTitle());
        // Only the start date is checked; a present start date is shown with the end date as
        // "start - end".
        if (TextUtils.isEmpty(klass.getStartDate())) {
            timeTextView.setText(R.string.classgroup_default_time);
        } else {
            timeTextView.setText(String.format("%s - %s",
                    klass.getStartDate(), klass.getEndDate()));
        }

        if (TextUtils.isEmpty(klass.getSessionTimeRange())) {
            dateRangeTextView.setText(R.string.classgroup_default_sessiontimerange);
        } else {
            // Only the session time range is tested; the date range is prepended to it with a
            // space.
            dateRangeTextView.setText(klass.getDateRange() + " " + klass.getSessionTimeRange());
        }
        if (TextUtils.isEmpty(klass.getSessionLength())) {
            periodTextView.setText(R.string.classgroup_default_sessionlength);
        } else {
            periodTextView.setText(klass.getSessionLength());
        }

        // -1 marks a class without a fixed limit and shows the default capacity string; any other
        // value is embedded in the literal label.
        if (capacity == -1) {
            styleTextView.setText(R.string.classgroup_default_capacity);
        } else {
            styleTextView.setText("限" + capacity + "人");
        }

        descriptionTextView.setText(klass.getDescription());

        int teacherCount = klass.getTeachers().size();
        final List<Teacher> teachers = klass.getTeachers();
        // Cleared first so a reload does not append a second copy of the teachers.
        teacherLayout.removeAllViews();
        for (int i = 0; i < teacherCount; i++) {
            View teacherView = LayoutInflater.from(mContext).inflate(
                    R.layout.classgroup_class_detail_teacher_item,
                    teacherLayout, false);
            Teacher teacher = teachers.get(i);
            RoundImageView avatarImage = (RoundImageView) teacherView.findViewById(R.id.avatar_image);
            ImageLoader.getInstance().displayImage(avatarImage, teachers.get(i).getAvatar(), R.drawable.icon_user_48dp);
            TextView nameTextView = (TextView) teacherView.findViewById(R.id.name_text);
            nameTextView.setText(teacher.getNick());
            TextView descriptionTextView = (TextView) teacherView.findViewById(R.id.description_text);
            descriptionTextView.setText(teacher.getDescription());
            TextView titleTextKiew = (TextView) teacherView.findViewById(R.id.title_text);
            // Only teacher types 3 and 4 get a title and are added; views inflated for any other
            // type are discarded.
            switch (teacher.getType()) {
                case 3:
                    titleTextKiew.setText(R.string.classgroup_teacher_type_foreign);
                    teacherLayout.addView(teacherView);
                    break;
                case 4:
                    titleTextKiew.setText(R.string.classgroup_teacher_type_teacher);
                    teacherLayout.addView(teacherView);
                    break;
                default:
                    break;
            }
        }

        // Formatted in yuan, e.g. 2999 cents gives "29.99"; the free-class branch below overwrites
        // this text.
        priceTextView.setText("￥" + formatPrice(klass.getPriceInCents()));

        //设置是否已加入班级
        if (klass.isMember()) {
            // Members get the member card and the enter-class label, and the price is hidden.
            memberLayout.setVisibility(View.VISIBLE);
            priceTextView.setVisibility(View.INVISIBLE);
            signStateTextView.setText(R.string.classgroup_intoklass);
            payView.setTag("gotoclass");
        } else if (klass.getPriceInCents() != 0 && !klass.isMember()) {
            // Paid class, not yet joined: the price is shown and the tag "tagsign" leads to the
            // order screen after the checks.
            memberLayout.setVisibility(View.GONE);
            priceTextView.setVisibility(View.VISIBLE);
            signStateTextView.setText(R.string.classgroup_signup);
            payView.setTag("tagsign");
        } else if (klass.getPriceInCents() == 0 && !klass.isMember()) {
            // Free class, not yet joined: the price text becomes a fixed literal, and the tag
            // "freeclass" routes to signUpFreeClass after the checks.
            memberLayout.setVisibility(View.GONE);
            priceTextView.setVisibility(View.VISIBLE);
            signStateTextView.setText(R.string.classgroup_signup);
            priceTextView.setText("免费");
            payView.setTag("freeclass");
        }

        // Index 0 of the zipped list holds the member items from the first page.
        List<Member> memberList = (List<Member>) objects.get(0);
        int count = memberList.size();
        // No members hides the card even for a member; the count text shows paidStudentCount, not
        // the number of members returned.
        if (count == 0) {
            memberLayout.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.student_count_text))
                .setText(String.format("%s位同学", paidStudentCount));

        // For non-members the card stays hidden from the branches above, so avatars are only
        // visible to members.
        if (klass.isMember() && count > 0) {
            memberLayout.setVisibility(View.VISIBLE);
        }
        memberAvatarLayout.removeAllViews();
        // Draws at most maxMemberAvatars avatars, even if the page returned more.
        for (int i = 0; i < count && i < maxMemberAvatars; i++) {
            View avatarView = LayoutInflater.from(mContext).inflate(
                    R.layout.classgroup_detail_memeber_avatar_item,
                    memberAvatarLayout, false);
            RoundImageView avatarImage = (RoundImageView) avatarView.findViewById(R.id.member_avatar);
            ImageLoader.getInstance().displayImage(avatarImage, memberList.get(i).getAvatar(), R.drawable.icon_user_32dp);
            memberAvatarLayout.addView(avatarView);
        }
    }

    /**
     * Converts cents to yuan and drops trailing zeros via "0.##", e.g. 1990 gives "19.9", 2000
     * gives "20" and 5 gives "0.05".
     */
    protected String formatPrice(int priceInCents) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(priceInCents * 0.01);
    }

    /**
     * When enrolment equals capacity, sign-up stops at an informational dialog. It warns that the
     * class is temporarily full if some enrolled students have not paid, or fully full if all
     * have. If paid exceeds enrolled, the dialog opens with empty title and message. Any other
     * count moves on to the conflict check.
     */
    private void showCapacityDialog(int capacity, int studentCount, int paidStudentCount) {
        String title = "";
        String message = "";
        if (capacity == studentCount) {
            if (studentCount > paidStudentCount) {
                title = getString(R.string.classgroup_pay_temp_full_title);
                message = getString(R.string.classgroup_pay_temp_full_msg);
            } else if (studentCount == paidStudentCount) {
                title = getString(R.string.classgroup_pay_full_title);
                message = getString(R.string.classgroup_pay_full_msg);
            }

            new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.classgroup_pay_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            checkSessionConflict();
        }
    }

    /**
     * Compares this class's sessions with the sessions already held by SessionManager before
     * continuing sign-up.
     */
    private void checkSessionConflict() {
        final List<Session> sessions = klass.getSessions();
        // A class without sessions gives a count of 0, so no conflict can be found.
        final int sessionCount = sessions == null ? 0 : sessions.size();

        addSubscription(Observable.create(new Observable.OnSubscribe<List<Session>>() {
            @Override
            public void call(Subscriber<? super List<Session>> subscriber) {
                // Read on the io scheduler; the result is delivered to checkConflict on the main
                // thread.
                subscriber.onNext(SessionManager.getInstance().getSessions());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        checkConflict((List<Session>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If reading the stored sessions fails, the conflict check is skipped and
                        // the order screen opens directly, even for a free class.
                        ClassgroupOrderActivity.start(mContext, klass);
                    }

                    public void checkConflict(List<Session> classgroupSessions) {
                        int classgroupSessionCount = classgroupSessions.size();
                        boolean conflict = false;
                        for (int i = 0; i < sessionCount; i++) {
                            for (int j = 0; j < classgroupSessionCount; j++) {
                                // A conflict is a class session starting inside an existing
                                // session's half-open range, e.g. existing 100-200: starting at
                                // 150 conflicts, starting at 200 does not. Only start times are
                                // compared.
                                if (sessions.get(i).getStartTime() >= classgroupSessions.get(j).getStartTime()
                                        && sessions.get(i).getStartTime() < classgroupSessions.get(j).getEndTime()) {
                                    conflict = true;
                                    break;
                                }
                            }
                        }

                        // A conflict asks the user first; otherwise a free class signs up directly
                        // and a paid one goes to the order screen.
                        if (conflict) {
                            showSessionConflictDialog();
                        } else if (payView.getTag().equals("freeclass")) {
                            signUpFreeClass();
                        } else {
                            ClassgroupOrderActivity.start(mContext, klass);
                        }
                    }
                }));
    }


    /**
     * The positive button continues sign-up despite the overlap, with the same free/paid branching
     * as checkConflict; the negative button just closes the dialog.
     */
    private void showSessionConflictDialog() {
        new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(R.string.classgroup_session_time_conflict_title)
                .setMessage(R.string.classgroup_session_time_conflict_msg)
                .setPositiveButton(R.string.classgroup_session_time_conflict_positive, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (payView.getTag().equals("freeclass")) {
                            signUpFreeClass();
                        } else {
                            ClassgroupOrderActivity.start(mContext, klass);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.classgroup_session_time_conflict_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Signs up for the current class with one API call and shows a toast on failure. On success
     * the manager is notified, and its sign-state stream reloads this screen through
     * subscribeRefresh.
     */
    private void signUpFreeClass() {
        final LoadingDialog loadingDialog = LoadingDialog.create(mContext);
        loadingDialog.show();
        Observable<Response> observable = apiService.signClassgroup(klass.getId());
        addSubscription(
                observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber() {

                            @Override
                            public void onNext(Object o) {
                                onSigned((Response) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                mContext.showToast(ErrorMessages.getMessage(e));
                            }

                            public void onSigned(Response response) {
                                loadingDialog.dismiss();
                                // No views are updated here; the refreshed state comes from the
                                // reload triggered by the manager.
                                ClassgroupManager.getInstance().notifySigned();
                            }
                        })
        );
    }

    /**
     * Default entry point, with access false so the pay view is shown.
     */
    public static void launch(BaseFragmentActivity activity, String classId) {
        launch(activity, classId,false);
    }

    /**
     * The "classId" and "access" keys must match the extras read in loadData and bindClassgroup.
     */
    public static void launch(BaseFragmentActivity activity, String classId, boolean classAccess) {
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putBoolean("access", classAccess);
        activity.launch(ClassgroupDetailActivity.class, bundle);
    }

}
