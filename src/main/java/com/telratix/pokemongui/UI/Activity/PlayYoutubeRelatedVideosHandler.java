/*
 * Handles the response to the related-videos request. The JSON success callback parses the body
 * into a VideoDetailsModel, gives its videos to the list adapter and hides the progress bar. Both
 * failure callbacks hide the progress bar, show the connection-failed layout and open the
 * load-error dialog instead. Every path calls e() on refreshLayout; setSwipe is left false after
 * success and true after either failure.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import org.apache.http.Header;
import org.json.JSONObject;

import com.telratix.pokemongui.Model.VideoDetailsModel;
import com.telratix.pokemongui.util.Logger;

class PlayYoutubeRelatedVideosHandler extends a.a.a.a.a.k {
    final PlayYoutubeActivity activity;

    PlayYoutubeRelatedVideosHandler(PlayYoutubeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug("PlayYoutubeActivity", "Get RelatedVideo Success === " + response.toString());
        VideoDetailsModel videoDetailsModel = new VideoDetailsModel();
        videoDetailsModel.parse(response);
        // The activity's videoList is replaced by the parsed videos, not appended to, before the
        // adapter receives them.
        activity.videoList = videoDetailsModel.getVideos();
        activity.videoListAdapter.setVideos(activity.videoList);
        activity.progressBar.setVisibility(View.GONE);
        // Swipe is turned off once videos have loaded, so it is only available again after a
        // failed load re-enables it.
        activity.refreshLayout.setSwipe(false);
        activity.refreshLayout.e();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.debug("PlayYoutubeActivity", "Get RelatedVideo fail === " + responseString);
        // Both failure callbacks do the same work in the same order and differ only in their log
        // line.
        activity.refreshLayout.setSwipe(true);
        activity.refreshLayout.e();
        activity.progressBar.setVisibility(View.GONE);
        activity.connectionFailedLayout.setVisibility(View.VISIBLE);
        activity.showLoadErrorDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Logger.debug("PlayYoutubeActivity", "Get RelatedVideo fail2");
        activity.refreshLayout.setSwipe(true);
        activity.refreshLayout.e();
        activity.progressBar.setVisibility(View.GONE);
        activity.connectionFailedLayout.setVisibility(View.VISIBLE);
        activity.showLoadErrorDialog();
    }
}
