/*
 * Toggles a video's favorite state from a news-feed row's favorite button. The clicked view's tag
 * records the state: "grey" adds the video through FavoriteManager and switches the tag to "red"
 * and the icon to the pressed favorite image; any other tag removes the video and switches both
 * back.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

import com.storysoftstudio.freehdmovies.R;

class FavoriteClickListener implements View.OnClickListener {
    final com.telratix.pokemongui.Adapter.NewsFeedAdapter adapter;
    final com.telratix.pokemongui.Model.FavoriteVideo video;
    final com.telratix.pokemongui.Adapter.VideoViewHolder viewHolder;

    FavoriteClickListener(com.telratix.pokemongui.Adapter.NewsFeedAdapter adapter, com.telratix.pokemongui.Model.FavoriteVideo video, com.telratix.pokemongui.Adapter.VideoViewHolder viewHolder) {
        this.adapter = adapter;
        this.video = video;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The tag must be set before the first click, since toString is called on it; the
        // comparison ignores case.
        if (v.getTag().toString().equalsIgnoreCase("grey")) { //Not chosen yet
            com.telratix.pokemongui.Control.FavoriteManager.getInstance().addFavorite(adapter.getContext(), video);
            v.setTag("red");
            viewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
        } else { //Chosen to remove
            com.telratix.pokemongui.Control.FavoriteManager.getInstance().removeFavorite(adapter.getContext(), video);
            v.setTag("grey");
            viewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite);
        }
    }
}
