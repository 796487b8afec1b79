// Stand-in for MPAndroidChart (not served here): the x axis.
package com.github.mikephil.charting.components;

/**
 * The x axis: its labels go above or below the chart, optionally rotated.
 */
public class XAxis extends AxisBase {

    private XAxisPosition position = XAxisPosition.TOP;
    private float labelRotationAngle;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float degrees) {
        labelRotationAngle = degrees;
    }

    /** Where the labels go. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
