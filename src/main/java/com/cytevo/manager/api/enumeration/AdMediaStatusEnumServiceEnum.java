/*
 * Pairs ad media statuses with fixed integer codes: getValue and getIntValue both return a
 * member's code, and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum AdMediaStatusEnumServiceEnum implements EnumValueBase {

    Available(1),
    Archived(5),
    None(99);

    private final int value;
    AdMediaStatusEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AdMediaStatusEnumServiceEnum fromValue(int i) {
        AdMediaStatusEnumServiceEnum result = null;
        for (AdMediaStatusEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // Only 1, 5 and 99 resolve; any other code, such as 2, throws IllegalArgumentException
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
