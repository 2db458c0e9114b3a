/*
 * Routes a video link resolved for the AZ detail screen by the configured substrings it contains:
 * AZ_Detail_Contain_1 or _2 send it to openInBrowser, _3 or _4 send it to openInBrowser2, and
 * anything else plays fullscreen in JCVideoPlayerStandard under the model's title. Each path,
 * including the null and exception ones, ends by hiding the progress bar and calling
 * dismissLoading.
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

class AZDetailCallback implements g<String> {
    final AZMovieDetailActivity activity;

    AZDetailCallback(AZMovieDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only result is inspected; the error argument is not read.
     */
    @Override
    public void a(Exception error, String result) {
        try {
            // A null result clears the progress and loading indicators and shows a message.
            if (result != null) {
                Logger.info(activity.tag, "result === " + result);
                Logger.info(activity.tag, "mURL === " + result);
                // Keys 1 and 2 are tested first, so a link that matches one key from each pair
                // goes to openInBrowser.
                if (result.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_1").toString()) || result.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_2").toString())) {
                    activity.openInBrowser(result);
                } else if (result.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_3").toString()) || result.contains(MyApplication.getInstance().getConfig().get("AZ_Detail_Contain_4").toString())) {
                    activity.openInBrowser2(result);
                } else {
                    // The stored ShowPopupAtMovieScreen count rises by one per fullscreen launch,
                    // so 2 becomes 3.
                    AppPreferences.setShowPopupAtMovieScreen(activity, AppPreferences.getShowPopupAtMovieScreen(activity) + 1);
                    JCVideoPlayerStandard.startFullscreen(activity, JCVideoPlayerStandard.class, result, activity.model.getTitle());
                }
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
            }
        } catch (Exception e) {
            // Reached when a config lookup, an opener or the player launch throws.
            Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
            e.printStackTrace();
        }
    }
}
