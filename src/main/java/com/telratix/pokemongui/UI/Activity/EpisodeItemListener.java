/*
 * Connects the episode list to the detail screen: selecting an episode makes the activity load it
 * by id, while plain item clicks do nothing.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Model.Episode;

class EpisodeItemListener implements com.telratix.pokemongui.listener.ItemClickListener<Episode> {

	final M4UMovieDetailActivity activity;

	EpisodeItemListener(M4UMovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position, Episode item) {

	}

	@Override
	public void onItemSelected(Episode item) {
		this.activity.loadEpisode(item.getId());
	}
}
