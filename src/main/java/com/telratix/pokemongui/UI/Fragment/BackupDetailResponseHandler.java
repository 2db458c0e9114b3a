/*
 * Handles the response to a detail request made by AzMovieListFragment.loadDetail. Its string
 * callback may parse the body with PhimMoiScraper and open BackupMovieDetailActivity with the
 * parsed movie and the selected list item. Each of its three callbacks then hides the progress bar
 * and wait dialog and calls e() and f() on the refresh layout, so the indicators are cleared
 * whatever the outcome.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.PhimMoiScraper;
import com.telratix.pokemongui.UI.Activity.BackupMovieDetailActivity;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BackupDetailResponseHandler extends a.a.a.a.a.k {
    final AzMovieListFragment owner;

    BackupDetailResponseHandler(AzMovieListFragment m) {
        super();
        owner = m;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("nvkhoa", "Get MovieDetai Success === " +response.toString());
        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Starts the activity only when a non-JSON body arrived on success (JSONException) and the
        // fragment still has a context. Unlike the other detail callbacks, no "html" extra is added.
        if (throwable instanceof JSONException && owner.getContext() != null) {
            Intent intent = new Intent(owner.getContext(), BackupMovieDetailActivity.class);
            intent.putExtra("movie", PhimMoiScraper.getMovieDetail(responseString));
            // selectedMovie was set by AzGridItemClickListener before loadDetail, which makes it
            // the item this response belongs to.
            intent.putExtra("model", owner.selectedMovie);
            owner.getContext().startActivity(intent);
        }
        // Runs whether or not the activity was started, so a body that was not parsed still ends
        // the wait.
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
