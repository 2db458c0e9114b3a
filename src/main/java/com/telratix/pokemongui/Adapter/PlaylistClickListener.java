/*
 * Opens the playlist screen for one playlist item when its row is clicked, after first increasing
 * a stored popup counter. The started activity receives the channel id, playlist id and channel
 * title as string-keyed extras.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.PlaylistItem;
import com.telratix.pokemongui.UI.Activity.PlayListYoutubeActivity;

class PlaylistClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final PlaylistItem playlist;

    PlaylistClickListener(PlaylistAdapter adapter, PlaylistItem playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View v) {
        // Adds one to the persisted show-popup count on each click, reading and writing it through
        // the adapter's activity.
        AppPreferences.setShowPopup(adapter.activity, AppPreferences.getShowPopup(adapter.activity) + 1);

        Intent i = new Intent(v.getContext(), PlayListYoutubeActivity.class);
        i.putExtra("EXTRA_CHANNEL_ID", playlist.getChannelId());
        i.putExtra("EXTRA_PLAY_LIST_ID", playlist.getPlaylistId());
        i.putExtra("EXTRA_CHANNEL_TITLE",playlist.getChannelTitle());
        // The intent is built with the clicked view's context but started through the adapter's
        // context.
        adapter.getContext().startActivity(i);
    }
}
