/*
 * Recycler adapter that shows trailers as cards, each built from a coming-soon item. Holders are
 * inflated from the trailer card layout and bound by passing the item and the shared click
 * listener to the holder's bind method. The list is fixed at construction and has no setter.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telratix.pokemongui.Viewholders.LatestTrailerViewHolder;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

public class LatestTrailerAdapter extends RecyclerView.Adapter {

    private List<com.telratix.pokemongui.Model.ComingSoonItem> trailers;
    private Context context;
    private com.telratix.pokemongui.listener.ItemClickListener listener;

    public LatestTrailerAdapter(Context context, List<com.telratix.pokemongui.Model.ComingSoonItem> items, com.telratix.pokemongui.listener.ItemClickListener listener) {
        this.context = context;
        this.trailers = items;
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTrailerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTrailerViewHolder is the only source of holders.
        bindTrailerViewHolder((LatestTrailerViewHolder) holder, position);
    }

    public LatestTrailerViewHolder createTrailerViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout parameters on the card's root in XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_list_trailer, null);
        return new LatestTrailerViewHolder(view);
    }

    public void bindTrailerViewHolder(LatestTrailerViewHolder holder, int position) {
        com.telratix.pokemongui.Model.ComingSoonItem item = trailers.get(position);
        holder.bind(item, listener);
    }

    @Override
    public int getItemCount() {
        // The list's size is read directly, so the constructor must be given a non-null list.
        return trailers.size();
    }
}
