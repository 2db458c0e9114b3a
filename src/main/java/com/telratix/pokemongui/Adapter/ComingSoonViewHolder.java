/*
 * Holds the avatar image and info text views of one coming-soon row, found by id once so the
 * adapter can reuse them.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.storysoftstudio.freehdmovies.R;

class ComingSoonViewHolder {
    ImageView avatar;
    TextView info;

    public ComingSoonViewHolder(View view) {
        avatar = (ImageView) view.findViewById(R.id.img_avatar);
        info = (TextView) view.findViewById(R.id.tv_info);
    }
}
