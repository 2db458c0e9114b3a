/*
 * Final step after TicketStepCallback, reaching the activity through parent.parent. It plays
 * result.url from the JSON in the fullscreen player. Otherwise it opens the address kept in
 * TicketStepCallback with openInBrowser5.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class VideoUrlStepCallback implements com.e.a.b.g<JsonObject> {

	final TicketStepCallback parent;

	VideoUrlStepCallback(TicketStepCallback parent) {
		this.parent = parent;
	}

	@Override
	public void a(Exception e, JsonObject result) {
		try {
			if (e == null) {
				Logger.info(this.parent.parent.activity.tag, "result === " + result.toString());
				// Counting happens before startFullscreen, so a playback that then throws has
				// still been counted.
				AppPreferences.setShowPopupAtMovieScreen(this.parent.parent.activity,
						AppPreferences.getShowPopupAtMovieScreen(this.parent.parent.activity) + 1);
				JCVideoPlayerStandard.startFullscreen(this.parent.parent.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(),
						this.parent.parent.activity.model.getTitle());

				this.parent.parent.activity.progressBar.setVisibility(View.GONE);
				this.parent.parent.activity.dismissLoading();
			} else {
				this.parent.parent.activity.openInBrowser5(this.parent.url);

				this.parent.parent.activity.progressBar.setVisibility(View.GONE);
				this.parent.parent.activity.dismissLoading();

				e.printStackTrace();
			}
		} catch (Exception ex) {
			// A missing result or url field throws here and takes the same browser fallback as a
			// non-null exception.
			this.parent.parent.activity.openInBrowser5(this.parent.url);

			this.parent.parent.activity.progressBar.setVisibility(View.GONE);
			this.parent.parent.activity.dismissLoading();

			ex.printStackTrace();
		}
	}
}
