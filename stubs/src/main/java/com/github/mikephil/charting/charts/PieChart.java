// Stand-in for MPAndroidChart (not served here): a pie chart view.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws one slice per entry, sized by its share of the total and starting at the rotation angle,
 * then a translucent ring and a hole in the middle (radii in percent of the pie's radius).
 */
public class PieChart extends Chart<PieData> {

    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.argb(100, 255, 255, 255);
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /**
     * This stub ignores the flag and the pie never turns on touch, unlike MPAndroidChart, where
     * enabling rotation lets the user turn the pie by dragging it.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Turns the pie from fromAngle to toAngle (degrees) in durationMs. */
    public void spin(int durationMs, float fromAngle, float toAngle, TimeInterpolator easing) {
        animate(fromAngle, toAngle, durationMs, easing, value -> rotationAngle = value);
    }

    @Override
    protected void drawData(Canvas canvas, float bottomReserved) {
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += e.getY();
        float radius = Math.min(getWidth(), getHeight() - bottomReserved) / 2f - dp(4);
        float cx = getWidth() / 2f, cy = (getHeight() - bottomReserved) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = total > 0 ? 360f * e.getY() / total : 0f;
            if (sweep > 0) {
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, Math.max(sweep - gap, 0.5f), true, paint);
                if (set.isDrawValuesEnabled()) {
                    double middle = Math.toRadians(angle + sweep / 2);
                    float r = radius * (1 + holeRadius / 100f) / 2;
                    drawText(canvas, set.getValueFormatter().getFormattedValue(e.getY()), cx + r * (float) Math.cos(middle),
                            cy + r * (float) Math.sin(middle), set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                }
            }
            angle += sweep;
        }
        paint.setColor(transparentCircleColor);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
    }
}
