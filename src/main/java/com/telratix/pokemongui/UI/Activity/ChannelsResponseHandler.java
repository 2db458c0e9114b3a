/*
 * Applies one page of playlist videos to the playlist screen. The JSONObject overload parses the
 * page with PlaylistVideoModel and stores its page token and videos on the activity. It then
 * replaces or appends the adapter contents depending on the shared refreshing flag. The two other
 * overloads show the play error dialog instead. Every overload calls dismissProgress and finishes
 * with refreshLayout.f().
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.PlaylistVideoModel;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ChannelsResponseHandler extends a.a.a.a.a.k {
    final PlayListYoutubeActivity activity;

    ChannelsResponseHandler(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(this.activity.tag, "Get channels Success === " + response.toString());
        PlaylistVideoModel latestVideoModel = new PlaylistVideoModel();
        latestVideoModel.parse(response);
        this.activity.nextPageToken = latestVideoModel.getNextPageToken();
        // A null token means there is no further page, so load-more is switched off; a non-null
        // token leaves that setting as it was.
        if (this.activity.nextPageToken == null) {
            this.activity.refreshLayout.setLoadMore(false);
        }
        this.activity.videoItems = latestVideoModel.getVideos();
        // A refresh resets the flag and replaces the list. Any other page is appended, and if it
        // has videos, the first one of that page becomes selectedIndex 0 and its stream is loaded.
        if (this.activity.refreshing) {
            this.activity.refreshing = false;
            this.activity.adapter.setVideos(this.activity.videoItems);
        } else {
            this.activity.adapter.addVideos(this.activity.videoItems);
            if (this.activity.videoItems != null && this.activity.videoItems.size() > 0) {
                this.activity.infoLayout.setVisibility(View.VISIBLE);
                this.activity.selectedIndex = 0;
                this.activity.loadVideoStream(((FavoriteVideo) this.activity.videoItems.get(this.activity.selectedIndex)).getVideoId());
            }
        }
        this.activity.dismissProgress();
        this.activity.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable error) {
        Logger.debug(this.activity.tag, "Get channels fail === " + res);
        this.activity.dismissProgress();
        this.activity.showPlayErrorDialog();
        this.activity.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable e, JSONObject re) {
        Logger.debug(this.activity.tag, "Get channels fail2");
        this.activity.dismissProgress();
        this.activity.showPlayErrorDialog();
        this.activity.refreshLayout.f();
    }
}
