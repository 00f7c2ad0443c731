/*
 * Marks a fixed set of calendar days with a small colored dot. shouldDecorate picks a day when it
 * is in the set, and decorate adds the dot span to each picked day.
 */
package com.ay.shakemountain.widget;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

public class EventDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // The days are copied into a HashSet so each shouldDecorate call is a constant-time
        // lookup. Duplicate days become a single entry.
        this.dates = new HashSet<>(dates);
    }
   // declare which dates should decorate
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, color));
    }
}
