/*
 * Pairs media formats with fixed integer codes: getValue and getIntValue both return a member's
 * code, and fromValue finds the member by scanning values().
 */
package com.cytevo.manager.api.enumeration;

import com.cytevo.appbase.enumeration.EnumValueBase;

public enum MediaTypeEnumServiceEnum implements EnumValueBase {

    PNG(1),
    GIF(2),
    Lottie(3),
    MP4(10),
    Other(99);

    private final int value;
    MediaTypeEnumServiceEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MediaTypeEnumServiceEnum fromValue(int i) {
        MediaTypeEnumServiceEnum result = null;
        for (MediaTypeEnumServiceEnum v : values()) {
            if (v.value == i) {
                result = v;
                break;
            }
        }
        // The codes have a gap after 3, so a code such as 4 throws IllegalArgumentException, as
        // does any code other than 1, 2, 3, 10 and 99.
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
