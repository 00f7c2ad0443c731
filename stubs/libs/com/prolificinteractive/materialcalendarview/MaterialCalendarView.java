// Stand-in for material-calendarview 2.x (com.prolificinteractive; only the Date-based 1.x is served):
// a month grid (Sunday first) under a top bar with the month title and </> buttons. Tapping a day selects
// it (single selection, drawn as a circle in the selection colour) and tells the date-selected listener.
// Decorators' spans are applied to the day labels. Days of neighbouring months are hidden when
// setShowOtherDates(0) (the default), otherwise shown grey. Each day cell is a TextView tagged with its
// CalendarDay.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    /**
     * The weekday headings are fixed Chinese characters, unlike the library, which takes them from
     * the locale.
     */
    private static final String WEEKDAYS = "日一二三四五六";

    private final LinearLayout topbar;
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private CalendarDay selected;
    private int selectionColor = Color.GRAY;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int showOtherDates;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = row();
        TextView prev = cell("<", 1, topbar);
        title = cell("", 5, topbar);
        TextView next = cell(">", 1, topbar);
        prev.setOnClickListener(v -> showMonth(month.minusMonths(1)));
        next.setOnClickListener(v -> showMonth(month.plusMonths(1)));
        LinearLayout header = row();
        for (int i = 0; i < 7; i++) {
            cell(WEEKDAYS.substring(i, i + 1), 1, header).setTextColor(Color.GRAY);
        }
        for (int i = 0; i < cells.length; i++) {
            LinearLayout week = i % 7 == 0 ? row() : (LinearLayout) cells[i - 1].getParent();
            cells[i] = cell("", 1, week);
            cells[i].setOnClickListener(v -> onDayClick((CalendarDay) v.getTag()));
        }
        render();
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSelectedDate(LocalDate date) {
        selected = date == null ? null : CalendarDay.from(date);
        if (date != null) {
            month = date.withDayOfMonth(1);
        }
        render();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selected = null;
        }
        render();
    }

    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        render();
    }

    private void onDayClick(CalendarDay day) {
        if (day == null || selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        selected = day;
        showMonth(day.getDate().withDayOfMonth(1));
        if (listener != null) {
            listener.onDateSelected(this, day, true);
        }
    }

    private void showMonth(LocalDate firstOfMonth) {
        month = firstOfMonth;
        render();
    }

    private void render() {
        // The title always uses a fixed Chinese year-and-month pattern, where the library formats
        // the month for the locale.
        title.setText(month.getYear() + "年" + month.getMonthValue() + "月");
        // Weeks always start on Sunday, unlike the library, which follows the locale's first day
        // of week. A month whose first day is a Wednesday (value 3) starts the grid 3 days
        // earlier, and one that starts on a Sunday (value 7 % 7 = 0) starts on its first day.
        LocalDate first = month.minusDays(month.getDayOfWeek().getValue() % 7);
        for (int i = 0; i < cells.length; i++) {
            LocalDate date = first.plusDays(i);
            TextView cell = cells[i];
            boolean inMonth = date.getMonth() == month.getMonth();
            // Any nonzero value shows all neighbouring days, while the library reads the value as
            // a set of flags.
            if (!inMonth && showOtherDates == 0) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                continue;
            }
            CalendarDay day = CalendarDay.from(date);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString label = new SpannableString(String.valueOf(date.getDayOfMonth()));
            for (Object span : facade.spans) {
                label.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            boolean isSelected = day.equals(selected);
            cell.setText(label);
            cell.setTag(day);
            cell.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.DKGRAY : Color.LTGRAY);
            cell.setBackground(isSelected ? new Circle(selectionColor) : null);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(String text, float weight, LinearLayout parent) {
        TextView cell = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        parent.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return cell;
    }

    /** A filled circle centred in the cell, as large as the cell's shorter side. */
    private static class Circle extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Circle(int color) {
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
