// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): a data message, built
// from a Bundle of text values as the library builds it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A pushed message: its data, key to value.
 */
public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) data.put(key, bundle.getString(key));
        return data;
    }
}
