/*
 * Acts on the quality chosen in the movie detail dialog built by QualityResponseHandler. That
 * dialog's labels follow the order of the activity's movieList, so the chosen position indexes
 * movieList directly. While rewardGranted is set, the choice is saved as a download entry;
 * otherwise it is played fullscreen.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.Model.QualityOption;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class QualityItemClickListener implements MaterialDialog.ListCallbackSingleChoice {
    final QualityResponseHandler handler;

    QualityItemClickListener(QualityResponseHandler qualityResponseHandler) {
        this.handler = qualityResponseHandler;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which != -1) {
            DownloadItem item;
            if (this.handler.activity.rewardGranted) {
                int downloadInd = 0;
                // This is true only when the saved download list exists and is non-empty. The new
                // entry's id is then the current count: with three saved downloads the id is 3,
                // and with none it is 0.
                if (!(AppPreferences.getDownloadVideos(this.handler.activity) == null || (AppPreferences
                        .getDownloadVideos(this.handler.activity) != null
                    && AppPreferences.getDownloadVideos(this.handler.activity).size() == 0))) {
                    downloadInd = AppPreferences.getDownloadVideos(this.handler.activity).size();
                }
                // ServerSelectCallback stores the chosen Episode's name in sourceUrl, which is
                // appended to the title as Title - name; when it is null the plain title is used.
                if (this.handler.activity.sourceUrl != null) {
                    item = new DownloadItem(String.valueOf(downloadInd),
                            this.handler.activity.movie.getTitle() + " - " + this.handler.activity.sourceUrl,
                            this.handler.activity.movie.getThumbnail(),
                            ((QualityOption) this.handler.activity.movieList.get(which)).getUrl());
                } else {
                    item = new DownloadItem(String.valueOf(downloadInd), this.handler.activity.movie.getTitle(),
                            this.handler.activity.movie.getThumbnail(),
                            ((QualityOption) this.handler.activity.movieList.get(which)).getUrl());
                }
                AppPreferences.addDownloadVideo(this.handler.activity, item);
                // Clearing the flag makes one reward cover one download; the next choice is played
                // unless the flag is set again.
                this.handler.activity.rewardGranted = false;
                Toast.makeText(this.handler.activity, this.handler.activity.getString(R.string.notice_download_content), Toast.LENGTH_LONG)
                    .show();
            } else {
                // The play branch bumps the stored ShowPopupAtMovieScreen counter by one before
                // opening the fullscreen player with the movie title.
                AppPreferences.setShowPopupAtMovieScreen(this.handler.activity,
                        AppPreferences.getShowPopupAtMovieScreen(this.handler.activity) + 1);
                JCVideoPlayerStandard.startFullscreen(this.handler.activity, JCVideoPlayerStandard.class, 
                        ((QualityOption) this.handler.activity.movieList.get(which)).getUrl(), 
                        this.handler.activity.movie.getTitle());
            }
        }
        return true;
    }
}
