/*
 * Click handler for the alternate server: it requests a stream from linkList at index 1 with the
 * flag false, which is the pair FreeMovieServerPlayListener uses with true and 0.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class FreeMovieAltServerPlayListener implements View.OnClickListener {

    final FreeMovieDetailActivity activity;

    FreeMovieAltServerPlayListener(FreeMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestStream(false, activity.linkList, 1);
    }
}
