/*
 * Handles the outcome of a coming-soon link request for a ComingSoonFragment, working directly on
 * that fragment's package-visible fields. The two JSON overloads only log and reset the fragment's
 * loading views. The overload that receives a response string scrapes the first URL from it and
 * opens that URL full screen in a JCVideoPlayerStandard titled with the fragment's selectedTitle.
 * Each overload ends with the same progress and refresh-layout calls.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import a.a.a.a.a.k;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.util.Logger;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.apache.http.Header;
import org.json.JSONObject;

class ComingSoonLinkHandler extends k {
    final ComingSoonFragment fragment;
    ComingSoonLinkHandler(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(fragment.tag, "Get ComingSoonLink Success === " + response.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        // Each call of this overload raises the stored popup count by one, for example 2 becomes
        // 3, before the player is started.
        int countShow = AppPreferences.getShowPopupTrailerComingSoon(fragment.getContext());
        countShow++;
        AppPreferences.setShowPopupTrailerComingSoon(fragment.getContext(), countShow);
        String urlResult = SiteScraper.parseFirstUrl(responseString);
        JCVideoPlayerStandard.startFullscreen(fragment.getContext(),
                JCVideoPlayerStandard.class, urlResult, fragment.selectedTitle);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Logger.debug(fragment.tag, "Get ComingSoonLink fail2");
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
