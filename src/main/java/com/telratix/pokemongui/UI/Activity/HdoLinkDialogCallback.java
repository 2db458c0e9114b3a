/*
 * Handles a choice in the HDO link dialog. Links containing either configured marker text open
 * through the activity's openInBrowser. Any other link plays in the fullscreen player under the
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

class HdoLinkDialogCallback implements MaterialDialog.ListCallbackSingleChoice {

	final HDOMovieDetailActivity activity;

	final List links;

	HdoLinkDialogCallback(HDOMovieDetailActivity activity, List links) {
		this.activity = activity;

		this.links = links;
	}

	@Override
	public boolean onSelection(MaterialDialog dialog, View view, int i, CharSequence charSequence) {
		// An index of -1 means nothing was picked; the method then does nothing but still returns
		// true.
		if (i != -1) {
            Logger.info(activity.tag, "LINK === " + (String) this.links.get(i));

			if (((String) links.get(i)).contains(MyApplication.getInstance().getConfig().get("HDO_Detail_Contain_1").toString()) || ((String) links.get(i))
				.contains(MyApplication.getInstance().getConfig().get("HDO_Detail_Contain_2").toString())) {

				this.activity.openInBrowser((String) links.get(i));
			} else {
                // The popup counter goes up once for each playback started here, before the player
                // opens.
                AppPreferences.setShowPopupAtMovieScreen(this.activity,
                    AppPreferences.getShowPopupAtMovieScreen(this.activity) + 1);
				JCVideoPlayerStandard.startFullscreen(activity, JCVideoPlayerStandard.class, (String) links.get(i), activity.model.getTitle());
			}
		}

		return true;
	}
}
