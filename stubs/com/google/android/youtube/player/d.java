package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult under the shortened
 * name d; a plain stand-in of the player service. a() = isUserRecoverableError,
 * a(Activity, int) = getErrorDialog. Never reported: the player here always initialises.
 */
public enum d {
    SUCCESS, SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, INTERNAL_ERROR;

    public boolean a() {
        return YouTubeInitializationResult.valueOf(name()).isUserRecoverableError();
    }

    public Dialog a(Activity activity, int requestCode) {
        return YouTubeInitializationResult.valueOf(name()).getErrorDialog(activity, requestCode);
    }
}
