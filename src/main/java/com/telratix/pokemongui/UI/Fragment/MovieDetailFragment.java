/*
 * Reads the movie once in onCreate and builds the views in onCreateView. With a movie, it fires
 * three TMDb requests through the shared request helper: backdrops, trailers and similar movies.
 * The backdrop and trailer callbacks live in their own classes and reach back into this fragment's
 * package-visible views. The similar-movies row is handled by an inner class that shows it only
 * when results arrive.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telratix.pokemongui.Adapter.RelatedMoviesAdapter;
import com.telratix.pokemongui.Control.MovieDbConfig;
import com.telratix.pokemongui.ModelNewTrailer.Movie;
import com.telratix.pokemongui.ModelNewTrailer.MovieListParser;
import com.telratix.pokemongui.network.JsonRequester;
import com.telratix.pokemongui.network.JsonResponseCallback;
import com.telratix.pokemongui.util.CollectionUtils;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One page of the TMDb movie pager: the movie's backdrops with a page indicator, its title and
 * overview, its YouTube trailers and the movies similar to it. The movie comes from the
 * "extra_movie" argument that MovieDetailPagerAdapter sets.
 */
public class MovieDetailFragment extends Fragment {
    /**
     * Visible while requests run; it is hidden right away when there is no movie, since then no
     * callback will hide it.
     */
    View progressView;
    ViewPager mBackdropsPager;
    TabLayout mPagerIndicator;
    View mTrailersLabel;
    RecyclerView mTrailerRecycler;
    /**
     * Null when the argument is missing, and then no request is sent.
     */
    Movie movie;

    private TextView relatedHeader;
    private RecyclerView relatedRecycler;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public MovieDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The pager adapter sets the arguments after this call.
     */
    public static MovieDetailFragment newInstance() {
        return new MovieDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Cast from the Serializable stored under "extra_movie", so a value of another type
            // throws a ClassCastException.
            movie = (Movie) getArguments().getSerializable("extra_movie");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_movie_detail, container, false);
        progressView = v.findViewById(R.id.progress);
        mBackdropsPager = (ViewPager) v.findViewById(R.id.backdrops_pager);
        mPagerIndicator = (TabLayout) v.findViewById(R.id.pager_indicator);
        mTrailersLabel = v.findViewById(R.id.tv_trailers_label);
        mTrailerRecycler = (RecyclerView) v.findViewById(R.id.trailer_recycler_view);
        // Trailers scroll in a horizontal row; the similar-movies list below uses the same layout.
        mTrailerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        relatedHeader = (TextView) v.findViewById(R.id.tv_related_header);
        relatedRecycler = (RecyclerView) v.findViewById(R.id.related_recycler_view);
        relatedRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The request helper reads movie.getId(), so it is only called inside this check.
        if (movie != null) {
            ((TextView) v.findViewById(R.id.tv_title)).setText(movie.getTitle());
            ((TextView) v.findViewById(R.id.tv_overview)).setText(movie.getOverview());
            // Backdrops and trailers each hide the progress view when they answer.
            request("/images", new MovieBackdropsCallback(this));
            request("/videos", new MovieTrailersCallback(this));
            // The similar-movies loader never touches progressView; only the other two callbacks
            // hide it.
            request("/similar", new RelatedMoviesLoader());
        } else {
            progressView.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * For movie 550 and "/images" this asks https://api.themoviedb.org/3/movie/550/images with the
     * TMDb key.
     */
    private void request(String path, JsonResponseCallback callback) {
        // The key goes in the params map rather than in the URL; JsonRequester receives both.
        Map<String, String> params = new HashMap<>();
        params.put("api_key", MovieDbConfig.movieDbKey);
        // Built on a StringBuilder because sendRequest takes one.
        StringBuilder url = new StringBuilder("https://api.themoviedb.org/3/movie/" + movie.getId() + path);
        new JsonRequester().sendRequest(0, url, params, callback);
    }

    /**
     * Shows the first page of similar movies as a row of posters; with none, the row stays hidden.
     */
    private class RelatedMoviesLoader implements JsonResponseCallback {
        @Override
        public void onSuccess(JSONObject response) {
            // The whole body is parsed with Gson into MovieListParser, and only its results list
            // is used.
            List<Movie> related = (new com.google.gson.Gson()).fromJson(response.toString(), MovieListParser.class).getResults();
            // The response may arrive after the fragment is detached; then getActivity is null and
            // nothing is shown. An empty or null list also leaves the row hidden.
            if (!CollectionUtils.isEmpty(related) && getActivity() != null) {
                relatedHeader.setText(R.string.related_movies);
                relatedHeader.setVisibility(View.VISIBLE);
                relatedRecycler.setVisibility(View.VISIBLE);
                relatedRecycler.setAdapter(new RelatedMoviesAdapter(getActivity(), related));
            }
        }

        @Override
        public void onError(com.android.volley.VolleyError error) {
            if (getActivity() != null) {
                // Shown only while attached, since a toast needs a context.
                Toast.makeText(getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
