/*
 * Reads the page text in result and lifts two single-quoted values out of it. It builds a source
 * URL from those values and eID. That URL and a HdoVideoCallback go to the chained calls on
 * com.e.b.r.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class HdoEmbedCallback implements com.e.a.b.g<String> {

	final HDOMovieDetailActivity activity;

	final String eID;

	HdoEmbedCallback(HDOMovieDetailActivity activity, String eID) {
		this.activity = activity;

		this.eID = eID;
	}

	@Override
	public void a(Exception e, String result) {
        Logger.info(activity.tag, "result === " + result);
		if (result == null) {
			Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.dismissLoading();
			return;
		}
		// x and y are the second and fourth single-quoted values of the page
		String[] videoHashPatt = result.split("\\'");

		String xValue = videoHashPatt[1];
		String yValue = videoHashPatt[3];
        Logger.info(activity.tag, "x === " + xValue);
        Logger.info(activity.tag, "y === " + yValue);

        Logger.info(activity.tag, "eID === " + this.eID);
		// Example: with eID 42 the URL is the HDO_Movie_API_4 config text followed by
		// 42?x=abc&y=def.
		String videoSourceUrl = this.activity.config.get("HDO_Movie_API_4").toString() + this.eID + "?x=" + xValue + "&y=" + yValue;

		com.e.b.r.a(this.activity).e("GET", videoSourceUrl).d().b().a(new HdoVideoCallback(this));
	}
}
