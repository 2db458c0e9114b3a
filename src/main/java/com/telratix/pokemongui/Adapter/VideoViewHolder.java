/*
 * Caches the views of one news-feed video row, found by id once when the row is inflated, so
 * adapters and click listeners reach them without searching again. FavoriteClickListener swaps
 * favoriteButton's image when the favorite state toggles.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telratix.pokemongui.UI.View.AutoResizeTextView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.storysoftstudio.freehdmovies.R;

class VideoViewHolder {
    TextView title;
    /**
     * Typed as AutoResizeTextView, so the row layout must use that view for tv_channel or the cast
     * fails.
     */
    com.telratix.pokemongui.UI.View.AutoResizeTextView channel;
    TextView createdAt;
    TextView duration;
    ImageView avatar;
    ImageView shareButton;
    /**
     * Likewise, the layout's photo view must be a PorterShapeImageView for this cast to succeed.
     */
    PorterShapeImageView photo;
    ProgressBar progressBar;
    ImageView actionVideoIcon;
    ImageView favoriteButton;

    public VideoViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.tv_title);
        channel = (AutoResizeTextView) view.findViewById(R.id.tv_channel);
        createdAt = (TextView) view.findViewById(R.id.tv_created_at);
        duration = (TextView) view.findViewById(R.id.tv_duration);
        avatar = (ImageView) view.findViewById(R.id.img_avatar);
        favoriteButton = (ImageView) view.findViewById(R.id.img_favorite);
        shareButton = (ImageView) view.findViewById(R.id.img_share);
        photo = (PorterShapeImageView) view.findViewById(R.id.photo);
        actionVideoIcon = (ImageView) view.findViewById(R.id.ic_action_video);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}
