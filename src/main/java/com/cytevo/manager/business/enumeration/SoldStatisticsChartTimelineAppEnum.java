/*
 * Turns a chart time span into its stored integer code and back.
 */
package com.cytevo.manager.business.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Time span of the sold-list charts; the code is what the preferences store.
 */
public enum SoldStatisticsChartTimelineAppEnum implements EnumValueBase {

    sevenDays(1),
    oneMonth(2),
    threeMonths(3),
    sixMonths(4),
    oneYear(5),
    all(6);

    private final int value;

    SoldStatisticsChartTimelineAppEnum(int value) {
        this.value = value;
    }

    /**
     * This is a linear search over the constants, so fromValue(3) gives threeMonths; any code
     * outside 1 to 6, such as 0, throws IllegalArgumentException.
     */
    public static SoldStatisticsChartTimelineAppEnum fromValue(int i) {
        for (SoldStatisticsChartTimelineAppEnum v : values()) {
            if (v.value == i) {
                return v;
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public int getIntValue() {
        return value;
    }
}
