/*
 * Starts the video for a server chosen by view: the clicked view's id is used as an index into the
 * activity's servers list, whose entry supplies the id and link for loadVideo.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

class ServerClickListener implements View.OnClickListener {

	final M4UMovieDetailActivity activity;

	ServerClickListener(M4UMovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String eID = ((Episode) this.activity.servers.get(v.getId())).getId();

        Logger.info(activity.tag, "eID === " + eID);

        this.activity.loadVideo(eID, ((Episode) this.activity.servers.get(v.getId())).getLink());
	}
}
