/*
 * Connects the playlist screen's refresh layout to paging. Override a only schedules a
 * RefreshStopRunnable on the layout 1000 ms later; override b marks the activity as refreshing and
 * loads the page named by nextPageToken.
 */
package com.telratix.pokemongui.UI.Activity;

import com.cjj.MaterialRefreshLayout;

class PlayListRefreshListener extends com.cjj.q {
    final PlayListYoutubeActivity activity;

    PlayListRefreshListener(PlayListYoutubeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        // Nothing is loaded here; the runnable calls e() on this same layout one second later.
        materialRefreshLayout.postDelayed(new RefreshStopRunnable(this, materialRefreshLayout), 1000);
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        // The flag is set first, so loadPlaylistPage receives true together with the stored token.
        activity.refreshing = true;
        activity.loadPlaylistPage(activity.refreshing, activity.nextPageToken);
    }
}
