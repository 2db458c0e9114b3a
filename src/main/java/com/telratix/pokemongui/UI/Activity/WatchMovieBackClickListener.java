/*
 * Click listener that closes the movie detail screen by finishing its activity, whichever view was
 * clicked.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class WatchMovieBackClickListener implements View.OnClickListener {
    final WatchMovieDetailActivity activity;

    WatchMovieBackClickListener(WatchMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
