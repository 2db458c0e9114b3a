package com.telratix.pokemongui.Viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.storysoftstudio.freehdmovies.R;

/**
 * One chat row (item_message): the text, the sender's name and the sender's picture. The chat
 * adapter makes it by reflection, so the (View) constructor stays public.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {
    public TextView messageTextView;
    public TextView messengerTextView;
    public ImageView messengerImageView;

    public MessageViewHolder(View view) {
        super(view);
        messageTextView = (TextView) view.findViewById(R.id.messageTextView);
        messengerTextView = (TextView) view.findViewById(R.id.messengerTextView);
        messengerImageView = (ImageView) view.findViewById(R.id.messengerImageView);
    }
}
