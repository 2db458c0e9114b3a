/*
 * Toggles the shown movieInfo in FavoriteManager and keeps the state in the clicked view's tag:
 * "grey" means not saved and "red" means saved. The favorite button's icon is switched to match.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class FavoriteClickListener7 implements View.OnClickListener {
    final WatchMovieDetailActivity activity;

    FavoriteClickListener7(WatchMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any tag other than grey, in any letter case, counts as saved; a view without a tag would
        // throw here.
        if (v.getTag().toString().equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(activity, activity.movieInfo);
            v.setTag("red");
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
        } else {
            FavoriteManager.getInstance().removeFavorite(activity, activity.movieInfo);
            v.setTag("grey");
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
        }
    }
}
