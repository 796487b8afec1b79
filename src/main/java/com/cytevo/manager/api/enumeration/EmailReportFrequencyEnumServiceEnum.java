/*
 * Maps the report-frequency codes 0 to 3 to constants and back. Never is code 0. getValue and
 * getIntValue return the same number.
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * How often the server mails a collection report (Preferences.emailReportFrequency); fromValue throws for any other code.
 */
public enum EmailReportFrequencyEnumServiceEnum implements EnumValueBase {

    Never(0),
    Daily(1),
    Weekly(2),
    Monthly(3);

    private final int value;

    EmailReportFrequencyEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the constants: fromValue(2) returns Weekly, and fromValue(4) or a negative
     * code throws IllegalArgumentException.
     */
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
