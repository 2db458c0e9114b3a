package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Instance ID's FirebaseInstanceIdService, a plain stand-in of the push
 * service: a Service whose a() = onTokenRefresh runs when a test hands it a token refresh.
 */
public class FirebaseInstanceIdService extends Service {
    public void a() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
