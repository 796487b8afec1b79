package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Condition of a card on the wire and in SOLDCARD; the value is also the 1-based index of its icon.
 */
public enum ConditionEnumServiceEnum implements EnumValueBase {

    Mint(1),
    NearMint(2),
    Excellent(3),
    Good(4),
    LightPlayed(5),
    Played(6),
    Poor(7);

    private final int value;

    ConditionEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConditionEnumServiceEnum fromValue(int i) {
        for (ConditionEnumServiceEnum v : values()) {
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
