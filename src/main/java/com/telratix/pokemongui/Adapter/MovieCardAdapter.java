/*
 * Recycler adapter that shows Movie3 items as cards, inflated from the movie card layout and bound
 * by passing each item and the shared click listener to the holder's bind method. The
 * constructor's list is used as given and cannot be replaced.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telratix.pokemongui.Viewholders.MovieViewHolder;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

public class MovieCardAdapter extends RecyclerView.Adapter {

    private List<com.telratix.pokemongui.Model.Movie3> movies;
    private Context context;
    private com.telratix.pokemongui.listener.ItemClickListener listener;

    public MovieCardAdapter(Context context, List<com.telratix.pokemongui.Model.Movie3> items, com.telratix.pokemongui.listener.ItemClickListener listener) {
        this.context = context;
        this.movies = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMovieViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createMovieViewHolder is the only source of holders.
        bindMovieViewHolder((MovieViewHolder) holder, position);
    }

    public MovieViewHolder createMovieViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the layout parameters on the card's root in XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_view_list_movie, null);
        return new MovieViewHolder(view);
    }

    public void bindMovieViewHolder(MovieViewHolder holder, int position) {
        com.telratix.pokemongui.Model.Movie3 item = movies.get(position);
        holder.bind(item, listener);
    }

    @Override
    public int getItemCount() {
        // The list's size is read directly, so the constructor must be given a non-null list.
        return movies.size();
    }
}
