/*
 * Toggles whether the activity's currentVideo is a favorite, keeping the state in the clicked
 * view's tag. A tag of "grey" adds the video through the FavoriteManager singleton, then sets the
 * tag to "red" and the pressed heart icon. Any other tag removes the video, then sets the tag back
 * to "grey" and the plain icon.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class PlayListFavoriteClickListener implements View.OnClickListener {
    final PlayListYoutubeActivity activity;

    PlayListFavoriteClickListener(PlayListYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();
        // currentVideo must be set before a click, since its channel title is read for this log
        // line before the toggle runs.
        Logger.info(activity.tag, "mVideoModel Title channel === " + activity.currentVideo.getChannelTitle());
        if (tag.equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(v.getContext(), activity.currentVideo);
            v.setTag("red");
            activity.mFavoriteView.setImageResource(R.drawable.ic_favorite_pressed);
        } else {
            FavoriteManager.getInstance().removeFavorite(v.getContext(), activity.currentVideo);
            v.setTag("grey");
            activity.mFavoriteView.setImageResource(R.drawable.ic_favorite);
        }
    }
}
