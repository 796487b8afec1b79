// Stand-in for MPAndroidChart (not served here): a line chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each set as a line through its points, with circles and value texts on the points where
 * the set asks for them.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drops the data shown, so the next data starts on an empty chart. */
    public void resetAndRestart() {
        clear();
    }

    @Override
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected boolean yFromZero() {
        return false;
    }

    @Override
    protected void drawSets(Canvas canvas) {
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntries().size(); i++) {
                Entry e = set.getEntries().get(i);
                if (i == 0) path.moveTo(px(e.getX()), py(set.getAxisDependency(), e.getY()));
                else path.lineTo(px(e.getX()), py(set.getAxisDependency(), e.getY()));
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getEntries()) {
                float x = px(e.getX()), y = py(set.getAxisDependency(), e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, paint);
                }
                drawValue(canvas, set, e, x, y);
            }
        }
    }
}
