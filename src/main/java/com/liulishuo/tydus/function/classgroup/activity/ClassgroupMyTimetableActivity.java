/*
 * Shows the user's class sessions on a month calendar, with the chosen day's sessions listed below
 * it. onCreate builds the toolbar, the list (with the calendar as its header) and the calendar
 * decorators first, then loadSessions reads every session on the io scheduler, sorts them by start
 * time and, back on the main thread, groups them by day into sessionsByDay. Selecting a day,
 * starting with today, fills the list from that map and moves the decorators to the new date.
 * Tapping a session looks up its class off the main thread and opens ClassgroupActivity for it.
 */
package com.liulishuo.tydus.function.classgroup.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.brick.util.DateTimeHelper;
import com.liulishuo.frame.activity.BaseFragmentActivity;
import com.liulishuo.tydus.function.classgroup.adapter.ClassgroupMyTimetableAdapter;
import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;
import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.MaterialCalendarView;
import com.liulishuo.tydus.net.model.classgroup.Session;
import com.liulishuo.tydus.net.model.classgroup.UserKlass;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.BaseListAdapter;
import app.core.EventConstants;
import app.core.EventDotDecorator;
import app.core.OnDateSelectedListener;
import app.core.OverdueDecorator;
import com.liulishuo.tydus.R;
import app.core.SelectionDecorator;
import app.core.SessionRepository;
import app.core.SimpleSubscriber;
import app.core.SpacingDecorator;
import app.core.ThemeHelper;
import app.core.UserKlassRepository;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassgroupMyTimetableActivity extends BaseFragmentActivity
        implements OnDateSelectedListener {
    private ClassgroupMyTimetableAdapter adapter;
    private RecyclerView courseRecyclerView;
    /**
     * Keyed by the calendar day of each session's start time. Written only by showSessions and
     * read by showSessionsForDay. It is never cleared, which holds only because loadSessions runs
     * once, from onCreate.
     */
    private Map<CalendarDay, List<Session>> sessionsByDay;
    private TextView noClassHintText;
    private MaterialCalendarView calendarView;
    /**
     * Today until onDateSelected replaces it. showSessions reads it, so a day tapped while
     * sessions were still loading is the one listed when they arrive.
     */
    private CalendarDay selectedDay;
    /**
     * Stays null until a non-empty session list arrives, which is why onDateSelected checks it
     * before use.
     */
    private EventDotDecorator eventDotDecorator;
    private SpacingDecorator spacingDecorator;
    private SelectionDecorator selectionDecorator;
    private OverdueDecorator overdueDecorator;


    public ClassgroupMyTimetableActivity() {
        super();
        // Created here so that a day tapped before loading finishes finds an empty map and shows
        // the no-class hint instead of failing.
        sessionsByDay = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated only after the theme call.
        ThemeHelper.apply(currentActivity, R.style.AppTheme);

        setPageInfo(EventConstants.CATEGORY_CLASSGROUP, "my_schedule");

        setContentView(R.layout.classgroup_my_timetable);

        initViews();
        // Must follow initViews, because its callbacks use noClassHintText, calendarView,
        // selectionDecorator and adapter.
        loadSessions();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_close_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View toolbar) {
                onBackPressed();
            }
        });
        getSupportActionBar().setTitle(R.string.classgroup_my_course_timetable);

        noClassHintText = findViewById(R.id.no_class_hint);

        courseRecyclerView = findViewById(R.id.course_recyclerview);
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The calendar lives in this header row rather than in the activity layout, so it scrolls
        // with the session list. Passing the list as parent with attach set to false gives the row
        // layout params but leaves adding it to the adapter.
        View headerView = LayoutInflater.from(currentActivity).inflate(R.layout
                .classgroup_my_timetable_header, courseRecyclerView, false);
        adapter = new ClassgroupMyTimetableAdapter(this);
        courseRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // The item is read on the main thread, the class lookup runs on the io scheduler
                // and the launch runs on the main thread; the subscription is handed to
                // addSubscription.
                final Session session = adapter.getItem(position);
                Subscription subscription = Observable.create(new Observable.OnSubscribe<UserKlass>() {

                    @Override
                    public void call(Subscriber<? super UserKlass> subscriber) {
                        UserKlass userKlass = UserKlassRepository.getInstance()
                                .findById(session.getClassId());
                        subscriber.onNext(userKlass);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber() {

                            @Override
                            public void onNext(Object o) {
                                UserKlass userKlass = (UserKlass) o;
                                launchClassgroup(userKlass);
                            }

                            public void launchClassgroup(UserKlass userKlass) {
                                ClassgroupActivity.launch(currentActivity, userKlass);
                            }
                        });
                addSubscription(subscription);
            }
        });

        calendarView = headerView.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);

        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        calendarView.setSelectedDate(today);
        // Built from the same Calendar before it is shifted back below, so it holds today and
        // matches the selected date.
        selectedDay = new CalendarDay(calendar);

        // Selectable range: five months back to six months ahead
        calendar.add(Calendar.MONTH, -5);
        CalendarDay begin = new CalendarDay(calendar);

        // A fresh instance is needed because the first one now sits five months back. For example,
        // opened on 15 March, the range runs from 15 October of the previous year to 15 September.
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 6);
        CalendarDay end = new CalendarDay(calendar);
        calendarView.setRangeDates(begin, end);

        overdueDecorator = new OverdueDecorator(getResources().getColor(R.color.overdue_day_color));

        selectionDecorator = new SelectionDecorator(getResources().getColor(R.color.fc_theme));

        spacingDecorator = new SpacingDecorator(getResources().getDimensionPixelSize(R.dimen.dp_1));
        // The event-dot decorator is left out here because the days it marks are known only after
        // sessions load.
        calendarView.addDecorators(spacingDecorator, selectionDecorator, overdueDecorator);

    }

    private void loadSessions() {
        Subscription subscription = Observable.create(new Observable.OnSubscribe<List<Session>>() {

            @Override
            public void call(Subscriber<? super List<Session>> subscriber) {
                try {
                    List<Session> sessionList = SessionRepository.getInstance().getAll();
                    // Sorting before grouping keeps each day's list in start-time order, since
                    // sessions are appended in list order.
                    sortSessions(sessionList);
                    subscriber.onNext(sessionList);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Failures from the repository or the sort reach onError below, which only
                    // shows the no-class hint.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {

                    @Override
                    public void onError(Throwable e) {
                        noClassHintText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Object o) {
                        List<Session> sessionList = (List<Session>) o;
                        showSessions(sessionList);
                    }

                    public void showSessions(List<Session> sessionList) {
                        // With no sessions, eventDotDecorator stays null and no day is
                        // highlighted.
                        if (sessionList.size() == 0) {
                            noClassHintText.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Gets one entry per session, so a day holding two sessions appears twice.
                        final ArrayList<CalendarDay> dates = new ArrayList<>();
                        for (Session session : sessionList) {
                            Calendar calendar = DateTimeHelper.toCalendar(session.getStartTime());
                            Date startTime = calendar.getTime();
                            // Converting the start time to a CalendarDay makes all sessions
                            // starting on the same day share one map key.
                            CalendarDay calendarDay = new CalendarDay(startTime);
                            dates.add(calendarDay);
                            List<Session> sessions = sessionsByDay.get(calendarDay);
                            if (null == sessions) {
                                sessions = new ArrayList<>();
                            }
                            sessions.add(session);
                            sessionsByDay.put(calendarDay, sessions);
                        }
                        eventDotDecorator = new EventDotDecorator(getResources().getColor(R.color.day_dot_color),
                                getResources().getDimensionPixelSize(R.dimen.dp_5) / 2,
                                dates);
                        calendarView.addDecorator(eventDotDecorator);

                        selectionDecorator.setHighlightedDays(dates);

                        // Fills the list for whatever day is selected now, either today or a day
                        // tapped during loading.
                        showSessionsForDay(selectedDay);
                    }
                });
        addSubscription(subscription);

    }

    /**
     * Sorts in place by ascending start time. Using comparisons rather than subtracting the two
     * longs avoids an overflowing int result. Equal times return 0, and Collections.sort is
     * stable, so such sessions keep the repository's order.
     */
    private void sortSessions(List<Session> sessionList) {
        Collections.sort(sessionList, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                Session session1 = (Session) lhs;
                Session session2 = (Session) rhs;
                return compareStartTime(session1, session2);
            }

            public int compareStartTime(Session session1, Session session2) {
                long time1 = session1.getStartTime();
                long time2 = session2.getStartTime();
                if (time1 < time2) {
                    return -1;
                } else if (time1 > time2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date) {
        // selectedDay must be updated here so that a session load still in flight lists this day
        // when it completes.
        selectedDay = date;
        showSessionsForDay(date);

        selectionDecorator.setDate(date.getDate());
        // Null until sessions with at least one entry have loaded.
        if (eventDotDecorator != null) {
            eventDotDecorator.setDate(date.getDate());
        }
        if (overdueDecorator != null) {
            overdueDecorator.setDate(date.getDate());
        }
        // The decorators only store the new date, so the calendar redraws them only after this
        // call.
        widget.invalidateDecorators();
    }

    /**
     * Replaces the list's items with the day's sessions and hides the hint, or empties the list
     * and shows the hint when the map has no entry for that day. Both branches end with a notify
     * so the list redraws.
     */
    private void showSessionsForDay(CalendarDay day) {

        if (sessionsByDay.get(day) != null) {
            noClassHintText.setVisibility(View.GONE);

            adapter.clear();
            List<Session> sessions = sessionsByDay.get(day);
            adapter.addAll(sessions);
        } else {
            noClassHintText.setVisibility(View.VISIBLE);
            adapter.clear();
        }
        adapter.notifyDataSetChanged();
    }
}
