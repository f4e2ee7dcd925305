package app.core;

import android.text.style.ForegroundColorSpan;

import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;

import java.util.Date;

/**
 * Colours the days before today, except the selected one.
 */
public class OverdueDecorator implements CalendarDecorator {
    private final int color;
    private CalendarDay selectedDay;

    public OverdueDecorator(int color) {
        this.color = color;
    }

    public void setDate(Date date) {
        selectedDay = new CalendarDay(date);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.isBefore(CalendarDay.today()) && !day.equals(selectedDay);
    }

    @Override
    public void decorate(DecoratorView view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
