/*
 * Reloads the movie's own link in play mode. Loading is shown and rewardGranted is cleared first,
 * so a quality picked afterwards is played rather than queued as a download.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class MovieDetailReloadClickListener implements View.OnClickListener {
    final MovieDetailActivity activity;

    MovieDetailReloadClickListener(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoading(this.activity);
        this.activity.rewardGranted = false;
        this.activity.loadVideo(this.activity.movie.getLink());
    }
}
