/*
 * Turns the page text from loadVideo into a JSON list for parseSources. When the text has no [ it
 * calls loadVideo again with the stored url, and the activity's serverIndex counts those attempts.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class SourceCallback implements com.e.a.b.g<String> {

	final M4UMovieDetailActivity activity;

	final String url;

	SourceCallback(M4UMovieDetailActivity activity, String url) {
		this.activity = activity;

		this.url = url;
	}

	@Override
	public void a(Exception e, String result) {
		if (result != null) {
			try {
				if (result.contains("[")) {

					// quote the JavaScript keys so the source list reads as JSON
					String[] splitList = result.replace("file:", "\"file\":").replace("type:", "\"type\":").replace("label:",
                        "\"label\":").replace("'", "\"").split("\\[");

					// Only the text after the first [ and before any next [ is kept, with the
					// bracket put back: for x [{"file":"v"}]; this gives [{"file":"v"}]; and the
					// substring below drops that final character.
					String resultJson = "[" + splitList[1];

                    Logger.info(activity.tag, "result === " + resultJson.substring(0, resultJson.length() - 1));

					this.activity.parseSources(resultJson.substring(0, resultJson.length() - 1));

					this.activity.progressBar.setVisibility(View.GONE);
					this.activity.dismissLoading();

				} else {
					// retry up to three times before giving up
					if (this.activity.serverIndex < 3) {
                        // From 0 the index steps to 1, 2 and 3, so three more loads are made
                        // before the else branch resets it to 0 for the next video; that branch
                        // clears loading without a toast.
                        activity.serverIndex = activity.serverIndex + 1;
						activity.loadVideo(activity.videoId, url);
					} else {
                        activity.serverIndex = 0;
                        activity.progressBar.setVisibility(View.GONE);
                        activity.dismissLoading();
					}
				}
			} catch (Exception ex) {

				Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();

				this.activity.progressBar.setVisibility(View.GONE);
				this.activity.dismissLoading();

				ex.printStackTrace();
			}
		} else {
			Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.dismissLoading();
		}
	}
}
