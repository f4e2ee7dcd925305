/*
 * Shows the user's sessions on a month calendar and lists the sessions of the chosen day below it.
 * On create, the toolbar, list and calendar header are built, then sessions are read from the
 * session store on an io thread, sorted by start time, and grouped by day into sessionsByDay on
 * the main thread. Picking a date stores it in selectedDay, refills the list from that map and
 * moves the calendar decorators to the new date. Tapping a list row looks up that session's class
 * off the main thread and opens its class group.
 */
package com.liulishuo.tydus.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.classgroup.adapter.ClassgroupMyTimetableAdapter;
import com.liulishuo.tydus.classgroup.widget.materialcalendarview.CalendarDay;
import com.liulishuo.tydus.classgroup.widget.materialcalendarview.MaterialCalendarView;
import com.liulishuo.tydus.model.classgroup.Session;
import com.liulishuo.tydus.model.classgroup.UserKlass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.BaseRecyclerAdapter;
import common.CalendarDateListener;
import common.DayDotDecorator;
import common.DaySpacingDecorator;
import common.OverdueDayDecorator;
import common.R;
import common.SessionStore;
import common.SimpleSubscriber;
import common.ThemeDayDecorator;
import common.ThemeHelper;
import common.UmsContext;
import common.UserKlassStore;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassgroupMyTimetableActivity extends BaseFragmentActivity implements CalendarDateListener {

    private MaterialCalendarView calendarView;
    private TextView noClassHintText;
    private RecyclerView courseRecyclerView;
    private ClassgroupMyTimetableAdapter adapter;

    /**
     * Filled only by showSessions and read by refreshSessions; each day's list keeps ascending
     * start order because the whole list is sorted before it is grouped.
     */
    private Map<CalendarDay, List<Session>> sessionsByDay = new HashMap<>();
    private DaySpacingDecorator spacingDecorator;
    /**
     * Stays null until sessions have loaded, which is why onDateSelected checks it before use.
     */
    private DayDotDecorator dotDecorator;
    private OverdueDayDecorator overdueDecorator;
    private ThemeDayDecorator themeDecorator;
    /**
     * Day whose sessions the list shows; starts as today so the first load can show today's
     * sessions even before the user picks a date.
     */
    private CalendarDay selectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(activity, R.style.AppTheme);
        initUmsContext(UmsContext.CATEGORY_TIMETABLE, "my_schedule");
        setContentView(R.layout.classgroup_my_timetable);
        // initView must run first, because the load's callbacks use the adapter, hint text,
        // calendar view and theme decorator that it creates.
        initView();
        loadSessions();
    }


    private void initView() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(R.string.classgroup_my_course_timetable);
        noClassHintText = (TextView) findViewById(R.id.no_class_hint);
        courseRecyclerView = (RecyclerView) findViewById(R.id.course_recyclerview);
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the list as parent but not attached, so it gets the list's layout params;
        // it only becomes visible once the adapter adds it as a header row.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.classgroup_my_timetable_header, courseRecyclerView, false);

        adapter = new ClassgroupMyTimetableAdapter(this);
        courseRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Reads the item on the main thread, looks up its class on the io thread, then
                // opens the class group on the main thread.
                final Session session = adapter.getItem(position);
                Subscription subscription = Observable.create(new Observable.OnSubscribe<UserKlass>() {
                    @Override
                    public void call(Subscriber<? super UserKlass> subscriber) {
                        // Runs on the io scheduler set by subscribeOn below, so the store lookup
                        // stays off the main thread.
                        UserKlass klass = UserKlassStore.getInstance().getUserKlass(session.getClassId());
                        subscriber.onNext(klass);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        openClassgroup((UserKlass) o);
                    }

                    public void openClassgroup(UserKlass klass) {
                        ClassgroupActivity.startClassgroup(activity, klass);
                    }
                });
                // Registered through addSubscription, the same way the session load's subscription
                // is.
                addSubscription(subscription);
            }
        });

        // The calendar sits inside the inflated header, so it is looked up there rather than in
        // the activity layout.
        calendarView = (MaterialCalendarView) headerView.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);
        Calendar todayCalendar = Calendar.getInstance();
        calendarView.setSelectedDate(todayCalendar.getTime());
        // Built before todayCalendar is shifted below, so selectedDay really is today.
        selectedDay = new CalendarDay(todayCalendar);

        // The calendar spans from five months back to six months ahead.
        todayCalendar.add(Calendar.MONTH, -5);
        // Built after the shift, so the range starts five months back, e.g. a today in August
        // gives a start in March.
        CalendarDay fromDay = new CalendarDay(todayCalendar);
        // A fresh instance is needed because todayCalendar has already been moved five months
        // back.
        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, 6);
        CalendarDay toDay = new CalendarDay(to);
        calendarView.setRangeDates(fromDay, toDay);

        overdueDecorator = new OverdueDayDecorator(getResources().getColor(R.color.overdue_day_color));
        themeDecorator = new ThemeDayDecorator(getResources().getColor(R.color.fc_theme));
        spacingDecorator = new DaySpacingDecorator(
                getResources().getDimensionPixelSize(R.dimen.dp_1));
        // The dot decorator is not added here; it needs the session days and is added in
        // showSessions.
        calendarView.addDecorators(spacingDecorator, themeDecorator, overdueDecorator);
    }

    private void loadSessions() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Session>>() {
            @Override
            public void call(Subscriber<? super List<Session>> subscriber) {
                try {
                    // A failure in the store read or in sorting is caught and sent to onError,
                    // which shows the no-class hint.
                    List<Session> sessions = SessionStore.getInstance().getSessions();
                    sortSessions(sessions);
                    subscriber.onNext(sessions);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                showSessions((List<Session>) o);
            }

            @Override
            public void onError(Throwable e) {
                // Any load failure only shows the hint; the list and calendar stay without session
                // data.
                noClassHintText.setVisibility(View.VISIBLE);
            }

            public void showSessions(List<Session> sessions) {
                // With no sessions the hint is shown and no dot decorator is created.
                if (sessions.size() == 0) {
                    noClassHintText.setVisibility(View.VISIBLE);
                    return;
                }
                ArrayList<CalendarDay> calendarDays = new ArrayList<>();
                for (Session session : sessions) {
                    // The session's start time goes through DateTimeHelper into a Date, and the
                    // map is keyed by the CalendarDay built from it rather than by the raw time.
                    Date date = DateTimeHelper.toCalendar(session.getStartTime()).getTime();
                    CalendarDay calendarDay = new CalendarDay(date);

                    // One entry per session, so a day with two sessions appears twice in
                    // calendarDays.
                    calendarDays.add(calendarDay);

                    List<Session> sessionsInDay = sessionsByDay.get(calendarDay);
                    if (null == sessionsInDay) {
                        sessionsInDay = new ArrayList<>();
                    }
                    sessionsInDay.add(session);
                    // Putting back a list that was already in the map just replaces it with
                    // itself; only a new list needs the put.
                    sessionsByDay.put(calendarDay, sessionsInDay);
                }
                dotDecorator = new DayDotDecorator(getResources().getColor(R.color.day_dot_color),
                        getResources().getDimensionPixelSize(R.dimen.dp_5) / 2, calendarDays);
                calendarView.addDecorator(dotDecorator);
                themeDecorator.setSessionDays(calendarDays);

                // The map is filled now, so the current selectedDay, today or a date picked while
                // loading, gets its list.
                refreshSessions(selectedDay);
            }
        });
        addSubscription(subscription);
    }

    private void sortSessions(List<Session> sessions) {
        // Sorts in place by ascending start time; Collections.sort is stable, so starts 900, 600,
        // 900 become 600, 900, 900 with the two 900s in their old order.
        Collections.sort(sessions, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareSessions((Session) o1, (Session) o2);
            }

            public int compareSessions(Session session1, Session session2) {
                long start1 = session1.getStartTime();
                long start2 = session2.getStartTime();
                // Explicit comparisons return -1, 0 or 1 without narrowing a long difference to
                // int, which could overflow and flip the sign.
                if (start1 < start2) {
                    return -1;
                } else if (start1 > start2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date) {
        // Stored so a load that finishes later still shows this date.
        selectedDay = date;
        refreshSessions(date);

        themeDecorator.setDate(date.getDate());
        // The dot decorator exists only after sessions have loaded.
        if (null != dotDecorator) {
            dotDecorator.setDate(date.getDate());
        }
        if (null != overdueDecorator) {
            overdueDecorator.setDate(date.getDate());
        }
        // Decorators are reapplied so the new date's styling shows.
        widget.invalidateDecorators();
    }

    private void refreshSessions(CalendarDay date) {
        // A null entry means no session was grouped under that day.
        if (sessionsByDay.get(date) != null) {
            noClassHintText.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(sessionsByDay.get(date));
        } else {
            noClassHintText.setVisibility(View.VISIBLE);
            adapter.clear();
        }
        // Notified once after either branch, so an emptied list is redrawn too.
        adapter.notifyDataSetChanged();
    }

}
