/*
 * Handles a card tap in FavoriteOtherServerFragment2: it calls showProgress, adds one to the popup
 * counter that onResume compares, stores the item and loads its link; onItemClick is empty.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class FavoriteServerItemListener implements ItemClickListener<Movie3> {
    final FavoriteOtherServerFragment2 fragment;

    FavoriteServerItemListener(FavoriteOtherServerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Movie3 item) {
        fragment.showProgress(fragment.getContext());

        AppPreferences.setShowPopup(fragment.getContext(),
                AppPreferences.getShowPopup(fragment.getContext()) + 1);

        // Stored before the request so FavoriteMovieLinkCallback finds this item when it builds
        // the detail intent.
        fragment.selectedItem = item;

        fragment.loadMovieLink(item.getLink());
    }

    @Override
    public void onItemClick(View view, int position, Movie3 item) {

    }
}
