/*
 * Runs the first step of the free-movie stream chain. On success it takes the "s" string from the
 * JSON result and passes the Free_Movie_API_2 setting, plus fields u, w, h, s and n, to the r
 * builder with FreeMovieEmbedUrlCallback, which is handed this object so later steps can reach the
 * activity and useOpenApi. On a non-null exception it shows no_available and clears both progress
 * indicators.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;
import com.storysoftstudio.freehdmovies.R;

class FreeMovieEmbedResultCallback implements g<JsonObject> {

    final FreeMovieDetailActivity activity;
    /**
     * When true, this picks Free_Movie_Server_1 here and the OpenAPI_* settings in the later
     * steps; when false, it picks Free_Movie_Server_2 and the Mango_API_* settings.
     */
    final boolean useOpenApi;

    FreeMovieEmbedResultCallback(FreeMovieDetailActivity activity, boolean useOpenApi)
    {
        this.activity = activity;
        this.useOpenApi = useOpenApi;
    }

    @Override
    public void a(Exception e, JsonObject result) {

        if (e == null) {

            Logger.info(activity.tag, "result === " + result.toString());
            Logger.info(activity.tag, "result === " + result.get("s").getAsString());

            // The "s" value becomes field u; w and h are fixed at "100%" and "500".
            r.a(activity).b(activity.settings.get("Free_Movie_API_2").toString()).d()
                    .d("u", result.get("s").getAsString())
                    .d("w", "100%")
                    .d("h", "500")
                    .d("s", useOpenApi ? activity.settings.get("Free_Movie_Server_1").toString() : activity.settings.get("Free_Movie_Server_2").toString())
                    .d("n", "0")
                    .b().a(new FreeMovieEmbedUrlCallback(FreeMovieEmbedResultCallback.this));

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            // Both the progress bar and the loading dialog are cleared, so the screen does not
            // stay busy after the failure.
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
            e.printStackTrace();
        }

    }

}
