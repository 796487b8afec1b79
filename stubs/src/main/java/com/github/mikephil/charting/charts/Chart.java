// Stand-in for MPAndroidChart (not served here): the base of the chart views. The stand-in charts
// only draw; they take no touches, so the touch, zoom and rotation switches change nothing.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A view that draws its data, or a no-data text when it has none, with a legend of the data set
 * labels at the bottom.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final XAxis xAxis = new XAxis();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    protected T data;
    protected float phaseY = 1f;
    private int noDataTextColor = Color.BLACK;
    private float extraBottomOffset;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data; the chart shows its no-data text. */
    public void clear() {
        data = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** The description; no text is ever set, so it draws nothing. */
    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    /** More room below the chart, in dp. */
    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = offsetDp;
    }

    /** Grows the values from 0 to their height in durationMs. */
    public void animateY(int durationMs) {
        animate(0f, 1f, durationMs, null, value -> phaseY = value);
    }

    protected void animate(float from, float to, int durationMs, TimeInterpolator easing, java.util.function.Consumer<Float> step) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(durationMs);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            step.accept((Float) a.getAnimatedValue());
            invalidate();
        });
        step.accept(from);
        animator.start();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void drawText(Canvas canvas, String text, float x, float y, int color, float sizeDp, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(dp(sizeDp));
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            drawText(canvas, "No chart data available.", getWidth() / 2f, getHeight() / 2f, noDataTextColor, 12f, Paint.Align.CENTER);
            return;
        }
        float legendHeight = 0f;
        if (legend.isEnabled()) {
            float x = dp(8);
            float y = getHeight() - dp(6);
            for (DataSet<?> set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                canvas.drawRect(x, y - dp(8), x + dp(8), y, paint);
                drawText(canvas, set.getLabel(), x + dp(12), y, legend.getTextColor(), legend.getTextSize(), Paint.Align.LEFT);
                x += dp(20) + paint.measureText(set.getLabel());
                legendHeight = dp(20);
            }
        }
        drawData(canvas, legendHeight);
    }

    /** Draws the data above the bottom bottomReserved pixels. */
    protected abstract void drawData(Canvas canvas, float bottomReserved);
}
