/*
 * Wraps the Crashlytics instance in static methods that record non-fatal exceptions, log lines,
 * custom keys and the user id. setup must run first, since it assigns mFirebaseCrashlytics and
 * then tags reports with the stored profile username.
 */
package com.cytevo.manager.helper;

import android.content.Context;
import android.util.Pair;

import com.cytevo.appbase.helper.StringHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class FirebaseCrashlyticsHelper {

    private static FirebaseCrashlyticsHelper instance = new FirebaseCrashlyticsHelper();
    private static Context context;
    public static FirebaseCrashlytics mFirebaseCrashlytics;

    public static void setup(Context c) {
        context = c;
        mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
        updateUserId();
    }

    public static void updateUserId() {
        String userId = ManagerPreferencesHelper.getInstance().getProfileUsername();
        mFirebaseCrashlytics.setUserId(userId);
    }

    // --- Crash Capture ---

    public static void nonFatalException(Throwable exception) {
        mFirebaseCrashlytics.recordException(exception);
    }

    public static void nonFatalException(Throwable exception, List<Pair<String, String>> extraKeys) {
        for (Pair<String, String> extraKey : extraKeys) {
            // Pairs whose key fails StringHelper.isNotNullOrEmpty are skipped, and a null value is
            // stored as the text "null"; the keys are set before recordException so they go with
            // this report.
            if (StringHelper.isNotNullOrEmpty(extraKey.first)) mFirebaseCrashlytics.setCustomKey(extraKey.first, (extraKey.second == null ? "null" : extraKey.second));
        }
        mFirebaseCrashlytics.recordException(exception);
    }

    public static void log(String message) {
        mFirebaseCrashlytics.log(message);
    }
}
