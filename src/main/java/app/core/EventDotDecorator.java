package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

/**
 * Puts a dot under the days that have sessions, except the selected day.
 */
public class EventDotDecorator implements CalendarDecorator {
    private final int color;
    private final float radius;
    private final HashSet<CalendarDay> dates;
    private CalendarDay selectedDay = CalendarDay.today();

    public EventDotDecorator(int color, float radius, Collection<CalendarDay> dates) {
        this.color = color;
        this.radius = radius;
        this.dates = new HashSet<>(dates);
    }

    public void setDate(Date date) {
        selectedDay = new CalendarDay(date);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day) && !day.equals(selectedDay);
    }

    @Override
    public void decorate(DecoratorView view) {
        view.addSpan(new DotSpan(radius, color));
    }

    /**
     * Draws a dot centred under the text.
     */
    static class DotSpan implements LineBackgroundSpan {
        private final float radius;
        private final int color;

        DotSpan(float radius, int color) {
            this.radius = radius;
            this.color = color;
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                                   int bottom, CharSequence text, int start, int end, int lineNumber) {
            int oldColor = paint.getColor();
            paint.setColor(color);
            canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
            paint.setColor(oldColor);
        }
    }
}
