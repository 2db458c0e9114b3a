/*
 * First step of a ticket chain on the M4U detail screen. It pulls an id from the address in result
 * and builds a URL from that id and two config values. It hands that URL to the chained calls on
 * com.e.b.r, together with a TicketStepCallback that carries both the id and the full address
 * onward.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class EmbedPageCallback implements com.e.a.b.g<String> {

	final M4UMovieDetailActivity activity;

	EmbedPageCallback(M4UMovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Exception e, String result) {
		if (result != null) {
			try {
                Logger.info(activity.tag, "result === " + result);
                String embedId = result.toString().trim().split("/")[4];
				String url = result.toString().trim();

                Logger.info(activity.tag, "embedID === " + embedId);
                com.e.b.r.a(this.activity).b(this.activity.config.get("OpenAPI_1").toString() + embedId + this.activity.config.get
						("OpenAPI_2").toString()).d().b().a(new TicketStepCallback
						(this, embedId, url));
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
