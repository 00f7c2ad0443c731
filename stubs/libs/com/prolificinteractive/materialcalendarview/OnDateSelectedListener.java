// Stand-in for material-calendarview 2.x (com.prolificinteractive; only the Date-based 1.x is served):
// told when the user taps a day.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
