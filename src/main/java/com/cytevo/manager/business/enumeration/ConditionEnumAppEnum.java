package com.cytevo.manager.business.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * App-side card condition; names and codes match ConditionEnumServiceEnum, the code is the 1-based index of its icon.
 */
public enum ConditionEnumAppEnum implements EnumValueBase {

    Mint(1),
    NearMint(2),
    Excellent(3),
    Good(4),
    LightPlayed(5),
    Played(6),
    Poor(7);

    private final int value;

    ConditionEnumAppEnum(int value) {
        this.value = value;
    }

    public static ConditionEnumAppEnum fromValue(int i) {
        for (ConditionEnumAppEnum v : values()) {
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
