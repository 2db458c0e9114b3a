/*
 * Turns a card selection in FavoriteOtherServerFragment into a detail request: it shows progress,
 * bumps the popup counter, records the movie and requests its link.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class MovieItemClickListener implements ItemClickListener<Movie3> {
    final FavoriteOtherServerFragment fragment;

    MovieItemClickListener(FavoriteOtherServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Movie3 item) {
        fragment.showProgress(fragment.getContext());
        // Each selection adds 1 to the stored popup counter, which the fragment compares with its
        // popup threshold on resume.
        AppPreferences.setShowPopup(fragment.getContext(), AppPreferences.getShowPopup(fragment.getContext()) + 1);
        fragment.selectedMovie = item;
        // selectedMovie is set first because the response handler reads it when the result
        // arrives.
        fragment.loadMovieDetail(item.getLink());
    }

    @Override
    public void onItemClick(View view, int position, Movie3 item) {

    }
}
