package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class HdoSourceCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final HDOMovieDetailActivity activity;

    HdoSourceCallback(HDOMovieDetailActivity hdomoviedetailactivity) {
        super();
        activity = hdomoviedetailactivity;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        // A null result ends in a long toast, a hidden progress bar and dismissed loading.
        if(result != null) {
            try {
                Logger.info(activity.tag, (new StringBuilder()).append("result === ").append(result.getAsJsonPrimitive("src").getAsString()).toString());
                // The ID is the fifth "/" segment of src, and the full src is passed on to
                // TicketCallback as well. Short srcs throw into the catch.
                String s = result.getAsJsonPrimitive("src").getAsString().split("/")[4];
                String s1 = result.getAsJsonPrimitive("src").getAsString();
                Logger.info(activity.tag, (new StringBuilder()).append("embedID === ").append(s).toString());
                com.e.b.r.a(activity).b((new StringBuilder()).append(activity.config.get("OpenAPI_1").toString()).append(s).append(activity.config.get("OpenAPI_2").toString()).toString()).d().b().a(new TicketCallback(this, s, s1));
            }
            catch(Exception exception1) {
                // Any throw while building the request ends in a long toast, a hidden progress bar
                // and dismissed loading.
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                exception1.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
            if(exception != null) {
                exception.printStackTrace();
            }
        }
    }
}
