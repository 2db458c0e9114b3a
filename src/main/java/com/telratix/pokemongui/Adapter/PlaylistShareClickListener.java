package com.telratix.pokemongui.Adapter;

import android.content.Intent;
import android.view.View;

/**
 * Shares one playlist: the standard playlist URL built from its id as the text, with the title as
 * the subject.
 */
class PlaylistShareClickListener implements View.OnClickListener {
    final PlaylistAdapter adapter;
    final com.telratix.pokemongui.Model.PlaylistItem playlist;

    PlaylistShareClickListener(PlaylistAdapter adapter, com.telratix.pokemongui.Model.PlaylistItem playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View v) {
        String shareURL = "https://www.youtube.com/playlist?list=" + playlist.getPlaylistId();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, playlist.getTitle());
        share.putExtra(Intent.EXTRA_TEXT, shareURL);
        adapter.activity.startActivity(Intent.createChooser(share, "Share"));
    }
}
