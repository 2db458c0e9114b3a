/*
 * Turns a tap on one row of the video screen's stream-choice dialog into a saved download. The
 * tapped index selects a StreamInfo from the list given at construction. A DownloadItem is built
 * from the activity's videoModel and that stream's url, stored through AppPreferences, and
 * confirmed with a long toast.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.extractor.model.StreamInfo;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

class PlayYoutubeDownloadClickListener implements DialogInterface.OnClickListener {
    final PlayYoutubeActivity activity;
    final List items;

    PlayYoutubeDownloadClickListener(PlayYoutubeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position, so items must match the dialog's row order; an index
        // outside the list makes get throw.
        StreamInfo item = (StreamInfo) items.get(which);
        // the first value is the current number of saved downloads
        DownloadItem downloadItem = new DownloadItem(
                (AppPreferences.getDownloadVideos(activity) == null
                        || (AppPreferences.getDownloadVideos(activity) != null && AppPreferences.getDownloadVideos(activity).size() == 0)
                )
                        ? String.valueOf(0)
                        : String.valueOf(AppPreferences.getDownloadVideos(activity).size()),
                activity.videoModel.getTitle(),
                (activity.videoModel.getHighThumbnailUrl() != null)
                        ? activity.videoModel.getHighThumbnailUrl()
                        : activity.videoModel.getThumbnailUrl(),
                item.url);
        // Example: with two saved downloads the first value is "2", and with none, or a null list,
        // it is "0". The high-resolution thumbnail is used unless it is null, in which case the
        // normal thumbnail url is used.
        AppPreferences.addDownloadVideo(activity, downloadItem);
        // The confirmation is shown only after the item has been passed to AppPreferences.
        Toast.makeText(activity, activity.getString(R.string.notice_download_content), Toast.LENGTH_LONG).show();
    }
}
