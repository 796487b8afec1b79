/*
 * Converts a top-cards time span to its integer code and back.
 */
package com.cytevo.manager.business.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Time span of a top-sold-cards tab; the code travels in the tab's arguments.
 */
public enum SoldStatisticsTopCardTypeAppEnum implements EnumValueBase {

    daily(1),
    monthly(2),
    yearly(3),
    max(4);

    private final int value;

    SoldStatisticsTopCardTypeAppEnum(int value) {
        this.value = value;
    }

    /**
     * Returns the constant whose code equals i, so 4 gives max; a code with no constant throws
     * IllegalArgumentException instead of returning null.
     */
    public static SoldStatisticsTopCardTypeAppEnum fromValue(int i) {
        for (SoldStatisticsTopCardTypeAppEnum v : values()) {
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
