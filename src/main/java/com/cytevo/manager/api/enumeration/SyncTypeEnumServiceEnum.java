/*
 * Pairs sync kinds with fixed integer codes: getValue and getIntValue both return a member's code,
 * and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum SyncTypeEnumServiceEnum implements EnumValueBase {

    Sync(1),
    FullSync(2),
    ReSync(3),
    CleanSync(4),
    FullSyncApp(5);

    private final int value;
    SyncTypeEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SyncTypeEnumServiceEnum fromValue(int i) {
        SyncTypeEnumServiceEnum result = null;
        for (SyncTypeEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // No member acts as a fallback, so any code outside 1 to 5, such as 0, throws
        // IllegalArgumentException.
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
