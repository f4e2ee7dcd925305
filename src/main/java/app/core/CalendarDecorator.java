/*
 * Lets a calendar pick which days to decorate, then apply the decoration to a view.
 */
package app.core;

import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;

public interface CalendarDecorator {
  boolean shouldDecorate(CalendarDay day);
  void decorate(DecoratorView view);
}
