/*
 * Toggles whether the detail screen's model is a favorite, using the clicked view's tag as the
 * state: "grey" means not yet added, and each click flips the tag and the icon on
 * activity.favoriteView together.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class FavoriteClickListener5 implements View.OnClickListener {
    final MeliMovieDetailActivity activity;

    FavoriteClickListener5(MeliMovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be set before the first click, since a null tag makes toString throw; any
        // value other than "grey", in any case, is treated as already added and removes the
        // favorite.
        if (view.getTag().toString().equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(this.activity, this.activity.model);
            view.setTag("red");
            this.activity.favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            return;
        }
        FavoriteManager.getInstance().removeFavorite(this.activity, this.activity.model);
        view.setTag("grey");
        this.activity.favoriteView.setImageResource(R.drawable.ic_favorite);
    }
}
