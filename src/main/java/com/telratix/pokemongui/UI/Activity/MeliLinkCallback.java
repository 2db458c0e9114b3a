/*
 * Handles the result of loading an episode page that MeliMovieLoadListener started. On success the
 * page text goes to PageParser.parseVideoSource, and the parsed link picks one of three ways to
 * open it; on failure the loading state is cleared. parent gives access to the detail activity,
 * and movie keeps the episode whose page was requested.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.PageParser;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Model.Episode;

class MeliLinkCallback implements com.e.a.b.g<String> {
    final MeliMovieLoadListener parent;
    final Episode movie;

    MeliLinkCallback(MeliMovieLoadListener movieLoadListener, Episode episode) {
        this.parent = movieLoadListener;
        this.movie = episode;
    }

    @Override
    public void a(Exception exc, String s) {
        if (exc == null) {
            String link = PageParser.parseVideoSource(s);
            // If PageParser finds no source, the progress bar and loading dialog are cleared.
            if (link != null) {
                // Markers are checked in order, so a link matching both groups, such as one
                // holding "openload" and a MeliDetailContain3 value, goes to the web preview;
                // config values are cast to String, and a missing key makes contains throw a
                // NullPointerException.
                if (link.contains("drive.google.com")
                          || link.contains("openload")
                          || link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain1"))
                          || link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain2"))) {
                    // The popup counter rises by one for each preview, e.g. from 2 to 3, before
                    // openWebPreview is called.
                    AppPreferences.setShowPopupAtMovieScreen(
                              this.parent.activity,
                              AppPreferences.getShowPopupAtMovieScreen(
                                        this.parent.activity) + 1);
                    this.parent.activity.openWebPreview(link);
                } else if (link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain3"))
                          || link.contains((String) MyApplication.getInstance().getConfig().get("MeliDetailContain4"))) {
                    this.parent.activity.openInBrowser(link);
                } else {
                    this.parent.activity.showLoading(this.parent.activity);
                    // When no marker matches, loading is shown and the episode's own page link,
                    // not the parsed one, is fetched through the activity.
                    this.parent.activity.fetchLink(this.movie.getLink());
                }
            } else {
                this.parent.activity.progressBar.setVisibility(View.GONE);
                this.parent.activity.dismissLoading();
            }
            return;
        }
        // The progress bar and loading dialog are cleared here on failure.
        this.parent.activity.progressBar.setVisibility(View.GONE);
        this.parent.activity.dismissLoading();
        exc.printStackTrace();
    }
}
