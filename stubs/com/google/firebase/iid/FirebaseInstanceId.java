package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID's FirebaseInstanceId, a plain stand-in of the push service:
 * a() = getInstance, c() = getToken, a token made on this device the first time it is asked for.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId a() {
        return instance;
    }

    public synchronized String c() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
