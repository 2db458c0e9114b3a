/*
 * Turns a tap on one row of a stream-choice dialog into a saved download. The tapped index picks a
 * StreamInfo from the list given at construction. A DownloadItem is then built from the activity's
 * currentVideo and that stream's url, stored through AppPreferences, and confirmed with a long
 * toast.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.extractor.model.StreamInfo;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

class PlayListDownloadClickListener implements DialogInterface.OnClickListener {
    final PlayListYoutubeActivity activity;
    final List items;

    PlayListDownloadClickListener(PlayListYoutubeActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position, so items must follow the dialog's row order; an
        // index outside the list makes get throw.
        StreamInfo item = (StreamInfo) items.get(which);
        // the first value is the current number of saved downloads
        DownloadItem downloadItem = new DownloadItem(
                (AppPreferences.getDownloadVideos(activity) == null
                        || (AppPreferences.getDownloadVideos(activity) != null && AppPreferences.getDownloadVideos(activity).size() == 0)
                )
                        ? String.valueOf(0)
                        : String.valueOf(AppPreferences.getDownloadVideos(activity).size()),
                activity.currentVideo.getTitle(),
                (activity.currentVideo.getHighThumbnailUrl() != null)
                        ? activity.currentVideo.getHighThumbnailUrl()
                        : activity.currentVideo.getThumbnailUrl(),
                item.url);
        // Example: with three saved downloads the first value is "3", and with none, or a null
        // list, it is "0". The thumbnail is the high-resolution url unless that is null, in which
        // case the normal one is used.
        AppPreferences.addDownloadVideo(activity, downloadItem);
        // The toast appears only after the item has been handed to AppPreferences.
        Toast.makeText(activity,activity.getString(R.string.notice_download_content), Toast.LENGTH_LONG).show();
    }
}
