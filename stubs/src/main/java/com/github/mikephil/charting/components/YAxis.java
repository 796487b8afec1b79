// Stand-in for MPAndroidChart (not served here): a y axis, on the left or right of the chart.
package com.github.mikephil.charting.components;

/**
 * A y axis; each data set is drawn against the left or the right one.
 */
public class YAxis extends AxisBase {

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }

    /** The axis a data set is drawn against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
