package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage.Notification under the shortened name c_2
 * that NotificationService uses; a plain stand-in of the push service. a() = getTitle,
 * b() = getBody.
 */
public final class c_2 {
    private final String title;
    private final String body;

    c_2(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String a() {
        return title;
    }

    public String b() {
        return body;
    }
}
