/*
 * Shows a list of movies as thumbnail items in a RecyclerView, loading each poster from a w185 URL
 * through the shared ImageLoader. Each bind gives the holder a fresh RelatedMoviesClickListener
 * built on this adapter, and the holder reports clicks with its position. openMovieDetail turns a
 * position into the tail of the list and starts MovieDetailTrailer with it under the key
 * extra_movie_list.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.telratix.pokemongui.Listener.OnItemClickListener;
import com.telratix.pokemongui.ModelNewTrailer.Movie;
import com.telratix.pokemongui.ModelNewTrailer.RecyclerListItem;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.Activity.MovieDetailTrailer;
import com.telratix.pokemongui.UI.View.FadeInNetworkImageView;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.List;

public class RelatedMoviesAdapter extends RecyclerView.Adapter<RelatedMoviesAdapter.RelatedMoviesViewHolder> {

    private List<Movie> movies;
    private Context context;

    /**
     * Taken once from the application singleton in the constructor and shared by every bind.
     */
    private ImageLoader imageLoader;

    public RelatedMoviesAdapter(Context context, List<Movie> related) {
        imageLoader = MyApplication.getInstance().getImageLoader();
        movies = related;
        this.context = context;
    }

    static class RelatedMoviesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.movie_related_thumbnail)
        protected FadeInNetworkImageView thumbnail;

        private OnItemClickListener listener;

        public RelatedMoviesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Relies on bindItem having set the listener, and the position is read when the click
            // happens rather than at bind time.
            listener.onItemClick(v, this.getPosition());
        }
    }

    @Override
    public RelatedMoviesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public RelatedMoviesViewHolder createItemView(ViewGroup parentView, int viewType) {

        // No parent is passed, so the inflated view is not attached here, and the RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_movie_related_item, null, false);

        RelatedMoviesViewHolder relatedMoviesViewHolder = new RelatedMoviesViewHolder(view);
        return relatedMoviesViewHolder;
    }


    @Override
    public void onBindViewHolder(RelatedMoviesViewHolder viewHolder, int i) {

        bindItem(viewHolder, i);
    }

    public void bindItem(RelatedMoviesViewHolder holder, int i) {

        Movie next = movies.get(i);

            // With no poster path the image URL is cleared, so a recycled holder does not keep
            // whatever it last showed.
            if (next.getPosterPath() != null) {
                holder.thumbnail.setImageUrl("http://image.tmdb.org/t/p/w185/" + next.getPosterPath(), imageLoader);
                holder.thumbnail.setErrorImageResId(R.drawable.error);
            } else {
                holder.thumbnail.setImageUrl(null, imageLoader);
            }

            // A new listener object is made on every bind, replacing the one from the holder's
            // previous item.
            holder.setListener(new RelatedMoviesClickListener(this));

    }

    // Opens the detail screen with the clicked movie and all movies after it
    final void openMovieDetail(int position) {
        ArrayList<Movie> related = new ArrayList<Movie>();
        // subList runs from the clicked position to the end, so with five movies and position 2
        // the new list holds the movies at 2, 3 and 4. A position outside 0 to size makes subList
        // throw.
        related.addAll(movies.subList(position, (movies.size())));



        Intent intent = new Intent(context, MovieDetailTrailer.class);
        // The list is wrapped in a RecyclerListItem so it can travel as a single intent extra.
        RecyclerListItem<Movie> list = new RecyclerListItem<Movie>();
        list.setItems(related);
        intent.putExtra("extra_movie_list", list);

        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        return movies.size();
    }


}
