// Stand-in for MPAndroidChart (not served here): the base of the charts with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart on an x axis and a left and a right y axis: draws the grid, the axis lines and labels,
 * then the data sets (drawSets) in the content area.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private RectF viewPortOffsets;
    protected final RectF content = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    /**
     * Ignores the flag in this stub and changes nothing, unlike MPAndroidChart, where true makes a
     * pinch gesture zoom the x and y axes together.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * Ignores the flag in this stub and changes nothing, unlike MPAndroidChart, where it turns
     * zooming in on a double tap on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** Fixed room around the content area, in pixels, instead of room made for the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new RectF(left, top, right, bottom);
    }

    /** Room added on each side of the x range. */
    protected abstract float xPadding();

    /** Whether the y range always includes 0. */
    protected abstract boolean yFromZero();

    protected abstract void drawSets(Canvas canvas);

    protected float px(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    /** The pixel row of value y of a set on the given side, as far as the animation has grown it. */
    protected float py(YAxis.AxisDependency side, float y) {
        return pos(side == YAxis.AxisDependency.LEFT ? axisLeft : axisRight, y * phaseY);
    }

    private float pos(YAxis axis, float y) {
        return content.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
    }

    @Override
    protected void drawData(Canvas canvas, float bottomReserved) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        xAxis.calculate(xMin - xPadding(), xMax + xPadding());
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            float yMin = yFromZero() ? 0f : Float.MAX_VALUE, yMax = yFromZero() ? 0f : -Float.MAX_VALUE;
            for (DataSet<? extends Entry> set : data.getDataSets()) {
                if (set.getAxisDependency() != axis.getAxisDependency()) continue;
                for (Entry e : set.getEntries()) {
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
            if (yMin > yMax) yMin = yMax = 0f;
            axis.calculate(yMin, yMax + (yMax - yMin) * 0.1f);
        }
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean bottomLabels = xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (viewPortOffsets != null) {
            content.set(viewPortOffsets.left, viewPortOffsets.top, getWidth() - viewPortOffsets.right, getHeight() - viewPortOffsets.bottom);
        } else {
            content.set(dp(labelsShown(axisLeft) ? 40 : 8), dp(xLabels && !bottomLabels ? 24 : 8),
                    getWidth() - dp(labelsShown(axisRight) ? 40 : 8), getHeight() - dp(bottomLabels ? 24 : 8));
        }
        content.bottom -= dp(getExtraBottomOffset()) + bottomReserved;
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStrokeWidth(dp(1));
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            boolean left = axis == axisLeft;
            for (float value : axis.labelValues()) {
                float y = pos(axis, value);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    drawText(canvas, axis.getValueFormatter().getAxisLabel(value, axis), left ? content.left - dp(4) : content.right + dp(4),
                            y + dp(axis.getTextSize()) / 3, axis.getTextColor(), axis.getTextSize(), left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                float x = left ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float axisY = bottom ? content.bottom : content.top;
            for (float value : xAxis.labelValues()) {
                float x = px(value);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    float y = bottom ? axisY + dp(xAxis.getYOffset() + xAxis.getTextSize()) : axisY - dp(xAxis.getYOffset());
                    canvas.save();
                    canvas.rotate(-xAxis.getLabelRotationAngle(), x, y);
                    drawText(canvas, xAxis.getValueFormatter().getAxisLabel(value, xAxis), x, y, xAxis.getTextColor(), xAxis.getTextSize(), Paint.Align.CENTER);
                    canvas.restore();
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(content.left, axisY, content.right, axisY, paint);
            }
        }
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        drawSets(canvas);
        canvas.restore();
    }

    private boolean labelsShown(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** Draws an entry's value text centred above (x, y). */
    protected void drawValue(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        if (set.isDrawValuesEnabled()) {
            drawText(canvas, set.getValueFormatter().getFormattedValue(e.getY()), x, y - dp(4), set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
        }
    }
}
