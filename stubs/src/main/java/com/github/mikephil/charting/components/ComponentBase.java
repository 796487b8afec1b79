// Stand-in for MPAndroidChart (not served here): the part of a chart that can be switched off and
// styled; also the chart's description and legend.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A chart part with its on/off switch, text colour, text size (dp) and vertical offset (dp).
 */
public class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float yOffset = 5f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float offsetDp) {
        yOffset = offsetDp;
    }
}
