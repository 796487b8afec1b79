// Stand-in for IndicatorSeekBar (not served here): a plain seek bar view.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal seek bar from 0 to max (android:max, default 100) with a whole-number progress
 * (android:progress). With a tick count of 2 or more it stops only on the ticks, spread evenly from
 * 0 to max. Dragging it while enabled changes the progress and tells the listener.
 */
public class IndicatorSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float max = 100f;
    private int progress;
    private int tickCount;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.max, android.R.attr.progress});
        max = a.getInt(0, 100);
        progress = a.getInt(1, 0);
        a.recycle();
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        progress = Math.min(progress, (int) max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public int getTickCount() {
        return tickCount;
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** As wide as it is given, and as tall as a finger's touch (48dp) unless told otherwise. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (4 * pad()), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) listener.onStartTrackingTouch(this);
        float value = Math.max(0f, Math.min(1f, (event.getX() - pad()) / (getWidth() - 2 * pad()))) * max;
        if (tickCount > 1) {
            float step = max / (tickCount - 1);
            value = Math.round(value / step) * step;
        }
        int newProgress = Math.round(value);
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            if (listener != null) listener.onSeeking(new SeekParams(progress));
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) listener.onStopTrackingTouch(this);
        return true;
    }

    private float pad() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f, width = getWidth() - 2 * pad();
        paint.setStrokeWidth(pad() / 4);
        paint.setColor(isEnabled() ? Color.GRAY : Color.LTGRAY);
        canvas.drawLine(pad(), y, pad() + width, y, paint);
        for (int i = 0; tickCount > 1 && i < tickCount; i++) {
            canvas.drawCircle(pad() + width * i / (tickCount - 1), y, pad() / 4, paint);
        }
        paint.setColor(isEnabled() ? Color.DKGRAY : Color.LTGRAY);
        canvas.drawCircle(pad() + (max > 0 ? width * progress / max : 0), y, pad() / 2, paint);
    }
}
