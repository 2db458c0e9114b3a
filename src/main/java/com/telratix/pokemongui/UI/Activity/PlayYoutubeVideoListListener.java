package com.telratix.pokemongui.UI.Activity;

import java.util.List;

import com.telratix.pokemongui.extractor.model.StreamInfo;

/**
 * Passes the extracted streams straight to showDownloadChoices, so their order is the order of the
 * choices.
 */
class PlayYoutubeVideoListListener implements c.c.b_2<List<StreamInfo>> {
    final PlayYoutubeActivity activity;

    PlayYoutubeVideoListListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(List<StreamInfo> streamInfos) {
        activity.showDownloadChoices(streamInfos);
    }
}
