/*
 * Caches the child views of one playlist row. Each view is looked up once by id from the row's
 * root view, so an adapter can rebind a recycled row without searching again.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.storysoftstudio.freehdmovies.R;

class ItemViewHolder {
    PorterShapeImageView photoView;
    TextView titleView;
    TextView channelView;
    TextView numberView;
    ImageView actionView;
    ImageView favoriteView;
    ImageView shareView;

    /**
     * Each lookup casts to the field's type, so the row layout must use matching widget classes
     * for these ids or construction throws ClassCastException. A missing id leaves its field null.
     */
    public ItemViewHolder(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        channelView = (TextView) view.findViewById(R.id.tv_channel);
        favoriteView=(ImageView) view.findViewById(R.id.img_favorite);
        shareView=(ImageView)view.findViewById(R.id.img_share);
        numberView=(TextView) view.findViewById(R.id.tv_number);
        photoView = (PorterShapeImageView) view.findViewById(R.id.photo);
        actionView = (ImageView) view.findViewById(R.id.ic_action_video);
    }
}
