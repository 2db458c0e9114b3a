/*
 * Acts on the quality picked in the dialog from QualityResponseHandler2, using the activity's
 * items list and rewarded flag. A URL with an http or https scheme is saved as a download entry
 * when rewarded is set and is played full screen when it is not. Any other URL goes to
 * YouTubeApi.fetchDecodedLink, with a key built from the configured key string and the media set's
 * episode id, and the activity's fallbackCallback receives the result.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.Model.MediaSet;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.api.YouTubeApi;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class QualityChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {
    final QualityResponseHandler2 handler;
    /**
     * Kept only for its episode id, which is appended to the key.
     */
    final MediaSet qualityResponse;

    QualityChoiceCallback(QualityResponseHandler2 qualityResponseHandler2, MediaSet mediaSet) {
        this.handler = qualityResponseHandler2;
        this.qualityResponse = mediaSet;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
        // With index -1 no branch runs, and true is still returned.
        if (i != -1) {
            if (this.handler.activity.rewarded) {
                // The scheme of item i's URL picks the path: http or https means a direct link,
                // and anything else goes through fetchDecodedLink.
                if (((QualityOption) this.handler.activity.items.get(i)).getUrl().contains("http://") || ((QualityOption) this.handler.activity.items.get(i)).getUrl().contains("https://")) {
                    int downloadVideos;
                    // The new id is the size of the stored list, or 0 when it is null or empty;
                    // with 5 stored items the id is "5".
                    if (AppPreferences.getDownloadVideos(this.handler.activity) != null
                            && (AppPreferences.getDownloadVideos(this.handler.activity) == null || AppPreferences.getDownloadVideos(this.handler.activity).size() != 0)) {
                        downloadVideos = AppPreferences.getDownloadVideos(this.handler.activity).size();
                    } else {
                        downloadVideos = 0;
                    }
                    DownloadItem downloadItem;
                    if (this.handler.activity.label != null) {
                        downloadItem = new DownloadItem(String.valueOf(downloadVideos), this.handler.activity.movie.getTitle() + " - " + this.handler.activity.label, this.handler.activity.movie.getPoster(), ((QualityOption) this.handler.activity.items.get(i)).getUrl());
                    } else {
                        downloadItem = new DownloadItem(String.valueOf(downloadVideos), this.handler.activity.movie.getTitle(), this.handler.activity.movie.getPoster(), ((QualityOption) this.handler.activity.items.get(i)).getUrl());
                    }
                    AppPreferences.addDownloadVideo(this.handler.activity, downloadItem);
                    // Cleared after one saved download, so the next pick plays instead.
                    this.handler.activity.rewarded = false;
                    Toast.makeText(this.handler.activity, this.handler.activity.getString(R.string.notice_download_content), Toast.LENGTH_LONG).show();
                } else {
                    this.handler.activity.showLoading(this.handler.activity);
                    // rewarded is left set on this path. The key is the configured key string
                    // followed by the episode id, and a missing config entry throws on toString.
                    YouTubeApi.fetchDecodedLink(this.handler.activity, ((QualityOption) this.handler.activity.items.get(i)).getUrl(), this.handler.activity.config.get("PhimMoiKey").toString() + this.qualityResponse.getEpisodeId(), this.handler.activity.fallbackCallback);
                }
            } else if (((QualityOption) this.handler.activity.items.get(i)).getUrl().contains("http://") || ((QualityOption) this.handler.activity.items.get(i)).getUrl().contains("https://")) {
                // Each direct play raises the same popup counter that openInBrowser raises.
                AppPreferences.setShowPopupAtMovieScreen(this.handler.activity, AppPreferences.getShowPopupAtMovieScreen(this.handler.activity) + 1);
                JCVideoPlayerStandard.startFullscreen(this.handler.activity, JCVideoPlayerStandard.class, ((QualityOption) this.handler.activity.items.get(i)).getUrl(), this.handler.activity.model.getTitle());
            } else {
                this.handler.activity.showLoading(this.handler.activity);
                // Same call as the rewarded branch, here with rewarded false.
                YouTubeApi.fetchDecodedLink(this.handler.activity, ((QualityOption) this.handler.activity.items.get(i)).getUrl(), this.handler.activity.config.get("PhimMoiKey").toString() + this.qualityResponse.getEpisodeId(), this.handler.activity.fallbackCallback);
            }
        }
        // Returns true for every index, including -1.
        return true;
    }
}
