/*
 * Receives responses for A–Z list pages and updates AzMovieListFragment. The string callback
 * parses the page into movies. When the fragment is loading more, it appends them to the current
 * list; otherwise it replaces the list and builds a new adapter whose selections go to
 * AzGridItemClickListener. Every callback then hides the progress bar and dialog and calls e() and
 * f() on the refresh layout. The JSON callbacks only log and clear that state.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import org.apache.http.Header;
import org.json.JSONObject;

import com.telratix.pokemongui.Control.PhimMoiScraper;
import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.util.Logger;

import java.util.List;

class AzListResponseHandler extends a.a.a.a.a.k {
    final AzMovieListFragment owner;

    AzListResponseHandler(AzMovieListFragment m) {
        super();
        owner = m;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("nvkhoa", "Get MovieList Success === " +response.toString());
        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }

    // The raw page text arrives here and is parsed into movies
    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // loadingMore is set by AzRefreshListener; for the first page it is false, so the list and
        // adapter are created below instead.
        if(owner.loadingMore) {
            owner.movies.add(null);
            // With 20 movies the null goes in at index 20 and is announced there, then removed so
            // the size is 20 again and the removal at 20 is announced, before the parsed page is
            // appended and the whole data set refreshed.
            owner.adapter.notifyItemInserted(-1 + owner.movies.size());
            owner.movies.remove(-1 + owner.movies.size());
            owner.adapter.notifyItemRemoved(owner.movies.size());
            List<Movie3> newMovies = PhimMoiScraper.listMovies(responseString);
            owner.movies.addAll(newMovies);
            owner.adapter.notifyDataSetChanged();
            owner.refreshLayout.e();
            owner.refreshLayout.f();
        }
        else{
            owner.movies = PhimMoiScraper.listMovies(responseString);
            // The adapter is built around the same list object just assigned, so later appends to
            // owner.movies are seen by it.
            owner.adapter = new MovieCardAdapter(owner.getContext(), owner.movies, new AzGridItemClickListener(this));
            owner.recyclerView.setAdapter(owner.adapter);
        }
        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.debug("nvkhoa", "Get MovieList fail2");
        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }
}
