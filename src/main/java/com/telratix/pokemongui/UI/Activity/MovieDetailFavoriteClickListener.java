/*
 * Toggles the current movie's favorite state, using the clicked view's tag as the stored state.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class MovieDetailFavoriteClickListener implements View.OnClickListener {
    final MovieDetailActivity activity;

    MovieDetailFavoriteClickListener(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be set before the first click. A tag of grey, in any case, adds the
        // favorite and turns the tag red. Any other value removes it and turns the tag grey. The
        // heart icon is swapped to match.
        if (v.getTag().toString().equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(this.activity, this.activity.model);
            v.setTag("red");
            this.activity.favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            return;
        }
        FavoriteManager.getInstance().removeFavorite(this.activity, this.activity.model);
        v.setTag("grey");
        this.activity.favoriteView.setImageResource(R.drawable.ic_favorite);
    }
}
