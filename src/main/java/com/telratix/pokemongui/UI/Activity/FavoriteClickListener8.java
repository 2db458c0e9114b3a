/*
 * Toggles the activity's movie in and out of the favorites, using the clicked view's tag to hold
 * the current state.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class FavoriteClickListener8 implements View.OnClickListener {
    final BackupMovieDetailActivity activity;

    FavoriteClickListener8(BackupMovieDetailActivity backupMovieDetailActivity) {
        this.activity = backupMovieDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // A tag of "grey" in any case means the movie is not yet a favorite: it is added and the
        // tag becomes "red". Any other tag removes it. A view without a tag throws on toString.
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
