/*
 * Holds one BiluMovieDetailActivity and finishes it on every click of the view this listener is
 * set on.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class BiluMovieDetailBackListener implements View.OnClickListener {

    final BiluMovieDetailActivity activity;

    BiluMovieDetailBackListener(BiluMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
