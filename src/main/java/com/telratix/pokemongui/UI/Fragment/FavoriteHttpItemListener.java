/*
 * Handles a card tap in FavoriteHttpFragment: it calls showProgress, adds one to the popup counter
 * that onResume checks, records the tapped item and requests its link; onItemClick does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class FavoriteHttpItemListener implements ItemClickListener<Movie3> {
    final FavoriteHttpFragment fragment;

    FavoriteHttpItemListener(FavoriteHttpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Movie3 item) {
        fragment.showProgress(fragment.getContext());

        AppPreferences.setShowPopup(fragment.getContext(),
                AppPreferences.getShowPopup(fragment.getContext()) + 1);

        // Set before loadMovieLink so the response handler can attach this item as the "model"
        // extra.
        fragment.selectedItem = item;

        fragment.loadMovieLink(item.getLink());
    }

    @Override
    public void onItemClick(View view, int position, Movie3 item) {

    }
}
