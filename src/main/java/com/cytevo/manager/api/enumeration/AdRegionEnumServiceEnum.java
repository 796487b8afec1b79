/*
 * Pairs ad regions with fixed integer codes: getValue and getIntValue both return a member's code,
 * and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum AdRegionEnumServiceEnum implements EnumValueBase {

    USCanada(1),
    EU(2),
    Asia(3),
    All(98),
    None(99);

    private final int value;
    AdRegionEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AdRegionEnumServiceEnum fromValue(int i) {
        AdRegionEnumServiceEnum result = null;
        for (AdRegionEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // Only 1, 2, 3, 98 and 99 resolve; a code such as 4 throws IllegalArgumentException
        // instead of returning None.
        if (result == null) {
            throw new IllegalArgumentException();
        }
        return result;
    }

    @Override
    public int getIntValue() {
        return value;
    }
}
