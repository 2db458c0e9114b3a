/*
 * Opens the configured NoticeUrl through a VIEW intent when the splash notice's button is pressed.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

class SplashNoticeOpenUrlListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final SplashActivity activity;

    SplashNoticeOpenUrlListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // If no activity can handle the url, the exception is only printed and the splash screen
        // stays open; a missing NoticeUrl makes toString throw, and that exception is not caught
        // here.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.configMap.get("NoticeUrl").toString()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }
}
