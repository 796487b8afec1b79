/*
 * Maps store code 1 to GooglePlay and back. It has a single constant, and getValue equals
 * getIntValue.
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Store a purchase was made in.
 */
public enum PurchaseStoreServiceEnum implements EnumValueBase {

    GooglePlay(1);

    private final int value;

    PurchaseStoreServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 1 is accepted: fromValue(1) gives GooglePlay, and any other code throws
     * IllegalArgumentException with no message.
     */
    public static PurchaseStoreServiceEnum fromValue(int i) {
        for (PurchaseStoreServiceEnum v : values()) {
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
