package com.cytevo.appbase.enumeration;

/**
 * Whether a record such as a price alert is active; stored as its int value, 0 for active.
 */
public enum ActiveStatus implements EnumValueBase {

    Active(0),
    Inactive(1);

    private final int value;

    ActiveStatus(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }
}
