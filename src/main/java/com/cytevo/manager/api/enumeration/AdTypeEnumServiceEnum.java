/*
 * Pairs ad display types with fixed integer codes: getValue and getIntValue both return a member's
 * code, and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum AdTypeEnumServiceEnum implements EnumValueBase {

    Banner(1),
    FullScreen(2),
    Other(99);

    private final int value;
    AdTypeEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AdTypeEnumServiceEnum fromValue(int i) {
        AdTypeEnumServiceEnum result = null;
        for (AdTypeEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // Only 1, 2 and 99 resolve; a code such as 3 throws IllegalArgumentException instead of
        // returning Other.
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
