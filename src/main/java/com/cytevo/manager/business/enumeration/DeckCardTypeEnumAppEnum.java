/*
 * Maps the part of a deck a card sits in to an integer code and back.
 */
package com.cytevo.manager.business.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * App-side part of a deck; codes match DeckCardTypeEnumServiceEnum.
 */
public enum DeckCardTypeEnumAppEnum implements EnumValueBase {

    Main(0),
    Sideboard(1),
    Extra(2);

    private final int value;

    DeckCardTypeEnumAppEnum(int value) {
        this.value = value;
    }

    /**
     * Checks every constant for the code, so fromValue(2) gives Extra; any code outside 0 to 2
     * throws IllegalArgumentException.
     */
    public static DeckCardTypeEnumAppEnum fromValue(int i) {
        for (DeckCardTypeEnumAppEnum v : values()) {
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
