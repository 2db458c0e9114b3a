/*
 * Turns a server-list response for the AZ detail screen into server radio buttons, a direct embed
 * playback or a toast. M4UServerParser.parseServers reads the result string into Episode entries.
 * With two or more entries the radioGroup_link group is shown with one button per entry. With
 * exactly one, the group is hidden and the entry plays at once through playEmbedUrl. With none,
 * the no_available toast is shown. Every path hides progressBar and calls dismissLoading,
 * including the null-result and exception paths.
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

class AZServerResultCallback implements com.e.a.b.g<String> {
    final AZMovieDetailActivity activity;

    AZServerResultCallback(AZMovieDetailActivity aZMovieDetailActivity) {
        this.activity = aZMovieDetailActivity;
    }

    @Override
    public void a(Exception e, String result) {
        // Only the result string is checked; the exception argument is never read, so a null
        // result alone selects the failure branch.
        if (result != null) {
            try {
                this.activity.progressBar.setVisibility(View.GONE);
                this.activity.dismissLoading();
                Logger.info(this.activity.tag, "result === " + result);
                ArrayList<Episode> episodeModelArrayList = M4UServerParser.parseServers(result);
                if (episodeModelArrayList.size() > 1) {
                    ((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).setVisibility(View.VISIBLE);
                    ((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).removeAllViews();
                    RadioGroup.OnCheckedChangeListener checkedChangeListener = new ServerRadioCheckListener(this, episodeModelArrayList);
                    RadioGroup radioGroup = (RadioGroup) this.activity.findViewById(R.id.radioGroup_link);
                    // The listener is attached before any button exists, so adding the pre-checked
                    // first button reports id 0 to it straight away.
                    radioGroup.setOnCheckedChangeListener(checkedChangeListener);
                    for (int i = 0; i < episodeModelArrayList.size(); i++) {
                        RadioButton radioButton = new RadioButton(this.activity);
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                        radioButton.setText(new StringBuilder(String.valueOf("Server ")).append(i + 1).toString());
                        // Button ids equal list indices, so the listener can look up the chosen
                        // entry by checked id; three servers give ids 0, 1 and 2, labelled Server
                        // 1 to Server 3.
                        radioButton.setId(i);
                        radioGroup.addView(radioButton);
                    }
                } else if (episodeModelArrayList.size() == 1) {
                    ((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).setVisibility(View.GONE);
                    ((RadioGroup) this.activity.findViewById(R.id.radioGroup_link)).removeAllViews();
                    this.activity.playEmbedUrl(episodeModelArrayList.get(0).getLink(), episodeModelArrayList.get(0).getName());
                } else {
                    Toast.makeText(this.activity, this.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                // A failure while parsing or building the buttons ends here, with the same toast
                // as an empty list.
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
