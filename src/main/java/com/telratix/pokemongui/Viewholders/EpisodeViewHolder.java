package com.telratix.pokemongui.Viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.storysoftstudio.freehdmovies.R;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

/**
 * One episode or server button (card_view_list_episode). It shows the entry's name: the episode
 * text for HDO (whose title is the server name, the same on every button) and the label of every
 * other site. A click tells the listener the button's position and its entry.
 */
public class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public EpisodeViewHolder(View view) {
        super(view);
        title = (TextView) view.findViewById(R.id.tv_title);
    }

    public void bind(final Episode episode, final ItemClickListener listener) {
        title.setText(episode.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, getAdapterPosition(), episode);
                listener.onItemSelected(episode);
            }
        });
    }
}
