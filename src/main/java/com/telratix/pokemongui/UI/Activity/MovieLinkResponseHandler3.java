/*
 * Receives the movie page for a download. The String overload passes the script source that the
 * scraper extracts to downloadMovie. The other two overrides clear the rewarded flag and dismiss
 * the loading dialog.
 */
package com.telratix.pokemongui.UI.Activity;

import a.a.a.a.a.k;

import com.telratix.pokemongui.Control.PhimMoiScraper;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class MovieLinkResponseHandler3 extends k {
    final BackupMovieDetailActivity activity;

    MovieLinkResponseHandler3(BackupMovieDetailActivity backupMovieDetailActivity) {
        this.activity = backupMovieDetailActivity;
    }

    @Override
    public void a(int i, Header[] headerArr, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get MovieLink Success === " + jSONObject.toString());
        this.activity.rewarded = false;
        this.activity.dismissLoading();
    }

    @Override
    public void a(int i, Header[] headerArr, String str, Throwable th) {
        // Unlike the other overrides, this one leaves rewarded and the loading dialog as they are.
        this.activity.downloadMovie(PhimMoiScraper.getScriptSource(str));
    }

    @Override
    public void a(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get MovieLink fail2");
        this.activity.rewarded = false;
        this.activity.dismissLoading();
    }
}
