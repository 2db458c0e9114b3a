/*
 * Runnable that, when run, cancels the notification whose id is the holder's id plus 1000, using
 * the holder's own NotificationManager.
 */
package com.telratix.pokemongui.Service;

class NotificationCanceller implements Runnable {
    final NotificationInfo holder;

    NotificationCanceller(NotificationInfo h) {
        holder = h;
    }

    @Override
    public void run() {
        holder.notificationManager.cancel(holder.id + 1000);
    }
}
