/*
 * Final step after TicketCallback: the JSON result's result.url plays in the fullscreen player
 * under the movie title. On failure the activity falls back to openInBrowser4 with the errorText
 * kept by TicketCallback.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class VideoUrlCallback implements com.e.a.b.g<JsonObject> {

	final TicketCallback parent;

	VideoUrlCallback(TicketCallback parent) {
		this.parent = parent;
	}

	@Override
	public void a(Exception e, JsonObject result) {
		try {
			if (e == null) {
                Logger.info(parent.owner.activity.tag, "result === " + result.toString());
                // The popup counter rises by one before playback starts, and the loading views are
                // cleared only after the player has been launched.
                AppPreferences.setShowPopupAtMovieScreen(this.parent.owner.activity,
                    AppPreferences.getShowPopupAtMovieScreen(this.parent.owner.activity) + 1);
				JCVideoPlayerStandard.startFullscreen(this.parent.owner.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), this
					.parent.owner.activity.model
					.getTitle());

				this.parent.owner.activity.progressBar.setVisibility(View.GONE);
				this.parent.owner.activity.dismissLoading();
			} else {
				// The activity is reached through parent.owner, the same one that began the chain.
				this.parent.owner.activity.openInBrowser4(this.parent.errorText);

				this.parent.owner.activity.progressBar.setVisibility(View.GONE);
				this.parent.owner.activity.dismissLoading();

				e.printStackTrace();
			}
		} catch (Exception ex) {
			this.parent.owner.activity.openInBrowser4(this.parent.errorText);

			this.parent.owner.activity.progressBar.setVisibility(View.GONE);
			this.parent.owner.activity.dismissLoading();

			ex.printStackTrace();
		}
	}
}
