/*
 * Final step of the Mango path from GoMovieServerClickListener, reaching the activity through
 * owner.owner.activity. A success raises the stored ShowPopupAtMovieScreen count by one, starts
 * JCVideoPlayerStandard full screen and clears loading. An exception, or a result without
 * result.url, shows the no_available toast and clears loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class MangoVideoCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final MangoTicketCallback owner;

    MangoVideoCallback(MangoTicketCallback mangoticketcallback) {
        super();
        owner = mangoticketcallback;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        try {
            if(exception == null) {
                Logger.info(owner.owner.activity.tag, "result === " + result.toString());
                // Counted before playback starts, so a throw from startFullscreen still keeps the
                // increment.
                AppPreferences.setShowPopupAtMovieScreen(owner.owner.activity, AppPreferences.getShowPopupAtMovieScreen(owner.owner.activity) + 1);
                // The stream URL comes from result under "result" and "url", and the title from the
                // current model.
                JCVideoPlayerStandard.startFullscreen(owner.owner.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), owner.owner.activity.model.getTitle());
                // Loading is cleared only after startFullscreen returns.
                owner.owner.activity.progressBar.setVisibility(View.GONE);
                owner.owner.activity.dismissLoading();
            } else {
                Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                owner.owner.activity.progressBar.setVisibility(View.GONE);
                owner.owner.activity.dismissLoading();
                exception.printStackTrace();
            }
        }
        catch(Exception exception1) {
            // Catches failures both from reading result and from starting the player.
            Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            owner.owner.activity.progressBar.setVisibility(View.GONE);
            owner.owner.activity.dismissLoading();
            exception1.printStackTrace();
        }
    }
}
