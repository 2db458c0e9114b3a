/*
 * toggles the current model in and out of favorites and swaps the heart icon to match; the clicked
 * view needs a tag set before its first click
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

class FavoriteClickListener
    implements android.view.View.OnClickListener
{

    final BiluMovieDetailActivity activity;

    FavoriteClickListener(BiluMovieDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        // the view's tag holds the current favorite state
        if (view.getTag().toString().equalsIgnoreCase("grey"))
        {
            // any casing of "grey" counts as not yet a favorite; adding flips the tag to "red"
            FavoriteManager.getInstance().addFavorite(activity, activity.model);
            view.setTag("red");
            activity.favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            return;
        } else
        {
            // any tag other than "grey", not only "red", removes the favorite
            FavoriteManager.getInstance().removeFavorite(activity, activity.model);
            view.setTag("grey");
            activity.favoriteView.setImageResource(R.drawable.ic_favorite);
            return;
        }
    }
}
