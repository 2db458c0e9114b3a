/*
 * Click handler that closes its HDOMovieDetailActivity by calling finish() on every click.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class HdoCloseClickListener
    implements android.view.View.OnClickListener {
    final HDOMovieDetailActivity activity;

    HdoCloseClickListener(HDOMovieDetailActivity hdomoviedetailactivity) {
        super();
        activity = hdomoviedetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
