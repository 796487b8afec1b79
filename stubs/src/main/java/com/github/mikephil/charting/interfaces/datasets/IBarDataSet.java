// Stand-in for MPAndroidChart (not served here): the type of the bar data sets a BarData holds.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A set of bars; BarDataSet is the one kind.
 */
public interface IBarDataSet {
}
