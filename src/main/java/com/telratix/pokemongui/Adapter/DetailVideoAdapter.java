/*
 * List adapter for video rows showing a title, a thumbnail and a channel name. Rows come only from
 * setVideos, which replaces them, and addVideos, which appends. The constructors record either a
 * channel map or a fixed channel name. getView reuses rows through a holder in the view tag, and
 * labels each row with the fixed name when one was given, otherwise with the video's own channel
 * title.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.c.a.f_2;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;
import java.util.List;

public class DetailVideoAdapter extends ArrayAdapter<com.telratix.pokemongui.Model.FavoriteVideo> {

    public static String TAG = "DetailVideoAdapter";
    private HashMap<String, com.telratix.pokemongui.Model.Channel> channels;
    /**
     * When non-null and non-empty, shown instead of every video's own channel title.
     */
    private String channelName;

    public DetailVideoAdapter(Context context, List<com.telratix.pokemongui.Model.FavoriteVideo> videos, HashMap<String, com.telratix.pokemongui.Model.Channel> map) {
        super(context, -1);
        this.channels = map;
    }

    public DetailVideoAdapter(Context context, List<com.telratix.pokemongui.Model.FavoriteVideo> videos, String channelName) {
        super(context, -1);
        this.channelName = channelName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        com.telratix.pokemongui.Model.FavoriteVideo item = getItem(position);

        DetailVideoViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_video_play, parent, false);

            holder = new DetailVideoViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (DetailVideoViewHolder) convertView.getTag();

        holder.title.setText(item.getTitle());

        // Uses the video's thumbnail URL when it is non-null, else its default thumbnail URL, then
        // passes it with the placeholder drawable and the photo view through the f_2 call chain.
        f_2.b(getContext())
                .a(item.getThumbnailUrl() != null ? item.getThumbnailUrl() : item.getDefaultThumbnailUrl()).a()
                .a(R.drawable.place_holder)
                .c()
                .a(holder.photo);

        // Example: built with the channel name "News", every row reads "News"; built with the map
        // constructor, channelName stays null and each row shows its video's channel title.
        if (channelName != null && !channelName.equals("")){
            holder.channel.setText(channelName);
        } else {
            holder.channel.setText(item.getChannelTitle());
        }

        return convertView;
    }

    /**
     * Clears before adding, so a null list empties the adapter.
     */
    public synchronized void setVideos(List<com.telratix.pokemongui.Model.FavoriteVideo> videos) {
        clear();
        if (videos != null) {
            addAll(videos);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current rows; a null list is ignored.
     */
    public synchronized void addVideos(List<com.telratix.pokemongui.Model.FavoriteVideo> videos) {
        if (videos != null) {
            addAll(videos);
            notifyDataSetChanged();
        }
    }

}
