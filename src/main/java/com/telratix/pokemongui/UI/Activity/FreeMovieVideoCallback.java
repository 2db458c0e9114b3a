/*
 * Runs the final step of the stream chain. On success it raises the ShowPopupAtMovieScreen
 * preference by one and opens result.url full-screen in JCVideoPlayerStandard under the model's
 * title, then clears progress and loading. On an incoming exception, or any exception while
 * reading the result or starting the player, it instead opens the data URL kept by
 * FreeMovieTicketCallback through openLink.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.e.a.b.g;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class FreeMovieVideoCallback implements g<JsonObject> {

    final FreeMovieTicketCallback parent;

    FreeMovieVideoCallback(FreeMovieTicketCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(Exception e, JsonObject result) {

        try {

            if (e == null) {

                Logger.info(parent.parent.parent.activity.tag, "result === " + result.toString());
                // This reads the count and writes it back plus one, so a stored 3 becomes 4. It
                // runs before startFullscreen, so the count rises even if the player call then
                // throws and the fallback runs.
                AppPreferences.setShowPopupAtMovieScreen(parent.parent.parent.activity, AppPreferences.getShowPopupAtMovieScreen(parent.parent.parent.activity) + 1);
                // The activity is reached through three parent hops: the ticket, embed-url and
                // embed-result callbacks.
                JCVideoPlayerStandard.startFullscreen(parent.parent.parent.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), parent.parent.parent.activity.model.getTitle());
                parent.parent.parent.activity.progressBar.setVisibility(View.GONE);
                parent.parent.parent.activity.dismissLoading();

            } else {

                parent.parent.parent.activity.openLink(parent.url);
                parent.parent.parent.activity.progressBar.setVisibility(View.GONE);
                parent.parent.parent.activity.dismissLoading();
                e.printStackTrace();
            }

        } catch (Exception ex) {
            parent.parent.parent.activity.openLink(parent.url);
            parent.parent.parent.activity.progressBar.setVisibility(View.GONE);
            parent.parent.parent.activity.dismissLoading();
            ex.printStackTrace();
        }
    }

}
