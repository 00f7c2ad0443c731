// Stand-in for material-calendarview 2.x (com.prolificinteractive; only the Date-based 1.x is served):
// collects the spans decorators add; MaterialCalendarView applies them to the day's label.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    public void addSpan(Object span) {
        spans.add(span);
    }
}
