/*
 * Receives the selected item's page requested by MovieItemClickListener3 and opens
 * GoMovieDetailActivity with it. The extras are the parsed detail, the selected Movie3 and the raw
 * result. On failure a short toast appears instead. The fragment is reached through
 * parent.parent.fragment: click listener, then MovieFirstPageCallback, then MovieListFragment3.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.GoServerScraper;
import com.telratix.pokemongui.UI.Activity.GoMovieDetailActivity;

class MovieDetailCallback2 implements com.e.a.b.g<String> {

    final MovieItemClickListener3 parent;

    MovieDetailCallback2(MovieItemClickListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e, String result) {
        if (e == null) {
            Intent intent = new Intent(parent.parent.fragment.getContext(), GoMovieDetailActivity.class);

            // The parser depends on whether the fragment's mParam2 contains "seasons":
            // parseMovieDetail if it does, parseTvDetail if not.
            if (parent.parent.fragment.mParam2.contains("seasons")) {
                intent.putExtra("movie", GoServerScraper.parseMovieDetail(result));
            } else {
                intent.putExtra("movie", GoServerScraper.parseTvDetail(result));
            }

            // The click listener set selectedMovie just before the request. If another item is
            // tapped before this response arrives, this field holds the later item.
            intent.putExtra("model", parent.parent.fragment.selectedMovie);
            intent.putExtra("html", result);
            parent.parent.fragment.getContext().startActivity(intent);
            // Progress is hidden after a successful fetch. On failure it is hidden as well and an
            // error message is shown.
            parent.parent.fragment.progressBar.setVisibility(View.GONE);
            parent.parent.fragment.hideProgress();

        } else {
            e.printStackTrace();
            parent.parent.fragment.progressBar.setVisibility(View.GONE);
            parent.parent.fragment.hideProgress();
            Toast.makeText(parent.parent.fragment.getContext(), "Could not load details", Toast.LENGTH_SHORT).show();
        }
    }
}
