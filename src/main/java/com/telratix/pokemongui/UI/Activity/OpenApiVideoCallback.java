/*
 * Final step of the OpenApiEmbedClickListener path, reaching the activity through
 * owner.owner.activity. A success adds one to the stored ShowPopupAtMovieScreen count, plays
 * result.url full screen in JCVideoPlayerStandard under the model's title, and clears loading. An
 * exception or an unreadable result shows the no_available toast and clears loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class OpenApiVideoCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final OpenApiTicketCallback owner;

    OpenApiVideoCallback(OpenApiTicketCallback openApiTicketCallback) {
        owner = openApiTicketCallback;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        try {
            if(exception == null) {
                Logger.info(owner.owner.activity.tag, "result === " + result.toString());
                // Raised before playback, so it counts every run that reaches this line, even if
                // startFullscreen then throws.
                AppPreferences.setShowPopupAtMovieScreen(owner.owner.activity, AppPreferences.getShowPopupAtMovieScreen(owner.owner.activity) + 1);
                // result.url must be a string; a missing member throws into the catch.
                JCVideoPlayerStandard.startFullscreen(owner.owner.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), owner.owner.activity.model.getTitle());
                owner.owner.activity.progressBar.setVisibility(View.GONE);
                owner.owner.activity.dismissLoading();
                return;
            } else {
                Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                owner.owner.activity.progressBar.setVisibility(View.GONE);
                owner.owner.activity.dismissLoading();
                exception.printStackTrace();
            }
        }
        catch(Exception exception1) {
            Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            owner.owner.activity.progressBar.setVisibility(View.GONE);
            owner.owner.activity.dismissLoading();
            exception1.printStackTrace();
        }
    }
}
