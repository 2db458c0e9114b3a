/*
 * Click handler that closes FreeMovieDetailActivity by calling finish, so the user returns to the
 * screen beneath it.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class FreeMovieCloseListener implements View.OnClickListener {

    final FreeMovieDetailActivity activity;

    FreeMovieCloseListener(FreeMovieDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
