/*
 * Shows or hides the playlist screen's description panel, using the clicked view's tag as the
 * state. A tag of "up" shows the panel, sets the tag to "down" and the down arrow; any other tag
 * hides it and sets "up".
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.storysoftstudio.freehdmovies.R;

class PlayListExpandClickListener implements View.OnClickListener {
    final PlayListYoutubeActivity activity;

    PlayListExpandClickListener(PlayListYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view needs a tag before the first click, since a null tag makes toString throw; the
        // comparison ignores case.
        if (v.getTag().toString().equalsIgnoreCase("up")) {
            activity.descriptionView.setVisibility(View.VISIBLE);
            v.setTag("down");
            activity.arrowView.setImageResource(R.drawable.ic_arrow_down);
        } else {
            activity.descriptionView.setVisibility(View.GONE);
            v.setTag("up");
            activity.arrowView.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
