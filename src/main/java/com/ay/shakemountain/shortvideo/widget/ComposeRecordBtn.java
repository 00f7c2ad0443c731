/*
 * Draws the record button from the view's size alone. A white ring sits at the edge with a red
 * fill inside. The fill is a circle while idle and a rounded square after setRecording(true).
 * setRecording only stores the flag and requests a redraw.
 */
package com.ay.shakemountain.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round record button: a white ring around a red disc, the disc turning into a small rounded
 * square while a part is being recorded.
 */
public class ComposeRecordBtn extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean recording;

    public ComposeRecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking the smaller half keeps the button round in a non-square view. For example, 200 by
        // 160 px gives a radius of 80 and a ring 10 px thick.
        float radius = Math.min(cx, cy);
        float ring = radius / 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.WHITE);
        // A stroke is centred on its path, so drawing at radius minus half the ring keeps the
        // whole ring inside the view. With radius 80, the path is at 75 and the ring covers 70 to
        // 80.
        canvas.drawCircle(cx, cy, radius - ring / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF2D55"));
        if (recording) {
            float half = radius / 3;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(rect, half / 4, half / 4, paint);
        } else {
            // The idle disc stops two ring widths in. With radius 80 it has radius 60, leaving a
            // 10 px gap inside the ring.
            canvas.drawCircle(cx, cy, radius - ring * 2, paint);
        }
    }
}
