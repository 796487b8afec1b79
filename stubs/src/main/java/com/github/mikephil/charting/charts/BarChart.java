// Stand-in for MPAndroidChart (not served here): a bar chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each bar from 0 to its value, its value text above it, and optionally a shadow over the
 * full height behind it.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return data;
    }

    public void setDrawBarShadow(boolean draw) {
        drawBarShadow = draw;
    }

    /** Widens the x range by half a bar on each side, so the outer bars show whole. */
    public void setFitBars(boolean fit) {
        fitBars = fit;
    }

    /** Places the bars of the sets side by side in groups; see BarData.groupBars. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected float xPadding() {
        return fitBars ? data.getBarWidth() / 2 : 0f;
    }

    @Override
    protected boolean yFromZero() {
        return true;
    }

    @Override
    protected void drawSets(Canvas canvas) {
        float half = (px(data.getBarWidth()) - px(0f)) / 2;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float x = px(e.getX());
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x - half, content.top, x + half, content.bottom, paint);
                }
                float top = py(set.getAxisDependency(), e.getY());
                float base = py(set.getAxisDependency(), 0f);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - half, Math.min(top, base), x + half, Math.max(top, base), paint);
                drawValue(canvas, set, e, x, Math.min(top, base));
            }
        }
    }
}
