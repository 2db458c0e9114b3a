/*
 * Last request of the "streamango" chain. It bumps the popup count, plays result.url fullscreen
 * titled with MovieLinkResolver's movie, and hides progress. If the request failed, or reading the
 * reply or starting playback throws, it opens the original server link kept by
 * StreamangoTicketCallback in an outside app. In that case the count can go up twice, once here
 * and once in openExternalLink.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class StreamangoUrlCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final StreamangoTicketCallback parent;

    StreamangoUrlCallback(StreamangoTicketCallback streamangoTicketCallback) {
        parent = streamangoTicketCallback;
    }

    @Override
    public void a(Exception e, com.google.gson.JsonObject result) {
        try {
            if (e == null) {
                Logger.info(parent.parent.parent.parent.fragment.tag, "result === " + result.toString());
                AppPreferences.setShowPopupAtMovieScreen(parent.parent.parent.parent.fragment.getContext(), AppPreferences.getShowPopupAtMovieScreen(parent.parent.parent.parent.fragment.getContext()) + 1);
                // The embed ID is not used at this step; only the URL from the reply and the movie
                // title are needed.
                JCVideoPlayerStandard.startFullscreen(parent.parent.parent.parent.fragment.getContext(), JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), parent.parent.movie.getTitle());
                parent.parent.parent.parent.fragment.hideProgress();
            } else {
                parent.parent.parent.parent.fragment.openExternalLink(parent.sourceLink);
                parent.parent.parent.parent.fragment.hideProgress();
                e.printStackTrace();
            }
        } catch (Exception exception) {
            parent.parent.parent.parent.fragment.openExternalLink(parent.sourceLink);
            parent.parent.parent.parent.fragment.hideProgress();
            exception.printStackTrace();
        }
    }
}
