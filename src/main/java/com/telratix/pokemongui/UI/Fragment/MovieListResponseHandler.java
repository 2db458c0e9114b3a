/*
 * Turns list responses for MovieListFragment6 into movie cards. In the string variant,
 * responseString goes through BiluScraper.listMovies: when the fragment is loading more, the
 * results are appended to movies; otherwise movies is replaced and a new MovieCardAdapter, with a
 * MovieItemClickListener5 bound to this handler, is set on the recycler view. Every variant ends
 * by hiding the progress bar and dialog and calling e() and f() on the refresh layout.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.BiluScraper;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

import a.a.a.a.a.k;

class MovieListResponseHandler extends k {
    final MovieListFragment6 fragment;

    MovieListResponseHandler(MovieListFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        //onSuccess get JSONObject type
        Logger.debug("appdebug", "Get MovieList Success === " + response.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        //onFailure get String type
        if (fragment.loadingMore) {
            fragment.movies.add(null);
            fragment.adapter.notifyItemInserted(fragment.movies.size() - 1);
            //remove loading item
            fragment.movies.remove(fragment.movies.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.movies.size());
            //update data and notify
            fragment.movies.addAll(BiluScraper.listMovies(responseString));
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshLayout.e();
            fragment.refreshLayout.f();
        } else {
            fragment.movies = BiluScraper.listMovies(responseString);
            // The click listener keeps this handler and reaches the fragment through
            // handler.fragment.
            fragment.adapter = new MovieCardAdapter(fragment.getContext(), fragment.movies, new MovieItemClickListener5(this));
            fragment.recyclerView.setAdapter(fragment.adapter);
        }


        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        //onFailure get JSONObject type
        Logger.debug("appdebug", "Get MovieList fail2");
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
