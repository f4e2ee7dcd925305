/*
 * Callback interface that receives the calendar widget and the day when a date is deselected
 * there.
 */
package app.core;

import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;
import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.MaterialCalendarView;

public interface OnDateUnselectedListener {

	void onDateUnselected(MaterialCalendarView widget, CalendarDay date);
}
