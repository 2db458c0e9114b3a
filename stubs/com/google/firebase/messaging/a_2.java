package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging under the shortened name a_2 that
 * VODFirebaseInstanceIdService uses; a plain stand-in of the push service. a() = getInstance,
 * a(String) = subscribeToTopic, which records the topic (getTopics, for tests).
 */
public final class a_2 {
    private static final a_2 instance = new a_2();

    private final Set<String> topics = new LinkedHashSet<String>();

    private a_2() {
    }

    public static a_2 a() {
        return instance;
    }

    public synchronized void a(String topic) {
        topics.add(topic);
    }

    /** For tests: the topics subscribed to so far. */
    public synchronized Set<String> getTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<String>(topics));
    }
}
