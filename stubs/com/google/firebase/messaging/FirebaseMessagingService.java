package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, a plain stand-in of the push
 * service: a Service whose a(b_2) = onMessageReceived runs when a message is handed to it (no
 * push connection exists here; tests hand messages in).
 */
public class FirebaseMessagingService extends Service {
    public void a(b_2 remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
