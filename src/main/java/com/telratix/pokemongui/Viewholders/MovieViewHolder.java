/*
 * Holds one movie card's poster and title views, looked up once; bind fills them from a Movie3 and
 * sets a click handler that passes the card on to an ItemClickListener.
 */
package com.telratix.pokemongui.Viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.f_2;
import com.storysoftstudio.freehdmovies.R;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

/**
 * One movie card (card_view_list_movie): the poster and the title. A click on the card tells the
 * listener the card's position and its movie.
 */
public class MovieViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView title;

    public MovieViewHolder(View view) {
        super(view);
        photo = (ImageView) view.findViewById(R.id.photo);
        title = (TextView) view.findViewById(R.id.tv_title);
    }

    /**
     * Each call replaces the click handler, so a recycled card always reports the movie it was
     * bound to last.
     */
    public void bind(final Movie3 movie, final ItemClickListener listener) {
        title.setText(movie.getTitle());
        f_2.b(itemView.getContext()).a(movie.getImage()).a(R.drawable.place_holder_vertical).c().a(photo);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is asked at click time, so the position stays right after the
                // list changes; the listener gets onItemClick first, then onItemSelected.
                listener.onItemClick(v, getAdapterPosition(), movie);
                listener.onItemSelected(movie);
            }
        });
    }
}
