/*
 * Connects the video screen's refresh layout to reloading: the only override, a, calls
 * loadRelatedVideos on the activity.
 */
package com.telratix.pokemongui.UI.Activity;

import com.cjj.MaterialRefreshLayout;

class PlayYoutubeRefreshListener extends com.cjj.q {
    final PlayYoutubeActivity activity;

    PlayYoutubeRefreshListener(PlayYoutubeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        activity.loadRelatedVideos();
    }
}
