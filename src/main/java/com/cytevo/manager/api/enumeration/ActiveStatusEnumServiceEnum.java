package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * State of a price alert (AlertCard.ActiveStatus); 0 is active, as the lists count of active alerts reads.
 */
public enum ActiveStatusEnumServiceEnum implements EnumValueBase {

    Active(0),
    Inactive(1);

    private final int value;

    ActiveStatusEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ActiveStatusEnumServiceEnum fromValue(int i) {
        for (ActiveStatusEnumServiceEnum v : values()) {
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
