// Stand-in for CircularTimerView (not served here): a countdown drawn as a ring.
package com.view.circulartimerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Counts down and draws the elapsed share (progress, 0 to 100) as an arc on a ring, with the
 * listener's text for the last tick in the middle.
 */
public class CircularTimerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private String text = "";
    private CircularTimerListener listener;
    private long totalMs, intervalMs;

    public CircularTimerView(Context context) {
        super(context);
    }

    public CircularTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /** Sets the listener and the countdown: time in the given unit, a tick every intervalMs. */
    public void setCircularTimerListener(CircularTimerListener listener, long time, TimeFormatEnum format, long intervalMs) {
        this.listener = listener;
        this.totalMs = time * format.millis;
        this.intervalMs = intervalMs;
    }

    public void startTimer() {
        new CountDownTimer(totalMs, intervalMs) {
            @Override
            public void onTick(long remainingMs) {
                text = listener.updateDataOnTick(remainingMs);
                setProgress(100f * (totalMs - remainingMs) / totalMs);
            }

            @Override
            public void onFinish() {
                setProgress(100f);
                listener.onTimerFinished();
            }
        }.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight());
        RectF ring = new RectF(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.WHITE);
        canvas.drawArc(ring, -90, 360 * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 3);
        canvas.drawText(text, size / 2, size / 2 + size / 9, paint);
    }
}
