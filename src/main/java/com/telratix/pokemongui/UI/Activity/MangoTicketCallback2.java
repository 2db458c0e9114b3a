/*
 * Runs the first step of the watch screen's Mango chain. It reads result.ticket from the JSON
 * answer, builds a second URL from configMap and videoId, and hands a new MangoResultCallback to
 * the request made on it. On an error, or if the ticket lookup throws, it opens fallbackUrl with
 * openInBrowser6 and clears the loading indicators.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

class MangoTicketCallback2 implements g<JsonObject> {
    final String videoId;
    final String fallbackUrl;
    final WatchMovieDetailActivity activity;

    MangoTicketCallback2(WatchMovieDetailActivity activity, String videoId, String fallbackUrl) {
        this.activity = activity;
        this.videoId = videoId;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void a(Exception error, JsonObject result) {
        try {
            if (error == null) {
                Logger.info(activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
                // Example: Mango_API_3 "A/", videoId "v1", Mango_API_4 "?t=" and ticket "k9" give
                // "A/v1?t=k9".
                String finalUrl = activity.configMap.get("Mango_API_3").toString() + videoId + activity.configMap.get("Mango_API_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();
                Logger.info(activity.tag, "Url === " + finalUrl);
                // The indicators stay up on success until MangoResultCallback clears them.
                r.a(activity)
                        .b(finalUrl)
                        .d().b().a(new MangoResultCallback(this));
            } else {
                activity.openInBrowser6(fallbackUrl);
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                error.printStackTrace();
            }
        } catch (Exception e) {
            activity.openInBrowser6(fallbackUrl);
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
