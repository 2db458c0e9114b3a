/*
 * Adds the next listing page to MovieListFragment2 after MovieRefreshListener has raised page and
 * set loadingMore. The page is parsed by FreeMovieScraper.parseMovieList and added to the existing
 * items, and the adapter is refreshed. It needs items and adapter from an earlier
 * MoviePageLoadCallback. Both paths clear progress and call e() and f() on refreshLayout.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.FreeMovieScraper;

class MoviePageAppendCallback implements com.e.a.b.g<String> {
    final MovieListFragment2 fragment;

    MoviePageAppendCallback(MovieListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, String html) {
        if (e == null) {
            // Inserts and removes a placeholder row before appending the next page
            fragment.items.add(null);
            fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
            // With 20 items, null is added at index 20 and that insert is reported, then removed,
            // leaving 20 again, so notifyItemRemoved(20) names the same row.
            fragment.items.remove(fragment.items.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.items.size());

            // The parsed cards go after the existing ones, and notifyDataSetChanged redraws the
            // whole grid.
            fragment.items.addAll(FreeMovieScraper.parseMovieList(html));
            fragment.adapter.notifyDataSetChanged();
        }
        else {
            e.printStackTrace();
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
