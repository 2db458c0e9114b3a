/*
 * Shows favorites that FavoriteManager stores as backup-server videos in a two-column card grid,
 * and opens a movie's detail when a card is selected. A selection goes through
 * MovieItemClickListener, which records selectedMovie and calls loadMovieDetail. The request's
 * results reach MovieDetailResponseHandler, which reads selectedMovie and the progress views from
 * this fragment. Swipe and load-more are switched off, so the grid is refilled only by
 * onCreateView and onResume.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import a.a.a.a.a.a_2;
import a.a.a.a.a.k;

import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteOtherServerFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;
    private HashMap<String, Object> config;
    private RecyclerView recyclerView;
    private TextView announcementText;
    private View connectionFailedView;
    private View announcementView;
    private LinearLayout bannerLayout;
    private Object bannerAd;
    /**
     * Replaced on each loadMovies call; null or empty shows the no-favorites view.
     */
    private ArrayList<Movie3> movies;
    private boolean isLoading = false;
    private View noFavoriteView;
    ProgressBar progressBar;
    MaterialRefreshLayout refreshLayout;
    private MovieCardAdapter movieAdapter;
    private GridLayoutManager gridLayoutManager;
    private int page = 1;
    /**
     * Set by the click listener before the detail request starts and sent to the detail activity
     * by the response handler, so it must be set before loadMovieDetail runs.
     */
    Movie3 selectedMovie;

    private a_2 requestHandle;
    /**
     * Created with the fragment and reused for every detail request.
     */
    protected k responseHandler = new MovieDetailResponseHandler(this);

    public FavoriteOtherServerFragment() {
        // Required empty public constructor
    }

    public static FavoriteOtherServerFragment newInstance(String param1, String param2) {
        FavoriteOtherServerFragment fragment = new FavoriteOtherServerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_favorite_other_server, container, false);
        config = MyApplication.getInstance().getConfig();
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);
        announcementText = (TextView) rootView.findViewById(R.id.tv_announcement);
        announcementView = rootView.findViewById(R.id.layout_annoutcement);
        connectionFailedView = rootView.findViewById(R.id.layout_connection_failed);
        noFavoriteView = rootView.findViewById(R.id.layout_no_favorite_video);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // Two columns per row; fixed size lets the grid skip relayout when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        // With swipe and load-more off, the response handler's calls on this layout are the only
        // other use of it.
        refreshLayout.setSwipe(false);
        refreshLayout.setLoadMore(false);

        // Offline, neither the banner nor the grid is loaded, and the connection-failed view shows
        // instead.
        if (NetworkUtil.isOnline(getActivity())) {
            // load banner ad
            if (config != null && AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Banner_Favorite_Number")) {
                // Reached only when config exists and the start count meets the banner threshold;
                // a missing or non-Integer value makes that int cast fail.
                bannerLayout.setVisibility(View.VISIBLE);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }


            loadMovies();
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void loadMovies() {
        // A new adapter is built on every call, so a favorite removed elsewhere disappears on the
        // next resume.
        progressBar.setVisibility(View.GONE);
        movies = FavoriteManager.getInstance().getBackUpServerVideos(getContext());
        if (movies != null && movies.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noFavoriteView.setVisibility(View.GONE);
            movieAdapter = new MovieCardAdapter(getContext(), movies, new MovieItemClickListener(this));
            recyclerView.setAdapter(movieAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noFavoriteView.setVisibility(View.VISIBLE);
        }
    }

    void loadMovieDetail(final String link) {
        // The request handle goes to requestHandle, and results come back through responseHandler.
        Logger.info("AppLog", "link === " + link);
        requestHandle = YouTubeApi.fetchFresh(getContext(), link, responseHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "onResume");
        // Online resume reloads the grid and may show a popup when both the popup counter and
        // start count reach their thresholds; the counter resets to 0 only if showRandomPopup
        // returns true.
        if (NetworkUtil.isOnline(getActivity())) {
            loadMovies();
            if (config != null && AppPreferences.getShowPopup(getActivity()) >= (int) config.get("Admob_Popup_Favorite_Value")
                    && AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Popup_Favorite_Number")) {
                boolean check = MyApplication.getInstance().getAdsManager().showRandomPopup();
                if (check) {
                    AppPreferences.setShowPopup(getActivity(), 0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner if one was attached.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }
}
