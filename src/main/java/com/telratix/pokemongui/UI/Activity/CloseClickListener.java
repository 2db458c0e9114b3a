/*
 * Click handler that closes its M4UMovieDetailActivity by calling finish, whatever view it is
 * attached to.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final M4UMovieDetailActivity activity;

	CloseClickListener(M4UMovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
