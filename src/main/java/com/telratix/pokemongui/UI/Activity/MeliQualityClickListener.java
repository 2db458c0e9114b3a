/*
 * Routes the quality chosen in the Meli link dialog to one of three openers, based on substrings
 * of its URL. The chosen position indexes the URL list that was built alongside the dialog labels.
 * The substring tests use two fixed host fragments plus four strings from the application config
 * map. They are checked in order, so the first match wins.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

class MeliQualityClickListener implements MaterialDialog.ListCallbackSingleChoice {
    final List urlList;
    final MeliLinksCallback callback;

    MeliQualityClickListener(MeliLinksCallback meliLinksCallback, List list) {
        this.callback = meliLinksCallback;
        this.urlList = list;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // -1 means no item was selected, and then nothing is opened.
        if (which != -1) {
            Logger.info(this.callback.activity.tag, "LINK === " + ((String) this.urlList.get(which)));
            // Hosted links open in a preview, configured hosts in the browser, the rest in the player
            if (((String) this.urlList.get(which)).contains("drive.google.com") || ((String) this.urlList.get(which)).contains("openload") 
            || ((String) this.urlList.get(which)).contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain1")) 
            || ((String) this.urlList.get(which)).contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain2"))) {
                this.callback.activity.openWebPreview((String) this.urlList.get(which));
            } else if (((String) this.urlList.get(which)).contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain3"))
                    || ((String) this.urlList.get(which)).contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain4"))) {
                this.callback.activity.openInBrowser((String) this.urlList.get(which));
            } else {
                // Only the player branch bumps the stored ShowPopupAtMovieScreen counter by one,
                // before starting the fullscreen player titled with the activity model's name.
                AppPreferences.setShowPopupAtMovieScreen(this.callback.activity,
                        AppPreferences.getShowPopupAtMovieScreen(this.callback.activity) + 1);
                JCVideoPlayerStandard.startFullscreen(this.callback.activity, JCVideoPlayerStandard.class, (String) this.urlList.get(which), this.callback.activity.model.getName());
            }
        }
        // True is returned for every call, including the -1 case.
        return true;
    }
}
