package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage under the shortened name b_2 that
 * NotificationService uses; a plain stand-in of the push service. a() = getData,
 * b() = getNotification (null for a data-only message).
 */
public final class b_2 {
    private final Map<String, String> data;
    private final c_2 notification;

    /** A message with data (may be empty) and, when title or body is given, a notification. */
    public b_2(Map<String, String> data, String title, String body) {
        this.data = data == null ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, String>(data));
        this.notification = title == null && body == null ? null : new c_2(title, body);
    }

    public Map<String, String> a() {
        return data;
    }

    public c_2 b() {
        return notification;
    }
}
