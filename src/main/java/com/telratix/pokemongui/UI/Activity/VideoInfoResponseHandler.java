/*
 * Loads details for the playlist screen's video from a video-info response. The JSONObject
 * overload parses it with VideoListModel into the activity's videoList and uses the first entry.
 * Whether that video starts now or waits depends on whether the activity's player field is already
 * set. The two other overloads only log and show the load error dialog.
 */
package com.telratix.pokemongui.UI.Activity;

import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.VideoListModel;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class VideoInfoResponseHandler extends a.a.a.a.a.k {
    final PlayListYoutubeActivity activity;

    VideoInfoResponseHandler(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(this.activity.tag, "Get video infomation Success === " + response.toString());
        VideoListModel model = new VideoListModel();
        model.parse(response);
        this.activity.videoList = model.getVideos();
        // Only the first video is used, so an empty list shows the load error dialog. With a player
        // ready it is shown and started; otherwise its id is stored in pendingVideoId.
        if (this.activity.videoList.isEmpty()) {
            this.activity.showLoadErrorDialog();
            return;
        }
        // The info panel is filled in either case; only the last step differs between starting
        // playback and storing the id.
        if (this.activity.player != null) {
            this.activity.showVideoInfo((FavoriteVideo) this.activity.videoList.get(0));
            this.activity.playVideo(((FavoriteVideo) this.activity.videoList.get(0)).getVideoId());
            return;
        }
        this.activity.showVideoInfo((FavoriteVideo) this.activity.videoList.get(0));
        this.activity.pendingVideoId = ((FavoriteVideo) this.activity.videoList.get(0)).getVideoId();
    }

    /**
     * Both remaining overloads end the same way and leave videoList unchanged.
     */
    @Override
    public void a(int statusCode, Header[] headers, String res, Throwable error) {
        Logger.debug(this.activity.tag, "Get video infomation fail === " + res);
        this.activity.showLoadErrorDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        Logger.debug(this.activity.tag, "Get video infomation fail2");
        this.activity.showLoadErrorDialog();
    }
}
