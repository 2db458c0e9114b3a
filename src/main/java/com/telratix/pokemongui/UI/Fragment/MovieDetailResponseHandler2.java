/*
 * Handles the response to a movie-detail request made from SearchMovieFragment, using the
 * fragment's progress bar, refresh layout and selected item. The overload taking a String parses
 * that text into a movie and opens MovieDetailActivity, while the other two overloads only log.
 * All three end by hiding the progress bar and the progress indicator and calling the same two
 * methods on the refresh layout, so the screen leaves its loading state whichever one runs.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.UI.Activity.MovieDetailActivity;
import com.telratix.pokemongui.util.Logger;

import a.a.a.a.a.k;

import org.apache.http.Header;
import org.json.JSONObject;

class MovieDetailResponseHandler2 extends k {

    final SearchMovieFragment owner;


    MovieDetailResponseHandler2(SearchMovieFragment fragment) {
        this.owner = fragment;
    }


    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("devtag", "Get MovieDetai Success === " + response.toString());

        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();

    }

    // The detail page arrives as plain text, so it is handled on the string callback
    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable t) {
        Intent intent = new Intent(owner.getContext(), MovieDetailActivity.class);
        // parseDetail turns the raw page text into the object passed under the "movie" key; the
        // activity also receives the chosen list item under "model".
        intent.putExtra("movie", SiteScraper.parseDetail(res));
        intent.putExtra("model", owner.selectedItem);
        owner.getContext().startActivity(intent);
        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        Logger.debug("devtag", "Get MovieList fail2");

        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }
}
