/*
 * List adapter for playlist rows, each showing title, channel, video count and thumbnail, with
 * favorite, action and share controls. setPlaylists replaces the rows and addPlaylists appends
 * them. On every bind getView reads the stored favorite state through FavoriteManager, sets the
 * favorite icon and a matching "red" or "grey" tag, and attaches three new listeners that each
 * receive this adapter and the bound item.
 */
package com.telratix.pokemongui.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.c.a.f_2;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

public class PlaylistAdapter extends ArrayAdapter<com.telratix.pokemongui.Model.PlaylistItem> {
    public static String TAG = "PlayListInfoAdapter";
    Activity activity;

    public PlaylistAdapter(Activity context) {
        super(context, -1);
        this.activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        com.telratix.pokemongui.Model.PlaylistItem item = getItem(position);

        ItemViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_play_list, parent, false);

            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ItemViewHolder) convertView.getTag();

        holder.titleView.setText(item.getTitle());
        // Example: a channel title "Trailers" is shown as "By : Trailers".
        holder.channelView.setText("By : " + item.getChannelTitle());
        holder.numberView.setText(String.valueOf(item.getVideoCount())); //Number of videos

        // Uses the thumbnail URL when it is non-null, else the default one, and passes it with the
        // placeholder drawable and the photo view through the f_2 call chain.
        f_2.b(getContext())
                .a(item.getThumbnailUrl() != null ? item.getThumbnailUrl() : item.getDefaultThumbnailUrl())
                .a(R.drawable.place_holder)
                .c()
                .a(holder.photoView);

        // Icon and tag are reset on every bind, so a recycled row's favorite state always matches
        // the playlist now bound.
        if (FavoriteManager.isFavorite(activity, item)) {
            holder.favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            holder.favoriteView.setTag("red"); //chosen
        } else {
            holder.favoriteView.setImageResource(R.drawable.ic_favorite);
            holder.favoriteView.setTag("grey"); // not chosen
        }

        // The favorite listener also gets the holder, giving it the row's views for its click.
        holder.favoriteView.setOnClickListener(new FavoriteClickListener2(this, item, holder));

        holder.actionView.setOnClickListener(new PlaylistClickListener(this, item));

        holder.shareView.setOnClickListener(new PlaylistShareClickListener(this, item));

        return convertView;
    }

    /**
     * Clears before adding, so a null list empties the adapter.
     */
    public synchronized void setPlaylists(List<com.telratix.pokemongui.Model.PlaylistItem> playlists) {
        clear();
        if (playlists != null) {
            addAll(playlists);
            notifyDataSetChanged();
        }
    }

    public synchronized void addPlaylists(List<com.telratix.pokemongui.Model.PlaylistItem> playlists) {
        if (playlists != null) {
            addAll(playlists);
            notifyDataSetChanged();
        }
    }
}
