/*
 * Pulls the first JSON array of objects out of a fetched page and passes it to showQualityChooser.
 * A null result, a page without "[{" or a failed extraction shows no_available instead. The
 * progress bar and loading are cleared on each of these paths.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.e.a.b.g;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class ServerJsonCallback implements g<String> {
    final WatchMovieDetailActivity activity;

    ServerJsonCallback(WatchMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception error, String result) {
        if (result != null) {
            try {
                Logger.info(activity.tag, "result === " + result);
                if (result.contains("[{")) {
                    // Keeps the text between the first "[{" and the next "}]", then restores both
                    // brackets: x = [{"a":1},{"a":2}]; yields [{"a":1},{"a":2}]. If nothing
                    // follows "[{", index 1 is missing and the catch takes over.
                    String json = result.split("\\[\\{")[1].split("\\}\\]")[0];
                    json = "[{" + json + "}]";
                    activity.showQualityChooser(json);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                }
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
        }
    }
}
