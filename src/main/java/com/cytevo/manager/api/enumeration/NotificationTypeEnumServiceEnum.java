package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Kind of a server notification (Notification.type). The codes are not known to this app; fromValue throws for every code.
 */
public enum NotificationTypeEnumServiceEnum implements EnumValueBase {

    ;

    private final int value;

    NotificationTypeEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NotificationTypeEnumServiceEnum fromValue(int i) {
        for (NotificationTypeEnumServiceEnum v : values()) {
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
