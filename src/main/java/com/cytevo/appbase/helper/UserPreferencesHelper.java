package com.cytevo.appbase.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the signed-in user's values (profile, subscription, sync state), kept in a
 * SharedPreferences file of their own apart from the app settings.
 */
public final class UserPreferencesHelper {

    private static final String FILE_NAME = "user_preferences";
    private static final String USERNAME = "username";

    private UserPreferencesHelper() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getUsername(Context context) {
        return getPreferences(context, USERNAME, (String) null);
    }

    public static void setUsername(Context context, String username) {
        setPreferences(context, USERNAME, username);
    }

    public static String getPreferences(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean getPreferences(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static int getPreferences(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static long getPreferences(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static void setPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setPreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setPreferences(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void setPreferences(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }
}
