package app.core;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The look a CalendarDecorator gives the days it decorates: a background, text spans and the
 * spacing kept between the background and the edge of the day's cell.
 */
public class DecoratorView {
    private Drawable backgroundDrawable;
    private final List<Object> spans = new ArrayList<>();
    private int spacing;

    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    public List<Object> getSpans() {
        return spans;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }
}
