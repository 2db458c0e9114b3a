/*
 * Acts on the link that WATCH_API returned for a chosen source. Links matching
 * WATCH_DETAIL_CHANGE_URL_1 or _2 play fullscreen under movieInfo's title, those matching _3 or _4
 * open through openInBrowser6, and the rest open through openInBrowser. A null answer falls back
 * to opening the original source link with openInBrowser6.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.e.a.b.g;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class LinkLoadCallback implements g<String> {
    /**
     * The source link as picked in the dialog, without the WATCH_API prefix; it is used for the
     * null-answer fallback.
     */
    final String link;
    final LinkSelectListener parent;

    LinkLoadCallback(LinkSelectListener parent, String link) {
        this.parent = parent;
        this.link = link;
    }

    /**
     * Only url is checked; the exception argument is not read.
     */
    @Override
    public void a(Exception e, String url) {
        if (url != null) {
            try {
                // The indicators are cleared before routing, so they are already gone when the
                // player or browser opens.
                parent.activity.progressBar.setVisibility(View.GONE);
                parent.activity.dismissLoading();
                Logger.info(parent.activity.tag, "result === " + url);
                if (url.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CHANGE_URL_1").toString()) || url.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CHANGE_URL_2").toString())) {
                    AppPreferences.setShowPopupAtMovieScreen(parent.activity, AppPreferences.getShowPopupAtMovieScreen(parent.activity) + 1);
                    JCVideoPlayerStandard.startFullscreen(parent.activity, JCVideoPlayerStandard.class, url, parent.activity.movieInfo.getTitle());
                } else if (url.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CHANGE_URL_3").toString()) || url.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CHANGE_URL_4").toString())) {
                    parent.activity.openInBrowser6(url);
                } else {
                    parent.activity.openInBrowser(url);
                }
            } catch (Exception e1) {
                // Unlike the null case, a throw here shows no_available instead of opening the
                // source link.
                Toast.makeText(parent.activity, parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                parent.activity.progressBar.setVisibility(View.GONE);
                parent.activity.dismissLoading();
                e1.printStackTrace();
            }
        } else {
            parent.activity.openInBrowser6(link);
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.dismissLoading();
        }
    }

}
