/*
 * Used as a dialog button callback, holding the BaseActivity2 it launches from. The market scheme
 * is tried first; when no app can handle it, startActivity throws ActivityNotFoundException and
 * the https store page is opened instead.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;


/**
 * Opens this app's store page to rate it, in the store app or else in the browser.
 */
class RateAppCallback implements MaterialDialog.SingleButtonCallback {
    final BaseActivity2 activity;

    RateAppCallback(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The package name fills the id parameter of both URIs, so the page matches the build that
        // is running.
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
