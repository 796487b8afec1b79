/*
 * Pairs user property categories with fixed integer codes: getValue and getIntValue both return a
 * member's code, and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum UserPropertyTypeEnumServiceEnum implements EnumValueBase {

    Preference(1),
    Achievement(2),
    Stat(3),
    DDCode(4),
    BillingCoupon(5),
    Other(9);

    private final int value;
    UserPropertyTypeEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static UserPropertyTypeEnumServiceEnum fromValue(int i) {
        UserPropertyTypeEnumServiceEnum result = null;
        for (UserPropertyTypeEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // Codes 1 to 5 and 9 resolve; a code in the gap, such as 6, or any other value throws
        // IllegalArgumentException instead of returning Other.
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
