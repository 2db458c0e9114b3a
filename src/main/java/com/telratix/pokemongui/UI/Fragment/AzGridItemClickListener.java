/*
 * Handles card selections in the grid built by AzListResponseHandler. The selected movie is
 * remembered on the fragment and its URL is requested through loadDetail, whose response
 * BackupDetailResponseHandler turns into a detail screen.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class AzGridItemClickListener implements ItemClickListener<Movie3> {
    final AzListResponseHandler owner;

    AzGridItemClickListener(AzListResponseHandler m) {
        owner = m;
    }

    @Override
    public void onItemClick(View v, int pos, Movie3 movie) {

    }

    @Override
    public void onItemSelected(Movie3 movie) {
        owner.owner.showProgress(owner.owner.getContext());
        owner.owner.selectedMovie = movie;
        owner.owner.loadDetail(movie.getUrl());
    }
}
