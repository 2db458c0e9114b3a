/*
 * Receives the results of FavoriteOtherServerFragment's detail request. Each of the three
 * overrides hides the fragment's progress bar, calls hideProgress and makes the same two calls on
 * its refresh layout.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import a.a.a.a.a.k;

import com.telratix.pokemongui.Control.PhimMoiScraper;
import com.telratix.pokemongui.UI.Activity.BackupMovieDetailActivity;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class MovieDetailResponseHandler extends k {
    final FavoriteOtherServerFragment fragment;

    MovieDetailResponseHandler(FavoriteOtherServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int code, Header[] headers, JSONObject response) {
        // The JSON override only logs the response and clears the progress views.
        Logger.debug("AppLog", "Get MovieDetai Success === " + response.toString());

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();

    }

    @Override
    public void a(int code, Header[] headers, String response, Throwable t) {
        // The string override parses the response text with PhimMoiScraper.getMovieDetail and
        // opens BackupMovieDetailActivity with the parsed detail and the fragment's selectedMovie
        // as extras.
        Intent intent = new Intent(fragment.getContext(), BackupMovieDetailActivity.class);
        intent.putExtra("movie", PhimMoiScraper.getMovieDetail(response));
        intent.putExtra("model", fragment.selectedMovie);
        fragment.getContext().startActivity(intent);

        // The activity is started before the progress views are cleared.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        // This override logs a failure message and only clears the progress views.
        Logger.debug("AppLog", "Get MovieList fail2");

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
