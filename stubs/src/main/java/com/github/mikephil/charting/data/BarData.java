// Stand-in for MPAndroidChart (not served here): the bar sets of a bar chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The bar sets of a bar chart and the width of a bar, in x units. Several sets can be grouped:
 * the i-th bars of all sets stand side by side.
 */
public class BarData extends ChartData<BarDataSet> {

    private final float barWidth = 0.8f;

    public BarData(List<? extends IBarDataSet> dataSets) {
        super(asBarDataSets(dataSets));
    }

    private static List<BarDataSet> asBarDataSets(List<? extends IBarDataSet> dataSets) {
        List<BarDataSet> sets = new ArrayList<>();
        for (IBarDataSet set : dataSets) sets.add((BarDataSet) set);
        return sets;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** The width of one group: a bar and barSpace per set, plus groupSpace. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSets().size() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Moves the bars into groups starting at fromX: group i spans one group width, and in it the
     * sets' i-th bars follow each other after half the group space.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        for (int s = 0; s < getDataSets().size(); s++) {
            List<BarEntry> entries = getDataSets().get(s).getEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.get(i).setX(fromX + i * groupWidth + groupSpace / 2 + s * (barWidth + barSpace) + (barSpace + barWidth) / 2);
            }
        }
    }
}
