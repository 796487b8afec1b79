/*
 * Maps payment-state code 1 to PaymentReceived and back. It has a single constant, and getValue
 * equals getIntValue.
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Payment state of a reported subscription.
 */
public enum SubscriptionPaymentStatusServiceEnum implements EnumValueBase {

    PaymentReceived(1);

    private final int value;

    SubscriptionPaymentStatusServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Only 1 is accepted: fromValue(1) gives PaymentReceived, and any other code, 0 included,
     * throws IllegalArgumentException with no message.
     */
    public static SubscriptionPaymentStatusServiceEnum fromValue(int i) {
        for (SubscriptionPaymentStatusServiceEnum v : values()) {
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
