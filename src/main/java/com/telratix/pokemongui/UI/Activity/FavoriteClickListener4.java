/*
 * Toggles the current model in and out of the favorites store, using the clicked view's tag as the
 * on/off state and swapping the favorite button's icon to match.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.storysoftstudio.freehdmovies.R;

class FavoriteClickListener4 implements View.OnClickListener {

	final M4UMovieDetailActivity activity;

	FavoriteClickListener4(M4UMovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must be set before the first click; any value other than grey, in any letter
		// case, is treated as already favorited.
		if (v.getTag().toString().equalsIgnoreCase("grey")) {
            com.telratix.pokemongui.Control.FavoriteManager.getInstance().addFavorite(this.activity, this.activity.model);
			v.setTag("red");

			this.activity.favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
		} else {
            com.telratix.pokemongui.Control.FavoriteManager.getInstance().removeFavorite(this.activity, this.activity.model);
			v.setTag("grey");

			this.activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
		}
	}
}
