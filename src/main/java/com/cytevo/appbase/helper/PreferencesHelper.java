/*
 * Every getter and setter opens the same private file named after the package plus "_preferences",
 * the name the platform's default preferences use. Each setter applies its single change
 * asynchronously, and commitPreferences blocks until the writes land. Dates are stored as a long,
 * and a null date removes the key, so absence and null mean the same.
 */
package com.cytevo.appbase.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Typed access to the app's default SharedPreferences file; dates are kept as epoch milliseconds.
 */
public final class PreferencesHelper {

    private PreferencesHelper() {
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getPreferences(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean getPreferences(Context context, String key, boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static int getPreferences(Context context, String key, int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static long getPreferences(Context context, String key, long defaultValue) {
        // Reading a key stored with another type, such as an int read here as a long, throws
        // ClassCastException.
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    public static float getPreferences(Context context, String key, float defaultValue) {
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    /** A stored date is kept as its time; none stored gives the default, or the time 0 (never) when that is null. */
    public static Date getPreferences(Context context, String key, Date defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        // Example: with the key absent and a null default, getLong gives 0, so the result is new
        // Date(0). With the key absent and a default given, that default object is returned. With
        // the key present, the default is ignored.
        return preferences.contains(key) || defaultValue == null ? new Date(preferences.getLong(key, 0L)) : defaultValue;
    }

    public static void setPreferences(Context context, String key, String value) {
        // apply updates memory at once and the disk in the background; a null value removes the
        // key.
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setPreferences(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setPreferences(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void setPreferences(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static void setPreferences(Context context, String key, float value) {
        getSharedPreferences(context).edit().putFloat(key, value).apply();
    }

    public static void setPreferences(Context context, String key, Date value) {
        if (value == null) {
            // Stored as absence, so a later read gives the default, or new Date(0) when the
            // default is null.
            removePreferences(context, key);
        } else {
            getSharedPreferences(context).edit().putLong(key, value.getTime()).apply();
        }
    }

    public static void removePreferences(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Waits until the pending writes are on disk.
     */
    public static void commitPreferences(Context context) {
        // Commits an empty edit synchronously; commit blocks until earlier applies and itself are
        // written.
        getSharedPreferences(context).edit().commit();
    }
}
