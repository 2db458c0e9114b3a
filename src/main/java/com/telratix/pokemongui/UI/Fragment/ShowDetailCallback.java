/*
 * Receives the selected item's page requested by ShowItemClickListener and opens
 * HDOMovieDetailActivity. The extras are a detail parsed by HDOMovieParser, the selected Movie3
 * and the raw result. It reaches ShowListFragment through parent.parent.fragment: click listener,
 * then ShowFirstPageCallback, then the fragment.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.HDOMovieParser;
import com.telratix.pokemongui.UI.Activity.HDOMovieDetailActivity;

class ShowDetailCallback implements com.e.a.b.g<String> {

    final ShowItemClickListener parent;

    ShowDetailCallback(ShowItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e, String result) {
        if (e == null) {
            Intent intent = new Intent(parent.parent.fragment.getContext(), HDOMovieDetailActivity.class);

            // If mParam2 contains "seasons", the result is parsed as a TV detail; otherwise it is
            // parsed as a movie detail.
            if (parent.parent.fragment.mParam2.contains("seasons")) {
                intent.putExtra("movie", HDOMovieParser.parseTvDetail(result));
            } else {
                intent.putExtra("movie", HDOMovieParser.parseMovieDetail(result));
            }

            // The click listener sets selectedMovie just before the request. A second tap before
            // this response arrives replaces it.
            intent.putExtra("model", parent.parent.fragment.selectedMovie);
            intent.putExtra("html", result);
            parent.parent.fragment.getContext().startActivity(intent);
            // Progress is hidden after a successful fetch. On failure the stack trace is
            // printed and progress is hidden as well.
            parent.parent.fragment.progressBar.setVisibility(View.GONE);
            parent.parent.fragment.hideProgress();

        } else {
            e.printStackTrace();
            parent.parent.fragment.progressBar.setVisibility(View.GONE);
            parent.parent.fragment.hideProgress();
        }
    }
}
