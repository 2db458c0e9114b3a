/*
 * Turns each incoming Firebase message into a single notification that opens the app. The handler
 * a reads the message's data map and its notification part. When the notification part is present,
 * its a() and b() values become the title and text; otherwise a non-empty data map supplies
 * "title" and "body". Both branches use the data map's "bigText" entry as the expanded text, and
 * messages with neither part show nothing.
 */
package com.telratix.pokemongui.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.c_2;
import com.storysoftstudio.freehdmovies.R;

import java.util.Map;

public class NotificationService extends FirebaseMessagingService {
    @Override
    public void a(final com.google.firebase.messaging.b_2 remoteMessage) {
        if (remoteMessage.a().size() > 0) {
        }
        if (remoteMessage.b() != null) {
        }
        Map<String, String> data = remoteMessage.a();
        c_2 notification = remoteMessage.b();
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The style is built before the branch, so both paths expand to the same "bigText" value;
        // when that key is absent, Map.get yields null and that null is what bigText receives.
        bigTextStyle.bigText(data.get("bigText"));

        if (notification != null) {

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(notification.a())
                    .setContentText(notification.b())
                    .setStyle(bigTextStyle)
                    .setAutoCancel(true);
            // getLaunchIntentForPackage resolves the app's own launcher activity; request code 0
            // with FLAG_UPDATE_CURRENT makes a later PendingIntent update the extras of the
            // existing one instead of creating another.
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManager notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
            // The fixed id 0 makes each new message replace the notification already shown instead
            // of stacking beside it.
            notificationManager.notify(0, notificationBuilder.build());
        } else if (remoteMessage.a().size() > 0) {
            // Data-only branch: same layout, but the title and text come from the "title" and
            // "body" data keys.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(data.get("title"))
                    .setContentText(data.get("body"))
                    .setStyle(bigTextStyle)
                    .setAutoCancel(true);
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManager notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(0, notificationBuilder.build());
        }

    }

}
