// Stand-in for MPAndroidChart (not served here): axis labels from a list, by index.
package com.github.mikephil.charting.formatter;

/**
 * Labels position i with labels[i]; positions outside the list get no label.
 */
public class IndexAxisValueFormatter extends ValueFormatter {

    private final String[] labels;

    public IndexAxisValueFormatter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
