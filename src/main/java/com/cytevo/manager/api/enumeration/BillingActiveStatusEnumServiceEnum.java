/*
 * Maps the single purchase-state code 1 to Active and back. getValue and getIntValue return the
 * same number.
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * State of a reported store purchase.
 */
public enum BillingActiveStatusEnumServiceEnum implements EnumValueBase {

    Active(1);

    private final int value;

    BillingActiveStatusEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 1 matches: fromValue(1) gives Active, while 0 or any other code throws
     * IllegalArgumentException with no message.
     */
    public static BillingActiveStatusEnumServiceEnum fromValue(int i) {
        for (BillingActiveStatusEnumServiceEnum v : values()) {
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
