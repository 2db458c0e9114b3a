/*
 * Sends a resolved movie url to a player. Urls containing the configured WATCH_DETAIL_CONTENT_3 or
 * _4 values open through openInBrowser. Urls containing one of two fixed substrings, or values 5
 * or 6, go to openInBrowser6. All others play fullscreen in JCVideoPlayerStandard after the stored
 * movie-screen popup counter is raised. Each path, including a thrown exception, ends by hiding
 * the progress bar and dismissing loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class WatchMovieLoadCallback implements com.e.a.b.g<String> {
    final WatchMovieDetailActivity activity;

    WatchMovieLoadCallback(WatchMovieDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The exception argument is only printed. A null result hides the progress bar and loading
     * state and shows the no_available toast.
     */
    @Override
    public void a(Exception e, String result) {
        try {
            if (result != null) {
                Logger.info(activity.tag, "result === " + result);
                final String urlAddress = result;
                Logger.info(activity.tag, "mURL === " + urlAddress);
                // The first match wins, so a url containing value 3 or 4 and also 5 or 6 goes to
                // openInBrowser. A missing config key makes toString throw, and the catch turns
                // that into the no_available toast.
                if (urlAddress.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CONTENT_3").toString()) ||
                        urlAddress.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CONTENT_4").toString())) {
                    activity.openInBrowser(urlAddress);
                } else if (urlAddress.contains("estream")
                        || urlAddress.contains("thevideo")
                        || urlAddress.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CONTENT_5").toString())
                        || urlAddress.contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CONTENT_6").toString())) {
                    activity.openInBrowser6(urlAddress);
                } else {
                    // Only urls played in the built-in player raise the counter; for example, a
                    // stored 2 becomes 3.
                    AppPreferences.setShowPopupAtMovieScreen(activity,AppPreferences.getShowPopupAtMovieScreen(activity) + 1);
                    // movieInfo must be set, because its title is passed as the player's title.
                    JCVideoPlayerStandard.startFullscreen(activity, JCVideoPlayerStandard.class, urlAddress, activity.movieInfo.getTitle());
                }
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
            } else {
                if (e != null) {
                    e.printStackTrace();
                }
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
            }
        } catch (Exception ex) {
            // Exceptions thrown while routing or starting playback end here and get the same toast
            // and cleanup as a null result.
            Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
            ex.printStackTrace();
        }
    }
}
