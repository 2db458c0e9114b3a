/*
 * A dialog button callback that builds a plain-text ACTION_SEND intent carrying this package's
 * store URL. It starts the intent inside a chooser titled with the share string, so the user picks
 * the target app each time.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.storysoftstudio.freehdmovies.R;

/**
 * Shares this app's store link through the system chooser.
 */
class ShareAppCallback implements MaterialDialog.SingleButtonCallback {
    final BaseActivity2 activity;

    ShareAppCallback(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The id parameter is the running package name, so the link always matches this build.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
