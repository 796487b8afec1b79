/*
 * Maps deck-section codes 0, 1 and 2 to Main, Sideboard and Extra, and back. getValue and
 * getIntValue agree.
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

/**
 * Part of a deck a deck card belongs to (DeckCard.Type).
 */
public enum DeckCardTypeEnumServiceEnum implements EnumValueBase {

    Main(0),
    Sideboard(1),
    Extra(2);

    private final int value;

    DeckCardTypeEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the constants: fromValue(2) returns Extra, and fromValue(3) throws
     * IllegalArgumentException with no message.
     */
    public static DeckCardTypeEnumServiceEnum fromValue(int i) {
        for (DeckCardTypeEnumServiceEnum v : values()) {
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
