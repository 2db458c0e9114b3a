/*
 * Parses result with M4UServerParser into a server list and picks how playback starts. With
 * several servers it builds a radio group whose choice drives loadVideo through
 * ServerRadioListener. With one server it loads that server at once, and with none it shows the
 * not-available toast.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telratix.pokemongui.Control.M4UServerParser;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;

class LinkListCallback implements com.e.a.b.g<String> {

	final M4UMovieDetailActivity activity;

	LinkListCallback(M4UMovieDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Exception e, String result) {
		if (result != null) {
			try {
				// The loading indicators are cleared before parsing, so every outcome below starts
				// with them hidden.
				this.activity.progressBar.setVisibility(View.GONE);
				this.activity.dismissLoading();

                Logger.info(activity.tag, "result === " + result);
                ArrayList<Episode> servers = M4UServerParser.parseServers(result);
				if (servers.size() > 1) {
					((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).setVisibility(View.VISIBLE);
					((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).removeAllViews();

					RadioGroup radioGroup = (RadioGroup) this.activity.findViewById(R.id.radioGroup_link);
					radioGroup.setOnCheckedChangeListener(new ServerRadioListener(this, servers));

					for (int i = 0; i < servers.size(); i++) {
						RadioButton button = new RadioButton(this.activity);
						if (i == 0) {
							button.setChecked(true);
						}

						button.setText("Server " + (i + 1));
						// Each button's id equals its index in servers, which is how
						// ServerRadioListener maps the checked id back to a server; with three
						// servers the ids are 0, 1 and 2, labelled Server 1 to Server 3.
						button.setId(i);
						radioGroup.addView(button);
					}
				} else if (servers.size() == 1) {
					((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).setVisibility(View.GONE);
					((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).removeAllViews();

					this.activity.loadVideo(servers.get(0).getId(), servers.get(0).getLink());
				} else {
					Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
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
