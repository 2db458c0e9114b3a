/*
 * Handles a choice in the M4U link dialog by sorting the picked link, by configured marker text,
 * into one of three routes: openInBrowser, openInBrowser5, or the fullscreen player under the
 * movie title.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

class M4UDialogCallback implements MaterialDialog.ListCallbackSingleChoice {

	final M4UMovieDetailActivity activity;

	final List links;

	M4UDialogCallback(M4UMovieDetailActivity activity, List links) {
		this.activity = activity;

		this.links = links;
	}

	@Override
	public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
		if (i != -1) {
            Logger.info(activity.tag, "LINK === " + (String) this.links.get(i));

			// The checks run in order, so a link containing both the first and the third marker
			// goes to openInBrowser.
			if (((String) links.get(i)).contains(MyApplication.getInstance().getConfig().get("M4U_Detail_Contain_1").toString()) || ((String) links.get(i))
				.contains(MyApplication.getInstance().getConfig().get("M4U_Detail_Contain_2").toString())) {

				this.activity.openInBrowser((String) this.links.get(i));

			} else if (((String) links.get(i)).contains(MyApplication.getInstance().getConfig().get("M4U_Detail_Contain_3").toString()) || ((String) links.get(i))
				.contains(MyApplication.getInstance().getConfig().get("M4U_Detail_Contain_4").toString())) {

				this.activity.openInBrowser5((String) this.links.get(i));

			} else {
                // Starting playback here raises the popup counter by one, for example from 2 to 3.
                AppPreferences.setShowPopupAtMovieScreen(this.activity,
                    AppPreferences.getShowPopupAtMovieScreen(this.activity) + 1);
				JCVideoPlayerStandard.startFullscreen(activity, JCVideoPlayerStandard.class, (String) this.links.get(i), this.activity.model.getTitle());
			}
		}

		// True is returned on every call, including the -1 case where no item was chosen.
		return true;
	}
}
