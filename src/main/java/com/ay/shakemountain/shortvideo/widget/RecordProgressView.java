package com.ay.shakemountain.shortvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar of the recorded time against the maximum: each finished part is a coloured segment closed
 * by a white mark, the part being recorded follows it.
 */
public class RecordProgressView extends View {

    private final Paint paint = new Paint();
    private final List<Long> parts = new ArrayList<>();
    private long current;
    private long maxDuration = 1;

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    /**
     * @param parts   durations of the finished parts, in ms
     * @param current duration of the part being recorded, 0 when none
     */
    public void setProgress(List<Long> parts, long current) {
        this.parts.clear();
        this.parts.addAll(parts);
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float mark = Math.max(2, height / 2);
        canvas.drawColor(Color.parseColor("#66000000"));
        float x = 0;
        for (long part : parts) {
            float end = Math.min(width, x + width * part / maxDuration);
            paint.setColor(Color.parseColor("#FF2D55"));
            canvas.drawRect(x, 0, end, height, paint);
            paint.setColor(Color.WHITE);
            canvas.drawRect(Math.max(x, end - mark), 0, end, height, paint);
            x = end;
        }
        paint.setColor(Color.parseColor("#FF2D55"));
        canvas.drawRect(x, 0, Math.min(width, x + width * current / maxDuration), height, paint);
    }
}
