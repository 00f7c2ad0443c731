/*
 * ScrollView that takes vertical drags away from its children once they pass the system touch
 * slop. It measures its content with no height limit, so a nested list lays out every row. Each
 * constructor reads the slop before any touch arrives.
 */
package com.ay.shakemountain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    /**
     * Raw Y of the last ACTION_DOWN in pixels, the starting point for measuring drag distance.
     */
    private int touch;

    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                touch = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getRawY();
                // With a slop of 24 px, a move from 500 to 530 (30 px) is intercepted, so the
                // child gets ACTION_CANCEL and this view scrolls. Only vertical distance is
                // checked.
                if (Math.abs(y - touch) > slop){
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The content is measured with no height hint: a wrap_content RecyclerView inside given the
     * space left on screen as a hint lays out only the rows that fit in it.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
    }

    /**
     * Density-scaled slop, the smallest movement counted as a drag.
     */
    private void setSlop(Context context){
        ViewConfiguration configuration = ViewConfiguration.get(context);
        slop = configuration.getScaledTouchSlop();
    }
}
