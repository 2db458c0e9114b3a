/*
 * Click handler for the main server: it requests a stream from linkList at index 0 with the flag
 * true, which is the pair the alternate listener uses with false and 1.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class FreeMovieServerPlayListener implements View.OnClickListener {

    final FreeMovieDetailActivity activity;

    FreeMovieServerPlayListener(FreeMovieDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestStream(true, activity.linkList, 0);
    }

}
