/*
 * Handles a choice in the link dialog. It looks up the picked entry of links, shows the loading
 * indicator, and starts a request on WATCH_API plus that link, whose answer LinkLoadCallback
 * handles. If starting the request throws, it shows no_available, opens the raw link with
 * openInBrowser6 and clears the indicators.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.e.b.r;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

class LinkSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    /**
     * Raw list of String links, indexed directly by the dialog position.
     */
    final List links;
    final WatchMovieDetailActivity activity;

    LinkSelectListener(WatchMovieDetailActivity act, List links) {
        this.activity = act;
        this.links = links;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {

        // A position of -1 carries no pick, so nothing is loaded; the method returns true either
        // way.
        if (position != -1) {
            String link = (String) links.get(position);
            Logger.info(activity.tag, "LINK === " + (String) links.get(position));
            activity.showLoading(activity);
            try {
                r.a(activity)
                        .b(MyApplication.getInstance().getConfig().get("WATCH_API").toString() + (String) links.get(position))
                        .d().b(30000).c().a(new LinkLoadCallback(LinkSelectListener.this, link));
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.openInBrowser6(link);
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                e.printStackTrace();
            }
        }

        return true;
    }

}
