/*
 * Handles page 1 for ShowListFragment. On success it parses the result with HDOMovieParser, stores
 * it in items, and installs a new MovieCardAdapter whose clicks go to a ShowItemClickListener
 * bound to this callback. Progress is hidden and e and f are called on the refresh layout even
 * after a failure.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.HDOMovieParser;

class ShowFirstPageCallback implements com.e.a.b.g<String> {

    final ShowListFragment fragment;

    ShowFirstPageCallback(ShowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, String result) {
        if (e == null) {
            fragment.items = HDOMovieParser.parseMovieList(result);
            fragment.adapter = new MovieCardAdapter(fragment.getContext(), fragment.items, new ShowItemClickListener(this));
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            // On failure items and adapter keep their earlier values, which are null before any
            // successful page.
            e.printStackTrace();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
