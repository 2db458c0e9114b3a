/*
 * Applies one page of a JSON movie listing to NewTrailerFragment's item list, adapter and paging
 * fields. On success it dismisses the progress dialog, parses the response with Gson and records
 * the total page count. It then appends the page or replaces the whole list, depending on
 * isLoadMore, and finally clears the fragment's isLoading flag. An error only dismisses the dialog
 * and shows a toast with the error message.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.telratix.pokemongui.ModelNewTrailer.Movie;
import com.telratix.pokemongui.ModelNewTrailer.MovieListParser;
import com.telratix.pokemongui.network.JsonResponseCallback;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class MovieListCallback implements JsonResponseCallback {

    final NewTrailerFragment fragment;

    final boolean isLoadMore;

    MovieListCallback(NewTrailerFragment fragment, boolean isLoadMore) {
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (fragment.progressDialog2.isShowing()) {
            fragment.progressDialog2.dismiss();
        }

        // Captured before the append, so it is the adapter position of the first new row: with 20
        // items and a 10-item page, rows 20 to 29 are reported as inserted.
        int firstIndex = fragment.items.size();
        MovieListParser parser = new Gson().fromJson(response.toString(), MovieListParser.class);
        fragment.totalPages = parser.getTotalPages();

        List<Movie> results = parser.getResults();
        if (isLoadMore) {
            fragment.items.addAll(results);
            fragment.adapter.notifyItemRangeInserted(firstIndex, results.size());
        } else {
            fragment.items.clear();
            fragment.items.addAll(results);
            fragment.adapter.setLastPosition(-1);
            fragment.adapter.notifyDataSetChanged();
        }

        fragment.isLoading = false;
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.progressDialog2.isShowing()) {
            fragment.progressDialog2.dismiss();
        }

        Toast.makeText(fragment.getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
