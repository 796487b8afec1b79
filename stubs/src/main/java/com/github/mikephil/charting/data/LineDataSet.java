// Stand-in for MPAndroidChart (not served here): a line through points.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * A line through its points, of a width (dp), with optional circles (radius dp) on the points.
 */
public class LineDataSet extends DataSet<Entry> {

    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;
    private int circleHoleColor = Color.WHITE;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float widthDp) {
        lineWidth = widthDp;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(float radiusDp) {
        circleRadius = radiusDp;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }
}
