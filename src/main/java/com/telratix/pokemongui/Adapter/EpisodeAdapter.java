/*
 * Recycler adapter that shows episodes as cards. Each holder is inflated from the episode card
 * layout and bound by handing its episode and the shared click listener to the holder's bind
 * method. setEpisodes swaps in a new list and redraws every card.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telratix.pokemongui.Viewholders.EpisodeViewHolder;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter {

    private List<com.telratix.pokemongui.Model.Episode> episodes;
    private Context context;
    private com.telratix.pokemongui.listener.ItemClickListener listener;

    public EpisodeAdapter(Context context, List<com.telratix.pokemongui.Model.Episode> items, com.telratix.pokemongui.listener.ItemClickListener listener) {
        this.context = context;
        this.episodes = items;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEpisodeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createEpisodeViewHolder is the only source of holders.
        bindEpisodeViewHolder((EpisodeViewHolder) holder, position);
    }
    public EpisodeViewHolder createEpisodeViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters on the card's root in XML are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_list_episode, null);
        return new EpisodeViewHolder(view);
    }

    public void bindEpisodeViewHolder(EpisodeViewHolder holder, int position) {
        com.telratix.pokemongui.Model.Episode item = episodes.get(position);
        holder.bind(item, listener);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then notifies a full data change.
     */
    public void setEpisodes(List<com.telratix.pokemongui.Model.Episode> items) {
        this.episodes = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero episodes, so the adapter can exist before any data arrives.
        return episodes != null ? episodes.size() : 0;
    }
}
