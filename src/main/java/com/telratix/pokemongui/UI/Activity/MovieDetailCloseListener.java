/*
 * Closes the movie detail screen by finishing its MeliMovieDetailActivity when the attached view
 * is clicked.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class MovieDetailCloseListener implements View.OnClickListener {
    final MeliMovieDetailActivity activity;

    MovieDetailCloseListener(MeliMovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
