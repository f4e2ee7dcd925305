package app.core;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;

import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * Marks the selected day with a circle: filled, with white text, on a highlighted day (one with
 * sessions), else a ring.
 */
public class SelectionDecorator implements CalendarDecorator {
    private final int color;
    private CalendarDay selectedDay = CalendarDay.today();
    private Collection<CalendarDay> highlightedDays = new ArrayList<>();

    public SelectionDecorator(int color) {
        this.color = color;
    }

    public void setDate(Date date) {
        selectedDay = new CalendarDay(date);
    }

    public void setHighlightedDays(Collection<CalendarDay> days) {
        highlightedDays = days;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(selectedDay);
    }

    @Override
    public void decorate(DecoratorView view) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        if (highlightedDays.contains(selectedDay)) {
            circle.setColor(color);
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
        } else {
            circle.setStroke(3, color);
        }
        view.setBackgroundDrawable(circle);
    }
}
