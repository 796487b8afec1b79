// Stand-in for Firebase Performance's OkHttp hook (not served here): the call runs unmeasured.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Runs OkHttp calls as they are.
 */
public final class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
