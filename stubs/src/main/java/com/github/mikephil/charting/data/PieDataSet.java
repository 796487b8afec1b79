// Stand-in for MPAndroidChart (not served here): the slices of a pie.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie, with a gap (dp) between them.
 */
public class PieDataSet extends DataSet<PieEntry> {

    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }
}
