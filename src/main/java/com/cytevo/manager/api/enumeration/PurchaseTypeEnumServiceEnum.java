/*
 * Maps purchase-kind code 1 to Subscription and back. It has a single constant, and getValue
 * equals getIntValue.
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Kind of a reported purchase.
 */
public enum PurchaseTypeEnumServiceEnum implements EnumValueBase {

    Subscription(1);

    private final int value;

    PurchaseTypeEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 1 is accepted: fromValue(1) gives Subscription, and any other code, 0 included, throws
     * IllegalArgumentException.
     */
    public static PurchaseTypeEnumServiceEnum fromValue(int i) {
        for (PurchaseTypeEnumServiceEnum v : values()) {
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
