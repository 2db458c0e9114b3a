/*
 * Runs the second step of the stream chain. It takes the "data" string of the result, uses its
 * fifth '/'-separated part as an embed id, and builds the next URL as setting 1 + id + setting 2,
 * choosing OpenAPI or Mango by the parent's useOpenApi. The id and the full data string go to
 * FreeMovieTicketCallback. An incoming exception, or any exception while parsing or building the
 * URL, shows no_available and clears progress and loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;
import com.storysoftstudio.freehdmovies.R;

class FreeMovieEmbedUrlCallback implements g<JsonObject> {

    final FreeMovieEmbedResultCallback parent;

    FreeMovieEmbedUrlCallback(FreeMovieEmbedResultCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(Exception e, JsonObject result) {

        if (e == null) {

            Logger.info(parent.activity.tag, "result === " + result.toString());

            try {

                String embedID = result.get("data").getAsString().split("/")[4];

        // The full data string is kept so that the later steps can fall back to opening it through
        // the activity's openLink.
        String url = result.get("data").getAsString();

        Logger.info(parent.activity.tag, "embedID === " + embedID);

                r.a(parent.activity).b((parent.useOpenApi ? parent.activity.settings.get("OpenAPI_1").toString() : parent.activity.settings.get("Mango_API_1").toString()) + embedID + (parent.useOpenApi ? parent.activity.settings.get("OpenAPI_2").toString() : parent.activity.settings.get("Mango_API_2").toString())).d().b().a(new FreeMovieTicketCallback(FreeMovieEmbedUrlCallback.this, embedID, url));

            } catch (Exception re) {
                Toast.makeText(parent.activity, parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                parent.activity.progressBar.setVisibility(View.GONE);
                parent.activity.dismissLoading();
                re.printStackTrace();

            }

        } else {
            Toast.makeText(parent.activity, parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            parent.activity.progressBar.setVisibility(View.GONE);
            parent.activity.dismissLoading();
            e.printStackTrace();
        }

    }

}
