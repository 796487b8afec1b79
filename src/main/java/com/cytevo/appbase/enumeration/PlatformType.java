package com.cytevo.appbase.enumeration;

/**
 * The platform a user device runs on; stored as its int value.
 */
public enum PlatformType implements EnumValueBase {

    Unknown(0),
    Android(1);

    private final int value;

    PlatformType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * The constant with that value, Unknown for any other.
     */
    public static PlatformType fromValue(int value) {
        for (PlatformType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Unknown;
    }
}
