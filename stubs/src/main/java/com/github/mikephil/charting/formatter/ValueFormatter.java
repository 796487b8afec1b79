// Stand-in for MPAndroidChart (not served here): turns values and axis positions into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * Formats a value for a label; by default as a number with at most two decimals.
 */
public class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    /** The label of an axis position; by default the formatted value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
