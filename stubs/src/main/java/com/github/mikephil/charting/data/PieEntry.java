// Stand-in for MPAndroidChart (not served here): one pie slice.
package com.github.mikephil.charting.data;

/**
 * A slice of the given value, with a label.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
