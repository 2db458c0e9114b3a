package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult, a plain stand-in of
 * the player service. The player here always initialises, so no failure is ever reported; a() is
 * the shortened isUserRecoverableError.
 */
public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    public boolean a() {
        return isUserRecoverableError();
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is missing or out of date (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
