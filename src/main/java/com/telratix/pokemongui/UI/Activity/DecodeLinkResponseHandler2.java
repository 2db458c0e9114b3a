/*
 * Handles the responses to a link-decode request from BackupMovieDetailActivity, and every
 * override ends by dismissing the activity's loading dialog. The String overload treats the body
 * as a link. When the activity's rewarded flag is set, it saves that link as a new download entry
 * and clears the flag. Otherwise it raises the popup counter and plays the link full screen.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.Toast;

import a.a.a.a.a.k;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.apache.http.Header;
import org.json.JSONObject;

class DecodeLinkResponseHandler2 extends k {
    final BackupMovieDetailActivity activity;

    DecodeLinkResponseHandler2(BackupMovieDetailActivity backupMovieDetailActivity) {
        this.activity = backupMovieDetailActivity;
    }

    @Override
    public void a(int i, Header[] headerArr, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get DecodeLink Success === " + jSONObject.toString());
        this.activity.dismissLoading();
    }

    @Override
    public void a(int i, Header[] headerArr, String str, Throwable th) {
        int downloadVideos;
        Logger.debug(this.activity.tag, "Get DecodeLink fail === " + str);
        // A body without an http or https scheme does nothing beyond dismissing the dialog.
        if (str.contains("http://") || str.contains("https://")) {
            if (this.activity.rewarded) {
                // The new id is the current size of the stored list, or 0 when the list is null or
                // empty; with three saved items the new entry gets id "3".
                if (AppPreferences.getDownloadVideos(this.activity) != null
                        && (AppPreferences.getDownloadVideos(this.activity) == null || AppPreferences.getDownloadVideos(this.activity).size() != 0)) {
                    downloadVideos = AppPreferences.getDownloadVideos(this.activity).size();
                } else {
                    downloadVideos = 0;
                }
                DownloadItem downloadItem;
                // With an episode label the title becomes "Title - Episode 2"; without one it is
                // just the movie title.
                if (this.activity.label != null) {
                    downloadItem = new DownloadItem(String.valueOf(downloadVideos), this.activity.movie.getTitle() + " - " + this.activity.label, this.activity.movie.getPoster(), str);
                } else {
                    downloadItem = new DownloadItem(String.valueOf(downloadVideos), this.activity.movie.getTitle(), this.activity.movie.getPoster(), str);
                }
                AppPreferences.addDownloadVideo(this.activity, downloadItem);
                // Cleared after one saved download, so the next response plays instead unless a
                // reward sets the flag again.
                this.activity.rewarded = false;
                Toast.makeText(this.activity, this.activity.getString(R.string.notice_download_content), Toast.LENGTH_LONG).show();
            } else {
                AppPreferences.setShowPopupAtMovieScreen(this.activity, AppPreferences.getShowPopupAtMovieScreen(this.activity) + 1);
                JCVideoPlayerStandard.startFullscreen(this.activity, JCVideoPlayerStandard.class, str, this.activity.model.getTitle());
            }
        }
        this.activity.dismissLoading();
    }

    @Override
    public void a(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get DecodeLink fail2");
        this.activity.dismissLoading();
    }
}
