package com.telratix.pokemongui.Service;

import android.app.NotificationManager;

/**
 * A shown notification: the manager that posted it and its id, as NotificationCanceller needs
 * them to take it down later.
 */
class NotificationInfo {
    final NotificationManager notificationManager;
    final int id;

    NotificationInfo(NotificationManager notificationManager, int id) {
        this.notificationManager = notificationManager;
        this.id = id;
    }
}
