/*
 * Handles taps on trailers from the adapter built by TrailerListHandler. It shows progress,
 * records the item's link as lastQuery and loads a direct URL made of two configured parts around
 * the item's ID; onItemClick does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.ComingSoonItem;
import com.telratix.pokemongui.listener.ItemClickListener;

class TrailerClickListener implements ItemClickListener<ComingSoonItem> {
    final TrailerListHandler trailerHandler;

    TrailerClickListener(TrailerListHandler trailerListHandler) {
        trailerHandler = trailerListHandler;
    }

    @Override
    public void onItemClick(View v, int position, ComingSoonItem item) {
    }

    @Override
    public void onItemSelected(ComingSoonItem item) {
        trailerHandler.fragment.showProgress(trailerHandler.fragment.getContext());
        // ComingSoonLinkHandler2 passes lastQuery to the player, so it is set here before the load
        // starts.
        trailerHandler.fragment.lastQuery = item.getLink();
        // The URL is the ComingSoonExtra1 value + ID + the ComingSoonExtra2 value; a missing key
        // is a null String and becomes the text "null" in the result.
        trailerHandler.fragment.loadDirectUrl((String) ((TrailerFragment) trailerHandler.fragment).config.get("ComingSoonExtra1") + item.getId() + ((String) trailerHandler.fragment.config.get("ComingSoonExtra2")));
    }
}
