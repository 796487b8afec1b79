package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * How often the server mails a collection report (Preferences.emailReportFrequency). The codes are not known to this app; fromValue throws for every code.
 */
public enum EmailReportFrequencyEnumServiceEnum implements EnumValueBase {

    ;

    private final int value;

    EmailReportFrequencyEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EmailReportFrequencyEnumServiceEnum fromValue(int i) {
        for (EmailReportFrequencyEnumServiceEnum v : values()) {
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
