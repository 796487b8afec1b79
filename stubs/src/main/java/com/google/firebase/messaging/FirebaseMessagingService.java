// Stand-in for Firebase Cloud Messaging's service (not served here): the push host (the launcher, a
// test) hands it the messages and the token, as the Firebase library does on a device.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's messaging service extends this one and takes the messages and new tokens it is given.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
