/*
 * Fills TrailerFragment's list from a trailer-page response. The overload that takes String
 * content parses it into ComingSoonItem objects. If any are found it shows them through a new
 * LatestTrailerAdapter whose taps go to TrailerClickListener, and otherwise it shows the video
 * error dialog. The two JSONObject overloads only log, reset progress and show that same dialog.
 * Each overload clears the fragment's progress indicators.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Adapter.LatestTrailerAdapter;
import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.Model.ComingSoonItem;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class TrailerListHandler extends a.a.a.a.a.k {
    final TrailerFragment fragment;

    TrailerListHandler(TrailerFragment trailerFragment) {
        super();
        fragment = trailerFragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject result) {
        com.telratix.pokemongui.util.Logger.debug(fragment.tag, "Get TrailerList Success === " + result.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
        // Only the String overload fills the list, so even this overload ends with the error
        // dialog.
        fragment.showVideoErrorDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, String content, Throwable error) {
        List<ComingSoonItem> response = SiteScraper.parseTrailers(content);
        // Null and empty results both count as no trailers; the previous adapter, if any, then
        // stays in place.
        if (response != null && response.size() > 0) {
            // The list is made visible only here, once there is something to show.
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.newsAdapter = new LatestTrailerAdapter(fragment.getContext(), response, new TrailerClickListener(this));
            fragment.recyclerView.setAdapter(fragment.newsAdapter);
        } else {
            fragment.showVideoErrorDialog();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
        com.telratix.pokemongui.util.Logger.debug(fragment.tag, "Get TrailerList fail2");
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
        fragment.showVideoErrorDialog();
    }
}
