/*
 * Builds a horizontal strip of text items from two parallel arrays, one item per colour effect,
 * each taking an equal share of the width. A tap highlights only that item and passes the effect
 * constant and its label to the registered listener. The camera itself is not touched here. The
 * first item starts highlighted, but no listener call is made for it at construction.
 */
package com.ay.shakemountain.shortvideo;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the camera's colour effects used as filters. A tap selects one and reports its
 * Camera.Parameters effect value and its name; the camera may not support every effect.
 */
public class BeautySettingPannel extends LinearLayout {

    private static final String[] NAMES = {"原图", "黑白", "怀旧", "负片", "冷色"};
    /**
     * EFFECTS must keep the same order and length as NAMES. The constructor loops over NAMES, and
     * select indexes both arrays with the same position, so a shorter EFFECTS array would throw on
     * a tap.
     */
    private static final String[] EFFECTS = {Camera.Parameters.EFFECT_NONE, Camera.Parameters.EFFECT_MONO,
            Camera.Parameters.EFFECT_SEPIA, Camera.Parameters.EFFECT_NEGATIVE, Camera.Parameters.EFFECT_AQUA};

    private OnFilterChangeListener onFilterChangeListener;

    public BeautySettingPannel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < NAMES.length; i++) {
            // The loop variable is not effectively final, so it is copied here for the click
            // lambda. Each item's listener keeps its own position.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(i == 0 ? Color.parseColor("#FF2D55") : Color.WHITE);
            item.setOnClickListener(v -> select(index));
            // A width of 0 with weight 1 splits the row equally, giving each of the five items one
            // fifth.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.parseColor("#FF2D55") : Color.WHITE);
        }
        // Without a listener a tap still moves the highlight; only the callback is skipped.
        if (onFilterChangeListener != null) {
            onFilterChangeListener.onFilterChange(EFFECTS[index], NAMES[index]);
        }
    }

    public void setOnFilterChangeListener(OnFilterChangeListener onFilterChangeListener) {
        this.onFilterChangeListener = onFilterChangeListener;
    }

    public interface OnFilterChangeListener {
        void onFilterChange(String effect, String name);
    }
}
