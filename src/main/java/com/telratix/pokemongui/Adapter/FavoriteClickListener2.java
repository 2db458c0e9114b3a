/*
 * Toggles a playlist item's favorite state on click, using the clicked view's tag as the current
 * state. The tag "grey" means not a favorite: the item is added through FavoriteManager and the
 * heart turns red. Any other tag removes the item and restores the grey icon.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Model.PlaylistItem;
import com.storysoftstudio.freehdmovies.R;

class FavoriteClickListener2 implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final PlaylistItem video;
    final ItemViewHolder holder;

    FavoriteClickListener2(PlaylistAdapter adapter, PlaylistItem video, ItemViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry a tag, because toString is called on it. The tag and the
        // holder's icon are switched together so that the next click flips them back.
        if (v.getTag().toString().equalsIgnoreCase("grey")) {
            FavoriteManager.getInstance().addFavorite(adapter.getContext(), video);
            v.setTag("red");
            holder.favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
        } else {
            FavoriteManager.getInstance().removeFavorite(adapter.getContext(), video);
            v.setTag("grey");
            holder.favoriteView.setImageResource(R.drawable.ic_favorite);
        }
    }
}
