/*
 * Caches the title, channel, creation-date, photo and progress views of one video row, found by id
 * once when the row is inflated; DetailVideoAdapter fills only title, channel and photo.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.storysoftstudio.freehdmovies.R;

class DetailVideoViewHolder {
    TextView title;
    TextView channel;
    TextView createdAt;
    ImageView photo;
    ProgressBar progressBar;

    public DetailVideoViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.tv_title);
        channel = (TextView) view.findViewById(R.id.tv_channel);
        createdAt = (TextView) view.findViewById(R.id.tv_created_at);
        photo = (ImageView) view.findViewById(R.id.photo);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
