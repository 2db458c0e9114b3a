/*
 * Handles the JSON response of a related-movies request for MovieAdapter. On success it hides the
 * progress view, parses the results with Gson, appends them to the adapter's related list, tells
 * the nested recycler which range was inserted, and clears the adapter's loadingMore flag. On
 * error it hides the progress view and shows a short toast with the error message.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telratix.pokemongui.ModelNewTrailer.Movie;
import com.telratix.pokemongui.ModelNewTrailer.MovieListParser;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

import org.json.JSONObject;

class RelatedMoviesCallback implements com.telratix.pokemongui.network.JsonResponseCallback {
    final com.telratix.pokemongui.Adapter.MovieAdapter adapter;
    final com.telratix.pokemongui.Adapter.MovieAdapter.RelatedMoviesViewHolder holder;

    RelatedMoviesCallback(com.telratix.pokemongui.Adapter.MovieAdapter movieAdapter, com.telratix.pokemongui.Adapter.MovieAdapter.RelatedMoviesViewHolder holder) {
        adapter = movieAdapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(JSONObject json) {
        holder.progressView.clearAnimation();
        holder.progressView.setVisibility(View.GONE);
        List<Movie> newMovies = new Gson().fromJson(json.toString(), MovieListParser.class).getResults();
        // Insertion starts at the old size: with 10 movies held and 5 new ones, positions 10 to 14
        // are reported as inserted.
        int insertStart = adapter.relatedMovies.size();
        adapter.relatedMovies.addAll(newMovies);
        holder.relatedItemsRecyclerView.getAdapter().notifyItemRangeInserted(insertStart, newMovies.size());
        holder.relatedMoviesHeader.setText(adapter.context.getString(R.string.related_movies));
        adapter.loadingMore = false;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        holder.progressView.clearAnimation();
        holder.progressView.setVisibility(View.GONE);
        Toast.makeText(adapter.context, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
