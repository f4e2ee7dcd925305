/*
 * Callback interface that receives the calendar widget and the day when a date is selected.
 */
package app.core;

import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.CalendarDay;
import com.liulishuo.tydus.function.classgroup.widget.materialcalendarview.MaterialCalendarView;

public interface OnDateSelectedListener {

	void onDateSelected(MaterialCalendarView widget, CalendarDay date);
}
