/*
 * Shows a list that mixes movie poster cards with full-width rows of similar movies, choosing the
 * view type from each item's class. Every related row's inner adapter gets the same relatedMovies
 * list, and one page counter and one loadingMore flag serve all rows, so at most one page request
 * is out at a time. Binding a related row finds the nearest movie before it and starts the first
 * page request when the list is still empty. Later pages come through loadMoreRelatedMovies, which
 * the row's scroll listener is built to reach. Click listeners get this adapter so they can reach
 * openMovie and trackMovieClick.
 */
package com.telratix.pokemongui.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.f_2;
import com.telratix.pokemongui.Control.MovieDbConfig;
import com.telratix.pokemongui.ModelNewTrailer.Movie;
import com.telratix.pokemongui.ModelNewTrailer.RecyclerItem;
import com.telratix.pokemongui.ModelNewTrailer.RecyclerListItem;
import com.telratix.pokemongui.UI.Activity.MovieDetailTrailer;
import com.telratix.pokemongui.network.JsonRequester;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The TMDb movie grid. A Movie item is a poster card; any other item is a full-width row of the
 * movies similar to the Movie before it, loaded a page at a time as the row is scrolled right.
 * The item list is held as given, so the owner adds to it and notifies the adapter.
 */
public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MovieAdapter";
    private static final int TYPE_MOVIE = 0;
    private static final int TYPE_RELATED = 1;

    private List<RecyclerItem> items;
    Context context;
    /**
     * One list instance is handed to every related row's inner adapter, so a page added to it
     * shows up in all rows; nothing in this class clears it.
     */
    List<Movie> relatedMovies = new ArrayList<>();
    /**
     * Becomes true when a page request is sent; this class never sets it back to false.
     */
    boolean loadingMore;
    /**
     * Starts at 0 and is incremented before each request, so the first request asks for page 1,
     * then 2, and so on. It is shared by all rows.
     */
    private int relatedPage;
    /**
     * Highest position animated so far; -1 means none yet.
     */
    private int lastPosition = -1;

    public MovieAdapter(Activity activity, List<RecyclerItem> items) {
        this.context = activity;
        this.items = items;
    }

    static class MovieCardViewHolder extends ClickableViewHolder {
        ImageView photo;
        TextView title;

        MovieCardViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.photo);
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    static class RelatedMoviesViewHolder extends RecyclerView.ViewHolder {
        TextView relatedMoviesHeader;
        RecyclerView relatedItemsRecyclerView;
        View progressView;
        long movieId;

        RelatedMoviesViewHolder(View view) {
            super(view);
            relatedMoviesHeader = (TextView) view.findViewById(R.id.tv_related_header);
            relatedItemsRecyclerView = (RecyclerView) view.findViewById(R.id.related_recycler_view);
            progressView = view.findViewById(R.id.progress);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a Movie is bound as a related row.
        return items.get(position) instanceof Movie ? TYPE_MOVIE : TYPE_RELATED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MOVIE) {
            View view = LayoutInflater.from(context).inflate(R.layout.card_view_list_movie, parent, false);
            return new MovieCardViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_related_movies, parent, false);
        RelatedMoviesViewHolder holder = new RelatedMoviesViewHolder(view);
        // The layout manager, shared adapter and scroll listener are attached once when the holder
        // is created, so a recycled row keeps them across binds.
        holder.relatedItemsRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.relatedItemsRecyclerView.setAdapter(new RelatedMoviesAdapter(context, relatedMovies));
        holder.relatedItemsRecyclerView.addOnScrollListener(new RelatedMoviesScrollListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieCardViewHolder) {
            bindMovie((MovieCardViewHolder) holder, position);
        } else {
            bindRelatedMovies((RelatedMoviesViewHolder) holder, position);
        }
        // Rows slide in the first time they reach the screen; scrolling back shows them plainly.
        if (position > lastPosition) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
            lastPosition = position;
        }
    }

    private void bindMovie(MovieCardViewHolder holder, int position) {
        Movie movie = (Movie) items.get(position);
        holder.title.setText(movie.getTitle());
        f_2.b(context).a("http://image.tmdb.org/t/p/w185/" + movie.getPosterPath())
                .a(R.drawable.place_holder_vertical).c().a(holder.photo);
        // A new listener is set on every bind, so a recycled card acts on the movie it now shows.
        holder.setListener(new MovieItemClickListener(this, movie));
    }

    private void bindRelatedMovies(RelatedMoviesViewHolder holder, int position) {
        // Walks back to the nearest Movie: for items [A, B, row] the row takes B's id. If no Movie
        // comes before it, movieId keeps its old value, 0 for a new holder.
        for (int i = position - 1; i >= 0; i--) {
            if (items.get(i) instanceof Movie) {
                holder.movieId = ((Movie) items.get(i)).getId();
                break;
            }
        }
        // Only a bind that finds the shared list empty starts a request.
        if (relatedMovies.isEmpty()) {
            loadMoreRelatedMovies(holder);
        }
    }

    /**
     * Asks TMDb for the next page of movies similar to the row's movie; RelatedMoviesCallback adds
     * it. While a page is on its way further calls do nothing.
     */
    void loadMoreRelatedMovies(RelatedMoviesViewHolder holder) {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        holder.progressView.setVisibility(View.VISIBLE);
        relatedPage++;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(relatedPage));
        params.put("api_key", MovieDbConfig.movieDbKey);
        StringBuilder url = new StringBuilder("https://api.themoviedb.org/3/movie/" + holder.movieId + "/similar");
        new JsonRequester().sendRequest(0, url, params, new RelatedMoviesCallback(this, holder));
    }

    /**
     * Opens the detail pager on the clicked movie, followed by the movies after it.
     */
    void openMovie(int position) {
        ArrayList<Movie> movies = new ArrayList<>();
        // Only items from the clicked position on are used, and related rows among them are
        // dropped: for [A, row, B, C] clicked at 2 the pager gets [B, C].
        for (RecyclerItem item : items.subList(position, items.size())) {
            if (item instanceof Movie) {
                movies.add((Movie) item);
            }
        }
        RecyclerListItem<Movie> list = new RecyclerListItem<>();
        list.setItems(movies);
        Intent intent = new Intent(context, MovieDetailTrailer.class);
        intent.putExtra("extra_movie_list", list);
        context.startActivity(intent);
    }

    void trackMovieClick(int position, Movie movie) {
        // Only writes a log line.
        Logger.info(TAG, "Movie clicked at " + position + ": " + movie.getId() + " " + movie.getTitle());
    }

    /**
     * Rows after this position slide in when shown; -1 makes every row slide in again.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
