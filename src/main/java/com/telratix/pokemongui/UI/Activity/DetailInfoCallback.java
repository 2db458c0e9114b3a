/*
 * Fills WatchMovieDetailActivity's detail screen from a fetched page. It parses the page into
 * activity.movie, loads movieInfo's image into the avatar view with a placeholder, and shows the
 * title and description in a scrolling text view. When serverList holds exactly one entry, it also
 * replaces that list with the server links parsed from the page. It then builds one radio button
 * per server, which ServerRadioListener2 maps back to serverList by index.
 */
package com.telratix.pokemongui.UI.Activity;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.f_2;
import com.e.a.b.g;
import com.telratix.pokemongui.Control.WebScraper;
import com.telratix.pokemongui.Model.Episode;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;

class DetailInfoCallback implements g<String> {
    final WatchMovieDetailActivity activity;

    DetailInfoCallback(WatchMovieDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(Exception error, String result) {
        if (error == null) {
            activity.movie = WebScraper.parseMovieDetail(result);
            activity.avatarView = (ImageView) activity.findViewById(R.id.img_avatar);
            f_2.a(activity).a(activity.movieInfo.getImage())
                    .a(R.drawable.place_holder_vertical)
                    .c()
                    .a(activity.avatarView);
            activity.infoText = (TextView) activity.findViewById(R.id.tv_info);
            activity.infoText.setMovementMethod(new ScrollingMovementMethod());
            // The title comes from movieInfo and the description from the freshly parsed movie,
            // separated by a blank line.
            String info = activity.movieInfo.getTitle() + "\n\n" + activity.movie.getDescription();
            activity.infoText.setText(info);
            // With zero or several entries, the page is not scanned for servers and the radio
            // group is left as it is.
            if (activity.serverList.size() == 1) {
                ArrayList<Episode> svrList = WebScraper.parseServerLinks(result);
                int i;
                // An empty parse keeps the old one-entry list and shows no_available.
                if (svrList.size() > 0) {
                    activity.serverList = svrList;
                    ((RadioGroup) activity.findViewById(R.id.radioGroup_link)).setVisibility(View.VISIBLE);
                    ((RadioGroup) activity.findViewById(R.id.radioGroup_link)).removeAllViews();
                    RadioGroup group = (RadioGroup) activity.findViewById(R.id.radioGroup_link);
                    group.setOnCheckedChangeListener(new ServerRadioListener2(DetailInfoCallback.this));
                    for (i = 0; i < activity.serverList.size(); i++) {
                        RadioButton radioButton = new RadioButton(activity);
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                        radioButton.setText("Server " + (i + 1));
                        // Ids equal list indexes, which ServerRadioListener2 relies on. Because
                        // its listener is set first, adding the pre-checked first button reports
                        // id 0 and starts resolving server 1.
                        radioButton.setId(i);
                        group.addView(radioButton);
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                }
            }
            // Loading is dismissed here; on an error the stack trace is printed and the indicators
            // are dismissed as well.
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
        } else {
            error.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
        }
    }
}
