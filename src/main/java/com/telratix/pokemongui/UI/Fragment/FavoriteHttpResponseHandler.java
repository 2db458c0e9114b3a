/*
 * Handler passed by FavoriteHttpFragment.loadMovieLink to fetchFresh. Each of its three overrides
 * hides the fragment's progressBar, calls hideProgress and then calls e() and f() on its
 * refreshLayout. Only the overload that takes a response String and a Throwable goes further: when
 * that string has text, it starts MovieDetailActivity with the parsed page and the fragment's
 * selectedItem; otherwise it logs the status code and the throwable. Fields are read from the
 * fragment whenever a method runs, so its views must already exist by then.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.UI.Activity.MovieDetailActivity;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class FavoriteHttpResponseHandler extends a.a.a.a.a.k{
    final FavoriteHttpFragment fragment;

    FavoriteHttpResponseHandler(FavoriteHttpFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("applog", "Get MovieDetai Success === " + response.toString());

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    /**
     * This overload opens MovieDetailActivity. It parses responseString whenever one was received,
     * and attaches the tapped card model.
     */
    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The raw response text is parsed as the movie detail page
        if (responseString != null && !responseString.isEmpty()) {
            Intent intent = new Intent(fragment.getContext(), MovieDetailActivity.class);
            // The parsed result goes under "movie" and the tapped card under "model".
            intent.putExtra("movie", SiteScraper.parseDetail(responseString));
            intent.putExtra("model", fragment.selectedItem);
            fragment.getContext().startActivity(intent);
        } else {
            // Covers a null or empty string; for example, statusCode 404 with no body logs "Get
            // MovieDetail fail 404" followed by the throwable.
            Logger.debug("applog", "Get MovieDetail fail " + statusCode + " " + throwable);
        }

        // Runs on both branches, so the progress display is cleared whether or not a screen
        // opened.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Logger.debug("applog", "Get MovieList fail2");

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
