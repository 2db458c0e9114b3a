/*
 * Click handler that closes BackupMovieDetailActivity by calling finish on the activity it was
 * built with.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class BackupCloseClickListener implements View.OnClickListener {
    final BackupMovieDetailActivity activity;

    BackupCloseClickListener(BackupMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
