/*
 * Handles detail-page responses for MovieListFragment6.loadUrl. The string variant parses
 * responseString with BiluScraper.getMovieDetail and opens BiluMovieDetailActivity with that
 * result as "movie" and the fragment's selectedMovie as "model"; the two JSONObject variants only
 * log. All three hide the fragment's progress bar and progress dialog and then call e() and f() on
 * its refresh layout.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.BiluScraper;
import com.telratix.pokemongui.UI.Activity.BiluMovieDetailActivity;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

import a.a.a.a.a.k;

class MovieDetailResponseHandler3 extends k {
    final MovieListFragment6 fragment;

    MovieDetailResponseHandler3(MovieListFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        //onSuccess get JSONObject type
        Logger.debug("appdebug", "Get MovieDetai Success === " + response.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // selectedMovie must be set before the request starts; MovieItemClickListener5 does this
        // before calling loadUrl.
        Intent intent = new Intent(fragment.getContext(), BiluMovieDetailActivity.class);
        intent.putExtra("movie", BiluScraper.getMovieDetail(responseString));
        intent.putExtra("model", fragment.selectedMovie);
        fragment.getContext().startActivity(intent);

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
