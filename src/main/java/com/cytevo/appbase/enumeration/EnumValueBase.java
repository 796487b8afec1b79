package com.cytevo.appbase.enumeration;

/**
 * An enumeration whose constants carry the integer value the API and the database use.
 */
public interface EnumValueBase {

    int getIntValue();
}
