/*
 * Starts the stream chain for GoMovieDetailActivity. It picks a link from links at the index
 * stored in the Go_Position_1 setting and takes the link's fifth '/'-separated part as an id. It
 * then passes Mango_API_1 + id + Mango_API_2 to the r builder with MangoTicketCallback. A null
 * link does nothing at all, not even showing loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.e.b.r;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class GoMovieServerClickListener implements View.OnClickListener {

    final GoMovieDetailActivity activity;

    GoMovieServerClickListener(GoMovieDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

            // The cast requires Go_Position_1 to hold an Integer. A wrong type or an index outside
            // links throws here, before the try below.
            String url = activity.links[((Integer) activity.settings.get("Go_Position_1")).intValue()];

            if (url != null) {
                activity.showLoading(activity);
                try {

                    String vid = url.split("/")[4];

                    Logger.info(activity.tag, "embedID === " + vid);

                    r.a(activity).b(activity.settings.get("Mango_API_1").toString() + vid + activity.settings.get("Mango_API_2").toString()).d().b().a(new MangoTicketCallback(GoMovieServerClickListener.this, vid));

                } catch (Exception ex) {
                    Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.dismissLoading();
                    ex.printStackTrace();

                }

        }


    }

}
