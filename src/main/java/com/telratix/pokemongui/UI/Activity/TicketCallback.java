/*
 * Middle step of a ticket chain. It reads result.ticket from the JSON and builds a URL from the
 * OpenAPI_3 and OpenAPI_4 config values around embedId and the ticket. That URL and a
 * VideoUrlCallback go to the chained calls on com.e.b.r.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

class TicketCallback implements com.e.a.b.g<JsonObject> {

	final HdoSourceCallback owner;

	final String errorText;

	final String embedId;

	TicketCallback(HdoSourceCallback owner, String embedId, String errorText) {
		this.owner = owner;

		this.embedId = embedId;

		this.errorText = errorText;
	}

	@Override
	public void a(Exception e, JsonObject result) {
		try {
			// Any failure, whether a non-null exception or a missing result or ticket field that
			// throws, falls back to openInBrowser4 with errorText and clears the loading views.
			if (e == null) {
                Logger.info(owner.activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
				String timeUrl = this.owner.activity.config.get("OpenAPI_3").toString() + this.embedId + this.owner.activity.config.get
					("OpenAPI_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();

                Logger.info(owner.activity.tag, "Url === " + timeUrl);
				com.e.b.r.a(this.owner.activity).b(timeUrl).d().b().a(new VideoUrlCallback(this));
			} else {
				this.owner.activity.openInBrowser4(this.errorText);

				this.owner.activity.progressBar.setVisibility(View.GONE);
				this.owner.activity.dismissLoading();

				e.printStackTrace();
			}
		} catch (Exception ex) {
			this.owner.activity.openInBrowser4(this.errorText);

			this.owner.activity.progressBar.setVisibility(View.GONE);
			this.owner.activity.dismissLoading();

			ex.printStackTrace();
		}

	}


}
