// Stand-in for MPAndroidChart (not served here): the lines of a line chart.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/**
 * The lines of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super(Collections.emptyList());
    }

    public LineData(List<? extends LineDataSet> dataSets) {
        super(dataSets);
    }
}
