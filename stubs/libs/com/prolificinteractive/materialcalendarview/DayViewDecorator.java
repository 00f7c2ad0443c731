// Stand-in for material-calendarview 2.x (com.prolificinteractive; only the Date-based 1.x is served):
// decides which days get decorated and adds the decoration to their facade.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
