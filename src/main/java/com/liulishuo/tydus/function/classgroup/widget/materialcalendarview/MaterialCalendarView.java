package com.liulishuo.tydus.function.classgroup.widget.materialcalendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.core.CalendarDecorator;
import app.core.DecoratorView;
import app.core.OnDateSelectedListener;
import app.core.ProfilePair;

/**
 * Month calendar: a header with the month and arrows to the months around it, the week days and
 * a grid of the month's days. Tapping a day in the allowed range selects it and tells the
 * listener. Decorators style the days: each one's look is taken once (invalidateDecorators) and
 * applied to every day it accepts.
 */
public class MaterialCalendarView extends LinearLayout {
    private static final int ROWS = 6;

    private final TextView titleView;
    private final TextView previousView;
    private final TextView nextView;
    private final TextView[] dayViews = new TextView[ROWS * 7];
    private final CalendarDay[] cellDays = new CalendarDay[ROWS * 7];

    private Calendar shownMonth = Calendar.getInstance();
    private CalendarDay selectedDay;
    private CalendarDay minDay;
    private CalendarDay maxDay;
    private OnDateSelectedListener listener;
    private final List<CalendarDecorator> decorators = new ArrayList<>();
    private final List<ProfilePair> profiles = new ArrayList<>();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        LinearLayout header = new LinearLayout(context);
        previousView = cell(context, "<");
        titleView = cell(context, "");
        nextView = cell(context, ">");
        header.addView(previousView, new LayoutParams(0, cellHeight, 1));
        header.addView(titleView, new LayoutParams(0, cellHeight, 5));
        header.addView(nextView, new LayoutParams(0, cellHeight, 1));
        addView(header);
        previousView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });

        LinearLayout weekRow = new LinearLayout(context);
        String[] weekDays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekRow.addView(cell(context, weekDays[Calendar.SUNDAY + i]), new LayoutParams(0, cellHeight, 1));
        }
        addView(weekRow);

        for (int row = 0; row < ROWS; row++) {
            LinearLayout dayRow = new LinearLayout(context);
            for (int column = 0; column < 7; column++) {
                final int index = row * 7 + column;
                dayViews[index] = cell(context, "");
                dayViews[index].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(cellDays[index]);
                    }
                });
                dayRow.addView(dayViews[index], new LayoutParams(0, cellHeight, 1));
            }
            addView(dayRow);
        }
        refresh();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the day and shows its month; the listener is not told.
     */
    public void setSelectedDate(Date date) {
        selectedDay = new CalendarDay(date);
        shownMonth = selectedDay.toCalendar();
        refresh();
    }

    /**
     * Days outside min..max (both included) cannot be selected, nor their months shown.
     */
    public void setRangeDates(CalendarDay min, CalendarDay max) {
        minDay = min;
        maxDay = max;
        refresh();
    }

    public void addDecorator(CalendarDecorator decorator) {
        decorators.add(decorator);
        invalidateDecorators();
    }

    public void addDecorators(CalendarDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        invalidateDecorators();
    }

    /**
     * Takes each decorator's look again and redraws the days; call it after a decorator changed.
     */
    public void invalidateDecorators() {
        profiles.clear();
        for (CalendarDecorator decorator : decorators) {
            DecoratorView view = new DecoratorView();
            decorator.decorate(view);
            profiles.add(new ProfilePair(decorator, view));
        }
        refresh();
    }

    private void onDayClicked(CalendarDay day) {
        if (day == null || !inRange(day)) {
            return;
        }
        selectedDay = day;
        if (listener != null) {
            listener.onDateSelected(this, day);
        }
    }

    private boolean inRange(CalendarDay day) {
        return (minDay == null || !day.isBefore(minDay)) && (maxDay == null || !day.isAfter(maxDay));
    }

    private void showMonth(int offset) {
        Calendar month = (Calendar) shownMonth.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        if (monthAllowed(month)) {
            shownMonth = month;
            refresh();
        }
    }

    private boolean monthAllowed(Calendar month) {
        int value = month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH);
        return (minDay == null || value >= minDay.getYear() * 12 + minDay.getMonth())
                && (maxDay == null || value <= maxDay.getYear() * 12 + maxDay.getMonth());
    }

    private void refresh() {
        titleView.setText(new SimpleDateFormat("yyyy.MM").format(shownMonth.getTime()));
        Calendar calendar = (Calendar) shownMonth.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int first = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            int dayOfMonth = i - first + 1;
            TextView view = dayViews[i];
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                cellDays[i] = null;
                view.setText("");
                view.setBackgroundDrawable(null);
                view.setEnabled(false);
                continue;
            }
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            CalendarDay day = new CalendarDay(calendar);
            cellDays[i] = day;
            view.setEnabled(inRange(day));
            view.setAlpha(inRange(day) ? 1f : 0.3f);
            decorate(view, day);
        }
        Calendar other = (Calendar) shownMonth.clone();
        other.set(Calendar.DAY_OF_MONTH, 1);
        other.add(Calendar.MONTH, -1);
        previousView.setEnabled(monthAllowed(other));
        other.add(Calendar.MONTH, 2);
        nextView.setEnabled(monthAllowed(other));
    }

    private void decorate(TextView view, CalendarDay day) {
        Drawable background = null;
        int spacing = 0;
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (ProfilePair profile : profiles) {
            if (!profile.first.shouldDecorate(day)) {
                continue;
            }
            DecoratorView look = profile.second;
            if (look.getBackgroundDrawable() != null) {
                background = look.getBackgroundDrawable().getConstantState().newDrawable();
            }
            if (look.getSpacing() > 0) {
                spacing = look.getSpacing();
            }
            for (Object span : look.getSpans()) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (background != null && spacing > 0) {
            background = new InsetDrawable(background, spacing);
        }
        view.setBackgroundDrawable(background);
        view.setText(text);
    }
}
