/*
 * Shows a two-column grid of movie cards loaded page by page from a URL built from its arguments.
 * loadPage sends the list request to MovieListResponseHandler, which fills movies and adapter;
 * MovieRefreshListener4 increments page and calls loadPage for load-more; a tapped card, through
 * MovieItemClickListener5, sets selectedMovie and calls loadUrl, whose response
 * MovieDetailResponseHandler3 turns into a detail screen. These helpers read and write the
 * package-private fields directly, so those fields are state shared across the classes. When
 * offline at view creation no request is made and a connection-failed view is shown.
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

import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

import a.a.a.a.a.a_2;
import a.a.a.a.a.k;

public class MovieListFragment6 extends BaseFragment {
    /**
     * Package-private so the handlers and the refresh listener can call into it and switch
     * load-more off.
     */
    MaterialRefreshLayout refreshLayout;
    ProgressBar progressBar;

    private TextView titleView;
    private View connectionFailedView;
    private GridLayoutManager layoutManager;
    private View announcementView;

    //Banner Ad
    private LinearLayout bannerLayout;
    private Object bannerAd;

    RecyclerView recyclerView;
    private HashMap<String, Object> config;
    /**
     * Holds whichever request started last, list or detail.
     */
    private a_2 request;

    //Params Declaration
    private String baseUrl;
    /**
     * baseUrl always starts the link; a non-null urlSuffix is followed by a page query; when
     * paginated is true urlSuffix must be non-null, because loadPage calls contains on it.
     */
    private String urlSuffix;
    private boolean paginated;

    public MovieListFragment6() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MovieListFragment6.
     */
    public static MovieListFragment6 newInstance(String param1, String param2) {
        MovieListFragment6 fragment = new MovieListFragment6();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the two-argument form, this one stores "param3", so paginated can be true.
     */
    public static MovieListFragment6 newInstance(String param1, String param2, boolean param3) {
        MovieListFragment6 fragment = new MovieListFragment6();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putBoolean("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            baseUrl = getArguments().getString("param1");
            urlSuffix = getArguments().getString("param2");
            // A missing "param3" reads as false.
            paginated = getArguments().getBoolean("param3", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_movie, container, false);
        config = MyApplication.getInstance().getConfig();

        bannerLayout = (LinearLayout) v.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);
        titleView = (TextView) v.findViewById(R.id.tv_announcement);
        announcementView = v.findViewById(R.id.layout_annoutcement);
        connectionFailedView = v.findViewById(R.id.layout_connection_failed);


        // Two cards per row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // Tells RecyclerView that item changes do not change the view's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) v.findViewById(R.id.progress);

        refreshLayout = (MaterialRefreshLayout) v.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        // Swipe is off; only load-more through MovieRefreshListener4 triggers further pages.
        refreshLayout.setSwipe(false);

        refreshLayout.setMaterialRefreshListener(new MovieRefreshListener4(this));


        if (NetworkUtil.isOnline(getActivity())) {

            // Load banner
            if (AppPreferences.getStartCount(getContext()) >= (int)config.get("Admob_Banner_News_Feed_Number")) {
                // Reached when the start count is at least "Admob_Banner_News_Feed_Number"; the
                // returned banner handle is kept so onDestroy can release it.
                bannerLayout.setVisibility(View.VISIBLE);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }

            // The first request uses page, which starts at 1.
            loadPage(page);

            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // Offline: load-more is switched off and the spinner hidden; no request is made, so
            // movies and adapter stay null.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }


        return v;
    }

    //Handlers
    protected k movieListHandler = new MovieListResponseHandler(this);

    /**
     * Set true by MovieRefreshListener4; MovieListResponseHandler reads it to choose between
     * appending to movies and replacing the adapter.
     */
    boolean loadingMore = false;
    /**
     * One-based page number; the refresh listener increments it before each further load.
     */
    int page = 1;

    MovieCardAdapter adapter;
    /**
     * Created by MovieListResponseHandler on the first parsed response and appended to on later
     * pages.
     */
    ArrayList<Movie3> movies;

    /**
     * E.g. with baseUrl "B" and page 2: urlSuffix "/list" gives "B/list?page=2", urlSuffix
     * "/list?sort=new" gives "B/list?sort=new&page=2", and a null urlSuffix with paginated false
     * gives just "B", ignoring page.
     */
    void loadPage(int page) {
        Logger.info("appdebug", "mParam3 === " + paginated);

        String link = null;
        if (paginated) {
            link = baseUrl + urlSuffix + (urlSuffix.contains("?") ? "&page=" : "?page=") + page;
        } else {
            if (urlSuffix != null) {
                link = baseUrl + urlSuffix + (urlSuffix.contains("?") ? "&page=" : "?page=") + page;
            } else {
                link = baseUrl;
            }
        }

        Logger.info("appdebug", "link === " + link);
        // List and detail requests both use fetchFresh; the handler passed in decides how the
        // response is used.
        request = YouTubeApi.fetchFresh(getContext(), link, movieListHandler);
    }

    /**
     * Handler for requests started by loadUrl; it reads selectedMovie when the response arrives.
     */
    protected k movieDetailHandler = new MovieDetailResponseHandler3(this);
    Movie3 selectedMovie;

    void loadUrl(String link) {
        Logger.info("appdebug", "link === " + link);
        request = YouTubeApi.fetchFresh(getContext(), link, movieDetailHandler);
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
        // Only a banner attached in onCreateView is released.
        if(bannerAd!=null){
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();

    }


}
