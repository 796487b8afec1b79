/*
 * Pairs ad preconditions, mostly as opposite pairs, with fixed integer codes: getValue and
 * getIntValue both return a member's code, and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum AdPreconditionEnumServiceEnum implements EnumValueBase {

    IsDragonRider(1),
    IsNotDragonRider(2),
    IsPremiumUser(3),
    IsNotPremiumUser(4),
    IsLoggedIn(5),
    IsNotLoggedIn (6),
    None(99);

    private final int value;
    AdPreconditionEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AdPreconditionEnumServiceEnum fromValue(int i) {
        AdPreconditionEnumServiceEnum result = null;
        for (AdPreconditionEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // Codes outside 1 to 6 and 99, such as 7, throw IllegalArgumentException instead of
        // returning None.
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
