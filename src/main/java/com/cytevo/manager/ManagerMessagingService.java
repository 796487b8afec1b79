package com.cytevo.manager;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.business.action.GetNewUserDeviceAction;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The push messages: a database update sets the download-update flag; each message posts a
 * notification of its own on the channel SplashActivity creates, whose tap starts SplashActivity
 * with the message's data as extras. A new messaging token goes to this device's row.
 */
public class ManagerMessagingService extends FirebaseMessagingService {

    private static final String DATABASE_UPDATE = "DATABASE_UPDATE";
    /** The last notification id and request code given, counted on from the clock so that a new process gives new ones. */
    private static final AtomicInteger lastId = new AtomicInteger((int) System.currentTimeMillis());

    @Override
    public void onNewToken(String token) {
        BusHelper.getInstance().post(new GetNewUserDeviceAction(token));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intent intent = new Intent(this, SplashActivity.class);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        if (data.containsKey(DATABASE_UPDATE)) {
            // SplashActivity reads this extra as a boolean, the others as text
            intent.putExtra(DATABASE_UPDATE, Boolean.parseBoolean(data.get(DATABASE_UPDATE)));
            ManagerPreferencesHelper.getInstance().setDownloadUpdate(true);
        }
        int id = lastId.incrementAndGet();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_alert_menu_30dp)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }
}
