// Stand-in for Firebase Crashlytics (not served here): reports go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Records non-fatal exceptions, custom keys, the user id and breadcrumbs in the log under the tag
 * "Crashlytics".
 */
public final class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, "key " + key + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "userId " + id);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
