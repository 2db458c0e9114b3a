/*
 * Toggles the shown Go movie as a favourite, using the clicked view's tag as the state flag. A tag
 * of "grey" means it is not yet a favourite, so the movie is added and the icon turns to the
 * pressed image.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class GoMovieFavoriteListener implements View.OnClickListener {

    final GoMovieDetailActivity activity;

    GoMovieFavoriteListener(GoMovieDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The tag must be set before the first click, because a null tag makes toString throw. The
        // comparison ignores case, and any tag other than "grey" takes the remove branch.
        if (v.getTag().toString().equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(activity, activity.model);
            v.setTag("red");
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
        }
        else {
            FavoriteManager.getInstance().removeFavorite(activity, activity.model);
            v.setTag("grey");
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
        }
    }

}
