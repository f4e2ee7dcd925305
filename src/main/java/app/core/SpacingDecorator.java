package app.core;

import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;

/**
 * Keeps every day's background the given number of pixels inside its cell.
 */
public class SpacingDecorator implements CalendarDecorator {
    private final int spacing;

    public SpacingDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DecoratorView view) {
        view.setSpacing(spacing);
    }
}
