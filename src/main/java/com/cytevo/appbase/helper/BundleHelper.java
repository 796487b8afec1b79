/*
 * Writes argument values into a Bundle with put, which picks the typed putter from the value's
 * runtime class, and reads them back with getters that return null or 0 when the bundle itself is
 * null. The order of put's checks decides which entry type a value gets.
 */
package com.cytevo.appbase.helper;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Puts any argument value in a Bundle under the matching typed entry and reads it back.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void put(Bundle bundle, String key, Object value) {
        // Null removes any existing entry instead of storing null, so a later getString or
        // getNullableLong returns null.
        if (value == null) {
            bundle.remove(key);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Parcelable) {
            // Parcelable is checked before Serializable, so a value that is both is stored as
            // Parcelable.
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty()
                && ((ArrayList<?>) value).get(0) instanceof Parcelable) {
            bundle.putParcelableArrayList(key, (ArrayList<? extends Parcelable>) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("Unsupported bundle value for " + key + ": " + value.getClass());
        }
    }

    public static String getString(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getString(key);
    }

    public static int getInt(Bundle bundle, String key) {
        // A missing key also gives 0, the same as a stored 0; for longs, getNullableLong tells the
        // two apart.
        return bundle == null ? 0 : bundle.getInt(key);
    }

    public static long getLong(Bundle bundle, String key) {
        return bundle == null ? 0L : bundle.getLong(key);
    }

    /**
     * The stored long, or null when the key is absent.
     */
    public static Long getNullableLong(Bundle bundle, String key) {
        return bundle == null || !bundle.containsKey(key) ? null : bundle.getLong(key);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        return bundle == null ? null : (T) bundle.getParcelable(key);
    }
}
