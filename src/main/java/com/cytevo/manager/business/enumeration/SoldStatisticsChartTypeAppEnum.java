package com.cytevo.manager.business.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Kind of the sold-list charts: running totals or per-period variation; the code is what the preferences store.
 */
public enum SoldStatisticsChartTypeAppEnum implements EnumValueBase {

    totals(1),
    variation(2);

    private final int value;

    SoldStatisticsChartTypeAppEnum(int value) {
        this.value = value;
    }

    public static SoldStatisticsChartTypeAppEnum fromValue(int i) {
        for (SoldStatisticsChartTypeAppEnum v : values()) {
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
