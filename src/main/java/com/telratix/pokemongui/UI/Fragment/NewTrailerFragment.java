/*
 * Shows movies from The Movie Database API in a two-column grid and requests further pages once
 * the last item is on screen. onCreateView chooses between movies similar to the one whose id the
 * hosting activity's intent carries and the list under the endpoint argument. The prepare methods
 * store the URL and query parameters in fields that fetchMovies then sends, so one of them must
 * run before every fetch. loadNextPage advances currentPage while it is below totalPages and sets
 * isLoading to block overlapping requests. A banner ad is attached above a configured start count
 * and destroyed in onDestroy.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telratix.pokemongui.Adapter.MovieAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.MovieDbConfig;
import com.telratix.pokemongui.ModelNewTrailer.RecyclerItem;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.network.JsonRequester;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewTrailerFragment extends BaseFragment {
    List<RecyclerItem> items;
    ProgressDialog progressDialog2;
    MovieAdapter adapter;
    /**
     * Last page number to load; it is set to 1 in onCreateView, so loadNextPage requests nothing
     * until it is raised above currentPage.
     */
    int totalPages;
    /**
     * Set true when loadNextPage starts a request; while it stays true, later scroll checks start
     * none.
     */
    boolean isLoading = false;

    private int currentPage;

    private GridLayoutManager layoutManager;
    /**
     * Each prepare method builds a new map, so a region from a list request never carries into a
     * similar-movies request.
     */
    private Map<String, String> queryParams;
    private String requestUrl;

    private boolean hasMovieId; // True when loading movies similar to the intent's movie
    private long movieId;

    private String category;
    private String endpoint;
    private String region;
    private Object bannerAd;
    private LinearLayout bannerLayout;
    private HashMap<String, Object> adConfig;
    @Bind(R.id.movie_recycler_view)
    protected RecyclerView mRecyclerView;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static NewTrailerFragment newInstance(String param1, String param2) {
        NewTrailerFragment fragment = new NewTrailerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
    public static NewTrailerFragment newInstance(String param1, String param2, String param3) {
        NewTrailerFragment fragment = new NewTrailerFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putString("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("param1");
            endpoint = getArguments().getString("param2");
            region = getArguments().getString("param3");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trailer_new, container, false);
        adConfig = MyApplication.getInstance().getConfig();
        bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);
        ButterKnife.bind(getActivity());
        // Paging state is reset whenever the view is created, so a recreated view starts again
        // from page 1.
        this.currentPage = 1;
        this.totalPages = 1;
        progressDialog2 = new ProgressDialog(getActivity());
        items = new ArrayList<>();
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new NewTrailerSpanSizeLookup(this));
        mRecyclerView = (RecyclerView) view.findViewById(R.id.movie_recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new NewTrailerScrollListener(this));
        // The hosting activity's intent, not the fragment arguments, decides the mode: with
        // extra_movie_id the similar-movies request is prepared, otherwise the endpoint list.
        Intent movieIntent = getActivity().getIntent();
        if (movieIntent != null && movieIntent.hasExtra("extra_movie_id")) {
            this.totalPages = 1;
            this.hasMovieId = true;
            this.movieId = movieIntent.getLongExtra("extra_movie_id", -1L);
            this.currentPage = 1;
            prepareSimilarRequest(movieId, currentPage);
        } else {
            prepareListRequest(currentPage);
        }
        // The dialog is centred for the first load; loadNextPage reuses it at the bottom of the
        // window for later pages.
        progressDialog2.setMessage(getString(R.string.loading_data));
        progressDialog2.getWindow().setGravity(Gravity.CENTER);
        progressDialog2.show();
        this.adapter = new MovieAdapter(getActivity(), items);
        mRecyclerView.setAdapter(adapter);
        fetchMovies(false);
        // A null config skips the banner; otherwise the threshold must be an Integer for the
        // unboxing cast. For example, a threshold of 5 with a start count of 4 keeps the banner
        // hidden.
        if (NetworkUtil.isOnline(getActivity()) && adConfig != null) {
            if (AppPreferences.getStartCount(getContext()) >= (int) adConfig.get("Admob_Banner_Trailer_Number")) {
                bannerLayout.setVisibility(View.VISIBLE);
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }
        }
        return view;
    }

    private void prepareListRequest(int currentPage) {
        // endpoint is appended as-is after the movie path, so an endpoint of /popular yields the
        // movie/popular path.
        this.requestUrl = "https://api.themoviedb.org/3/movie" + endpoint;
        queryParams = new HashMap<>();
        queryParams.put("api_key", MovieDbConfig.movieDbKey);
        queryParams.put("page", String.valueOf(currentPage));
        if (region != null) {
            queryParams.put("region", region);
        }
    }

    private void prepareSimilarRequest(long movieId, int currentPage) {
        this.requestUrl = "https://api.themoviedb.org/3/movie/" + movieId + "/similar";
        queryParams = new HashMap<>();
        queryParams.put("page", String.valueOf(currentPage));
        queryParams.put("api_key", MovieDbConfig.movieDbKey);
    }

    final void loadNextPage() {
        // Nothing is requested once currentPage has reached totalPages, for example page 3 of 3.
        if (totalPages > currentPage) {
            int childCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            if (!isLoading) {
                // With 10 children on screen from first visible position 30 and 40 items in total,
                // 10 + 30 >= 40 and the next page loads. From position 29, 39 < 40 and nothing
                // happens.
                if ((childCount + firstVisibleItem) >= totalItemCount) {
                    isLoading = true;
                    Log.v(tag, "Reached last Item!");
                    if (hasMovieId) {
                        // The pre-increment stores the new page in currentPage before it is placed
                        // in the query, so both agree: 1 becomes 2 and page=2 is sent.
                        prepareSimilarRequest(movieId, ++currentPage);
                    } else {
                        prepareListRequest(++currentPage);
                    }
                    progressDialog2.setMessage(getString(R.string.loading_more_data));
                    progressDialog2.getWindow().setGravity(Gravity.BOTTOM);
                    progressDialog2.show();
                    fetchMovies(true);
                }
            }
        }
    }

    /**
     * Fetch from the MovieDB API.
     *
     * @param isAddingPage true when a further page is being loaded.
     */
    private void fetchMovies(final boolean isAddingPage) {
        JsonRequester requester = new JsonRequester();
        StringBuilder url = new StringBuilder(this.requestUrl);
        // Sends the requestUrl and queryParams stored by the last prepare call; the callback gets
        // this fragment and isAddingPage.
        requester.sendRequest(0, url, queryParams, new MovieListCallback(this, isAddingPage));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // bannerAd stays null when offline, when config is null, or when the count is below the
        // threshold, so nothing is destroyed then.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }
}
