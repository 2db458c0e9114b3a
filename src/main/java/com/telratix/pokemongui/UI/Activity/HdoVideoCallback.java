/*
 * Last step of the HDO chain: the JSON result is handed as text to the activity's parsePlaylist,
 * and on every path the progress bar and loading view are cleared.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.storysoftstudio.freehdmovies.R;

class HdoVideoCallback implements com.e.a.b.g<JsonObject> {

	final HdoEmbedCallback parent;

	HdoVideoCallback(HdoEmbedCallback parent) {
		this.parent = parent;
	}

	@Override
	public void a(Exception e, JsonObject result) {

		// Only result is checked and the exception argument is ignored; a null result and a
		// failure inside parsePlaylist both end in the same not-available toast.
		if (result != null) {
			try {

				parent.activity.parsePlaylist(result.toString());

				parent.activity.progressBar.setVisibility(View.GONE);
				parent.activity.dismissLoading();

			} catch (Exception ex) {
				ex.printStackTrace();

				Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();

				parent.activity.progressBar.setVisibility(View.GONE);
				parent.activity.dismissLoading();
			}
		} else {
			Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();

			parent.activity.progressBar.setVisibility(View.GONE);
			parent.activity.dismissLoading();
		}
	}
}
