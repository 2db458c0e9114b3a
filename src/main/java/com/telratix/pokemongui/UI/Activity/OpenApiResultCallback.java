/*
 * Finishes the watch screen's OpenAPI chain. On success it reads result.url from the JSON answer,
 * raises the ShowPopupAtMovieScreen count by one and plays that URL fullscreen under movieInfo's
 * title. On an error, or if the answer lacks result.url so the lookup throws, it opens the
 * parent's fallbackUrl with openInBrowser6. Both outcomes hide the progress bar and dismiss
 * loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.e.a.b.g;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class OpenApiResultCallback implements g<JsonObject> {
    /**
     * The OpenApiTicketCallback2 that started this request, supplying the activity and the
     * fallback link.
     */
    final OpenApiTicketCallback2 parent;
    OpenApiResultCallback(OpenApiTicketCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception error, JsonObject result) {
        try {
            if (error == null) {
                Logger.info(parent.activity.tag, "result === " + result.toString());
                AppPreferences.setShowPopupAtMovieScreen(parent.activity, AppPreferences.getShowPopupAtMovieScreen(parent.activity) + 1);
                JCVideoPlayerStandard.startFullscreen(parent.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), parent.activity.movieInfo.getTitle());
                parent.activity.progressBar.setVisibility(View.GONE);
                parent.activity.dismissLoading();
            } else {
                parent.activity.openInBrowser6(parent.fallbackUrl);
                parent.activity.progressBar.setVisibility(View.GONE);
                parent.activity.dismissLoading();
                error.printStackTrace();
            }
        } catch (Exception e) {
            parent.activity.openInBrowser6(parent.fallbackUrl);
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
