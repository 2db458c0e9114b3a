/*
 * Runs the final Mango step. On success it raises the ShowPopupAtMovieScreen preference by one,
 * plays result.url full-screen under the activity's title, and dismisses loading. On an incoming
 * exception, or any exception reading the result or starting the player, it opens the stored embed
 * URL externally instead.
 */
package com.telratix.pokemongui.UI.Activity;

import com.e.a.b.g;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class StreamangoVideoCallback implements g<JsonObject> {

    final StreamangoTicketCallback parent;

    StreamangoVideoCallback(StreamangoTicketCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(Exception e, JsonObject result) {

        try {

            if (e == null) {

                Logger.info(parent.parent.parent.activity.tag, "result === " + result.toString());
                // This reads the count and writes it back plus one, so 3 becomes 4. It runs before
                // the player starts, so the count rises even if the fallback runs.
                AppPreferences.setShowPopupAtMovieScreen(parent.parent.parent.activity, AppPreferences.getShowPopupAtMovieScreen(parent.parent.parent.activity) + 1);
                // Three parent hops reach the activity: the ticket callback, the result callback
                // and the ChromeClient.
                JCVideoPlayerStandard.startFullscreen(parent.parent.parent.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), parent.parent.parent.activity.title);
                parent.parent.parent.activity.dismissLoading();

            } else {

                parent.parent.parent.activity.openInExternalBrowser(parent.url);
                parent.parent.parent.activity.dismissLoading();
                e.printStackTrace();
            }

        } catch (Exception ex) {
            parent.parent.parent.activity.openInExternalBrowser(parent.url);
            parent.parent.parent.activity.dismissLoading();
            ex.printStackTrace();
        }
    }

}
