/*
 * Holds one AZMovieDetailActivity and finishes it on every click of the view this listener is set
 * on.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class AZMovieDetailBackListener implements View.OnClickListener {

    final AZMovieDetailActivity activity;

    AZMovieDetailBackListener(AZMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
