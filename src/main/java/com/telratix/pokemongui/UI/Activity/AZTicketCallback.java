/*
 * Handles the ticket answer for the AZ screen's OpenAPI chain in AZMovieDetailActivity. On an
 * error, or if the answer lacks result.ticket so the lookup throws, it opens fallbackUrl with
 * openInBrowser2 and clears the loading indicators.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

/**
 * This is the first of two requests for the AZ screen. It reads result.ticket, builds OpenAPI_3 +
 * videoId + OpenAPI_4 + ticket from config, and passes that answer to AZOpenApiResultCallback.
 */
class AZTicketCallback implements g<JsonObject> {
    /**
     * Placed between OpenAPI_3 and OpenAPI_4 in the second URL.
     */
    final String videoId;
    /**
     * Also read by AZOpenApiResultCallback through its parent reference if the second request
     * fails.
     */
    final String fallbackUrl;
    final AZMovieDetailActivity activity;

    AZTicketCallback(AZMovieDetailActivity activity, String videoId, String fallbackUrl) {
        this.activity = activity;
        this.videoId = videoId;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void a(Exception error, JsonObject result) {
        try {
            if (error == null) {
                Logger.info(activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
                // Example: OpenAPI_3 "A/", videoId "v1", OpenAPI_4 "?t=" and ticket "k9" give
                // "A/v1?t=k9".
                String finalUrl = activity.config.get("OpenAPI_3").toString() + videoId + activity.config.get("OpenAPI_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();
                Logger.info(activity.tag, "Url === " + finalUrl);
                // On success the indicators stay up; AZOpenApiResultCallback clears them once the
                // second answer arrives.
                r.a(activity)
                        .b(finalUrl)
                        .d().b().a(new AZOpenApiResultCallback(this));
            } else {
                activity.openInBrowser2(fallbackUrl);
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                error.printStackTrace();
            }
        } catch (Exception e) {
            activity.openInBrowser2(fallbackUrl);
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
