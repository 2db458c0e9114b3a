/*
 * Fills FilterListFragment's grid from a loaded page: on success the HTML becomes a fresh items
 * list and a new MovieCardAdapter, whose taps go to M4uItemClickListener; on error the old adapter
 * stays.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.M4UServerParser;

class M4uListLoadCallback implements com.e.a.b.g<String> {
    final FilterListFragment outer;

    M4uListLoadCallback(FilterListFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void a(Exception error, String html) {
        if (error == null) {
            // Replaces rather than appends, so any earlier items are dropped.
            this.outer.items = M4UServerParser.parseMovies(html);
            this.outer.adapter = new MovieCardAdapter(this.outer.getContext(), this.outer.items, new M4uItemClickListener(this));
            this.outer.recyclerView.setAdapter(this.outer.adapter);
        } else {
            error.printStackTrace();
        }

        // Runs on both outcomes, so a failed load also clears the spinner and progress.
        this.outer.progressBar.setVisibility(View.GONE);
        this.outer.hideProgress();
        this.outer.refreshLayout.e();
        this.outer.refreshLayout.f();
    }
}
