/*
 * Handles the channel lookup response for the playlist screen. It reads the first item's default
 * thumbnail URL into the activity's avatarUrl, then requests a playlist page with the activity's
 * current refreshing flag and nextPageToken. The two other overloads only log, dismiss progress
 * and show the reload error dialog.
 */
package com.telratix.pokemongui.UI.Activity;

import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarResponseHandler extends a.a.a.a.a.k {
    final PlayListYoutubeActivity activity;

    AvatarResponseHandler(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(this.activity.tag, "Get channels Success === " + response.toString());
        try {
            Logger.debug(this.activity.tag, "mAvatarUrl === " + response.getJSONArray("items").getJSONObject(0)
                .getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("default").getString("url"));
            // The path is items[0].snippet.thumbnails.default.url. A missing key throws
            // JSONException, which skips the playlist request below but still reaches
            // dismissProgress.
            this.activity.avatarUrl = response.getJSONArray("items").getJSONObject(0).getJSONObject("snippet")
                .getJSONObject("thumbnails").getJSONObject("default").getString("url");
            this.activity.loadPlaylistPage(this.activity.refreshing, this.activity
                .nextPageToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.dismissProgress();
    }

    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable error) {
        Logger.debug(this.activity.tag, "Get channels fail === " + res);
        this.activity.dismissProgress();
        this.activity.showReloadErrorDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        Logger.debug(this.activity.tag, "Get channels fail2");
        this.activity.dismissProgress();
        this.activity.showReloadErrorDialog();
    }
}
