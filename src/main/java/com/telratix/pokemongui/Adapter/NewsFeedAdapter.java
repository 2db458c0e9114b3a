/*
 * Binds favorite videos to rows of a news-feed list and wires click listeners for favorite, play
 * and share. Each row shows a thumbnail, channel avatar, channel title, publish time, formatted
 * duration and a favorite heart. Rows reuse a VideoViewHolder stored in the row view's tag.
 * replaceItems fills the list and also sets the items field, and appendItems adds into that same
 * list. appendItems therefore needs replaceItems to have run with a non-null list first.
 * channelMap supplies avatar URLs by channel id.
 */
package com.telratix.pokemongui.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Control.TimeUtils;
import com.telratix.pokemongui.Model.Channel;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.media.photo.PhotoLoader;
import com.remote.image.ImageFetcher;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;
import java.util.List;

public class NewsFeedAdapter extends ArrayAdapter<FavoriteVideo> {
    public static String TAG = "VideoAdapter";
    List<FavoriteVideo> items;
    Activity activity;
    HashMap<String, Channel> channelMap;

    public NewsFeedAdapter(Activity context) {
        // -1 is passed as the resource id. getView always inflates its own layout, so the
        // ArrayAdapter default row view is never used.
        super(context, -1);
        this.activity = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        FavoriteVideo item = getItem(position);

        final VideoViewHolder viewHolder;

        // convertView is null only for a row not yet created. In that case the layout is inflated
        // and its holder is stored as the tag, which the else branch reads back when the row is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_channel_news_feed, parent, false);
            viewHolder = new VideoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(item.getTitle());
        // Falls back to the default thumbnail URL when the video has none.
        PhotoLoader.with(getContext()).load(item.getThumbnailUrl() != null ? item.getThumbnailUrl() : item.getDefaultThumbnailUrl())
                .placeholder(R.drawable.place_holder).transform()
                .into(viewHolder.photo);
        // A null channelMap or an unknown channel id throws here and is swallowed, and the
        // avatar view is cleared for this row.
        try {
            ImageFetcher.with(getContext())
                    .load(channelMap.get(item.getChannelId()).getAvatarUrl())
                    .into(viewHolder.avatar, new ImageLoadCallback(this));
        } catch (Exception ex) {
            viewHolder.avatar.setImageDrawable(null);
        }
        // show channel name
        viewHolder.channel.setSelected(true);
        viewHolder.channel.setText(item.getChannelTitle());

        viewHolder.createdAt.setText(item.getPublishedAt());

        String videoDuration = TimeUtils.formatDuration(item.getDuration());
        viewHolder.duration.setText(videoDuration);
        // The favorite icon and its tag are set on every bind, because a recycled row still shows
        // its previous video. The tag "red" or "grey" records which state is displayed.
        if (FavoriteManager.isFavorite(activity, item)) {
            viewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
            viewHolder.favoriteButton.setTag("red");
        } else {
            viewHolder.favoriteButton.setImageResource(R.drawable.ic_favorite);
            viewHolder.favoriteButton.setTag("grey");
        }
        // New listeners are attached on every bind so that they capture this row's item, not the
        // item the recycled view showed before.
        viewHolder.favoriteButton.setOnClickListener(new FavoriteClickListener(this, item, viewHolder));
        viewHolder.actionVideoIcon.setOnClickListener(new PlayVideoClickListener(this, item));

        viewHolder. shareButton.setOnClickListener(new ShareClickListener(this, item));
        return convertView;
    }

    /**
     * clear runs even when the list is null. The adapter is then left empty with no change
     * notification, and the old items field is kept.
     */
    public synchronized void replaceItems(List<FavoriteVideo> _items) {
        clear();
        if (_items != null) {
            // items refers to the caller's own list, so appendItems later adds into that list as
            // well.
            items = _items;
            addAll(_items);
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored. items gets the new videos too, so the player is handed every row.
     */
    public synchronized void appendItems(List<FavoriteVideo> _items) {
        if (_items != null) {
            items.addAll(_items);
            addAll(_items);
            notifyDataSetChanged();
        }
    }
}
