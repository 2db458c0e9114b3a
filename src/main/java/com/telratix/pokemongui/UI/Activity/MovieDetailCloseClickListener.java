/*
 * Click listener that closes the movie detail screen by finishing its activity, whatever view was
 * clicked.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class MovieDetailCloseClickListener implements View.OnClickListener {
    final MovieDetailActivity activity;

    MovieDetailCloseClickListener(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
