/*
 * Toggles whether the activity's videoModel is a favorite, keeping the state in the clicked view's
 * tag. A tag of "grey" adds the video through the FavoriteManager singleton and shows the pressed
 * heart. Any other tag removes the video and resets the tag to "grey".
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class PlayYoutubeFavoriteClickListener implements View.OnClickListener {
    final PlayYoutubeActivity activity;

    PlayYoutubeFavoriteClickListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String tag = v.getTag().toString();
        // The view needs a tag before the first click, since a null tag makes toString throw here.
        if (tag.equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(v.getContext(), activity.videoModel);
            v.setTag("red");
            activity.favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
        } else {
            FavoriteManager.getInstance().removeFavorite(v.getContext(), activity.videoModel);
            v.setTag("grey");
            activity.favoriteView.setImageResource(R.drawable.ic_favorite);
        }
    }
}
