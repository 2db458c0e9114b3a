/*
 * Handles the movie link request for the detail screen. The JSONObject overload and the
 * Throwable/JSONObject overload each only clear rewardGranted and dismiss loading. The overload
 * receiving a raw string keeps it as embedHtml and extracts video links from it with
 * SiteScraper.parseVideoLinks. It stores those links as videoUrls and passes them to playVideo.
 */
package com.telratix.pokemongui.UI.Activity;

import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class MovieLinkResponseHandler2 extends a.a.a.a.a.k {
    final MovieDetailActivity activity;

    MovieLinkResponseHandler2(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("debug_tag", "Get MovieLink Success === " + response.toString());
        this.activity.rewardGranted = false;
        this.activity.dismissLoading();
    }

    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable error) {
        this.activity.embedHtml = res;
        this.activity.videoUrls = SiteScraper.parseVideoLinks(res);
        this.activity.playVideo(this.activity.videoUrls);
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        Logger.debug("debug_tag", "Get MovieLink fail2");
        this.activity.rewardGranted = false;
        this.activity.dismissLoading();
    }
}
