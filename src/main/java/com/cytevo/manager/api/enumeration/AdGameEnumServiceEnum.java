/*
 * Pairs ad game categories with fixed integer codes: getValue and getIntValue both return a
 * member's code, and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum AdGameEnumServiceEnum implements EnumValueBase {

    All(1),
    MTG(2),
    Poke(3),
    YGO(4),
    FaB(5),

    Unknown(99);

    private final int value;
    AdGameEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AdGameEnumServiceEnum fromValue(int i) {
        AdGameEnumServiceEnum result = null;
        for (AdGameEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // Codes outside 1 to 5 and 99, such as 0 or 6, throw IllegalArgumentException instead of
        // falling back to Unknown.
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
