/*
 * Favorite toggle for the HDO detail screen: the clicked view's tag holds the state, with "grey"
 * meaning not saved. Each click flips the state through FavoriteManager and swaps the
 * favoriteButton icon.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class HdoFavoriteClickListener
    implements android.view.View.OnClickListener {
    final HDOMovieDetailActivity activity;

    HdoFavoriteClickListener(HDOMovieDetailActivity hdomoviedetailactivity) {
        super();
        activity = hdomoviedetailactivity;
    }

    @Override
    public void onClick(View view) {
        // Any tag other than "grey", in any letter case, counts as saved and is removed; a null
        // tag throws here.
        if(view.getTag().toString().equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(activity, activity.model);
            view.setTag("red");
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
        } else {
            FavoriteManager.getInstance().removeFavorite(activity, activity.model);
            view.setTag("grey");
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
        }
    }
}
