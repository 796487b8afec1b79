/*
 * Two-way mapping between the trade-list access codes and constants. Both getValue and getIntValue
 * return the same code.
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Who may see the user's trade list (Preferences.tradeListAccess); fromValue throws for any other code.
 */
public enum AccessEnumServiceEnum implements EnumValueBase {

    Private(0),
    Public(1);

    private final int value;

    AccessEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the constants: fromValue(1) returns Public, and fromValue(2) throws
     * IllegalArgumentException with no message.
     */
    public static AccessEnumServiceEnum fromValue(int i) {
        for (AccessEnumServiceEnum v : values()) {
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
