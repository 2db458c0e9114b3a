/*
 * Receives the list of StreamInfo from a stream load and passes it unchanged to the video screen's
 * showDownloadChoices.
 */
package com.telratix.pokemongui.UI.Activity;

import java.util.List;

import com.telratix.pokemongui.extractor.model.StreamInfo;

class PlayYoutubeVideoListListener implements rx.functions.Action1<List<StreamInfo>> {
    final PlayYoutubeActivity activity;

    PlayYoutubeVideoListListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<StreamInfo> streamInfos) {
        activity.showDownloadChoices(streamInfos);
    }
}
