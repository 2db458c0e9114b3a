/*
 * Clears TrailerFragment's progress indicators in each of its three response overloads. Only the
 * overload that receives String content goes further. It bumps the stored coming-soon popup count
 * and starts fullscreen playback of the first URL parsed from that content, passing the fragment's
 * lastQuery after the URL. The two JSONObject overloads only log and reset the UI.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.SiteScraper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.apache.http.Header;
import org.json.JSONObject;

class ComingSoonLinkHandler2 extends a.a.a.a.a.k {
    final TrailerFragment fragment;

    ComingSoonLinkHandler2(TrailerFragment trailerFragment) {
        super();
        fragment = trailerFragment;
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject result) {
        com.telratix.pokemongui.util.Logger.debug("jsmith", "Get ComingSoonLink Success === " + result.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, String content, Throwable error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
        // The count is stored before the content is parsed, so it goes up (for example from 2 to
        // 3) even if parsing or playback then throws.
        int openedCount = AppPreferences.getShowPopupTrailerComingSoon(fragment.getContext());
        AppPreferences.setShowPopupTrailerComingSoon(fragment.getContext(), openedCount + 1);
        String url = SiteScraper.parseFirstUrl(content);
        // lastQuery holds the tapped item's link, set by TrailerClickListener; it takes the slot
        // where the movie callbacks pass a title.
        JCVideoPlayerStandard.startFullscreen(fragment.getContext(), JCVideoPlayerStandard.class, url, fragment.lastQuery);
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject object) {
        com.telratix.pokemongui.util.Logger.debug("jsmith", "Get ComingSoonLink fail2");
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
