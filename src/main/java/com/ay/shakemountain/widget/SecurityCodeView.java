/*
 * Renders a string as a centred row of fixed-size bordered boxes, one TextView per character.
 * setEditText throws away the old boxes and rebuilds the whole row on each call.
 */
package com.ay.shakemountain.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a code one character per box, e.g. "AB12" as four boxes. Read-only.
 */
public class SecurityCodeView extends LinearLayout {

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setEditText(String code) {
        // Clearing first makes a second call replace the boxes instead of appending to them. A
        // null code leaves the row empty.
        removeAllViews();
        if (code == null) return;
        // Sizes are dp values scaled by screen density, and the int casts truncate. At density 2.0
        // a box is 72 px square with 8 px side margins and a 2 px stroke; at 1.5 it is 54 px with
        // 6 px margins and a 1 px stroke.
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (36 * density);
        int margin = (int) (4 * density);
        for (int i = 0; i < code.length(); i++) {
            TextView box = new TextView(getContext());
            box.setText(String.valueOf(code.charAt(i)));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            box.setTextColor(Color.BLACK);
            box.setGravity(Gravity.CENTER);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.GRAY);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
        }
    }
}
