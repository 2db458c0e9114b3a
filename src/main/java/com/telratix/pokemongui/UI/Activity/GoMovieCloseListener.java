/*
 * Click handler that closes GoMovieDetailActivity by calling finish, so the user returns to the
 * screen beneath it.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class GoMovieCloseListener implements View.OnClickListener {

    final GoMovieDetailActivity activity;

    GoMovieCloseListener(GoMovieDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
