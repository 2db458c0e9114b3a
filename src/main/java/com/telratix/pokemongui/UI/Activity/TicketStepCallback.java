/*
 * Ticket step for EmbedPageCallback. The ticket from the JSON result completes a URL made of
 * OpenAPI_3, embedId, OpenAPI_4 and the ticket. A VideoUrlStepCallback receives what follows.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

class TicketStepCallback implements com.e.a.b.g<JsonObject> {

	final EmbedPageCallback parent;

	final String embedId;

	final String url;

	TicketStepCallback(EmbedPageCallback parent, String embedId, String url) {
		this.parent = parent;
		this.embedId = embedId;
		this.url = url;
	}

	@Override
	public void a(Exception e, JsonObject result) {
		try {
			if (e == null) {
                Logger.info(parent.activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
				// Example: with embedId ABC and ticket T1 the URL is the OpenAPI_3 text, ABC, the
				// OpenAPI_4 text, then T1.
				String timeUrl = parent.activity.config.get("OpenAPI_3").toString() + this.embedId + parent.activity.config.get
						("OpenAPI_4")
					.toString() + result.getAsJsonObject("result").get("ticket").getAsString();

                Logger.info(parent.activity.tag, "Url === " + timeUrl);
				com.e.b.r.a(parent.activity).b(timeUrl).d().b().a(new VideoUrlStepCallback(this));
			} else {
				// On failure the stored address url goes to openInBrowser5; loading is cleared
				// only on failure, since success leaves that to the next step.
				parent.activity.openInBrowser5(this.url);

				parent.activity.progressBar.setVisibility(View.GONE);
				parent.activity.dismissLoading();

				e.printStackTrace();
			}
		} catch (Exception ex) {
			parent.activity.openInBrowser5(this.url);

			parent.activity.progressBar.setVisibility(View.GONE);
			parent.activity.dismissLoading();

			ex.printStackTrace();
		}

	}


}
