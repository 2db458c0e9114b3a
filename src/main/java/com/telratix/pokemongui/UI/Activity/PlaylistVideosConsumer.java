/*
 * RxJava action that receives a list of StreamInfo results and hands it unchanged to the playlist
 * screen's showDownloadChoices.
 */
package com.telratix.pokemongui.UI.Activity;

import com.telratix.pokemongui.extractor.model.StreamInfo;

import java.util.List;

class PlaylistVideosConsumer implements rx.functions.Action1<List<StreamInfo>> {
    final PlayListYoutubeActivity activity;

    PlaylistVideosConsumer(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void call(List<StreamInfo> streamInfos) {
        this.activity.showDownloadChoices(streamInfos);
    }
}
