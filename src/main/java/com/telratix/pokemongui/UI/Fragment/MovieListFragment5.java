/*
 * Shows a two-column grid of movies parsed from paged web pages, with load-more paging and an
 * optional banner. Arguments from newInstance give the base URL, suffix and paging style;
 * onCreateView builds the views and, when online, resets to page 1 and requests it. loadPage
 * builds the link for a page and, according to loadingMore, hands the result to
 * MovieFirstPageCallback3, which replaces the list, or to MovieLoadMoreCallback, which appends to
 * it. MovieRefreshListener3 drives later pages, and selecting a card goes through
 * MovieItemClickListener4 to WatchDetailCallback.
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
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieListFragment5 extends BaseFragment {

    /**
     * Same values as the keys in BaseFragment, so BaseFragment.onCreate and this class read the
     * same arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Chooses "&page=" over "?page=" in loadPage; false when the argument is missing.
     */
    private boolean ampersandPaging;
    private String baseUrl;
    /**
     * Package-private because WatchDetailCallback reads it to test for "seasons".
     */
    String urlSuffix;

    MaterialRefreshLayout refreshLayout;
    private TextView announcementText;
    private View announcementView;
    private View connectionFailedView;
    ProgressBar progressBar;

    private GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    MovieCardAdapter adapter;
    /**
     * Replaced by MovieFirstPageCallback3 and appended to by MovieLoadMoreCallback; the adapter
     * holds this same list.
     */
    ArrayList<Movie3> movies;

    private Object bannerAd;
    private LinearLayout bannerLayout;
    private HashMap<String,Object> adConfig;

    /**
     * Set by MovieItemClickListener4 before the detail request and read back by
     * WatchDetailCallback.
     */
    Movie3 selectedMovie;
    /**
     * MovieRefreshListener3 sets this, and onCreateView resets it to false before requesting
     * page 1. After a load-more, every loadPage call takes the append path until then.
     */
    boolean loadingMore = false;
    /**
     * Reset to 1 in onCreateView and incremented by MovieRefreshListener3 before each load-more
     * request.
     */
    int page = 1;

    public MovieListFragment5() {
        // Required empty public constructor
    }


    public static MovieListFragment5 newInstance(String baseUrl, String urlSuffix) {
        MovieListFragment5 fragment = new MovieListFragment5();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, baseUrl);
        args.putString(ARG_PARAM2, urlSuffix);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this overload stores the paging flag; with the two-argument one, onCreate reads false.
     */
    public static MovieListFragment5 newInstance(String baseUrl, String urlSuffix, boolean ampersandPaging) {
        MovieListFragment5 fragment = new MovieListFragment5();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, baseUrl);
        args.putString(ARG_PARAM2, urlSuffix);
        args.putBoolean(ARG_PARAM3, ampersandPaging);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            baseUrl = getArguments().getString(ARG_PARAM1);
            urlSuffix = getArguments().getString(ARG_PARAM2);
            ampersandPaging = getArguments().getBoolean(ARG_PARAM3, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movie, container, false);

        adConfig = MyApplication.getInstance().getConfig();
        bannerLayout = (LinearLayout)view.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);

        announcementText = (TextView)view.findViewById(R.id.tv_announcement);
        announcementView = view.findViewById(R.id.layout_annoutcement);
        connectionFailedView = view.findViewById(R.id.layout_connection_failed);

        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar)view.findViewById(R.id.progress);

        refreshLayout = (MaterialRefreshLayout)view.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setSwipe(false);
        refreshLayout.setMaterialRefreshListener(new MovieRefreshListener3(this));

        if (NetworkUtil.isOnline(getActivity())) {
            int startCount = AppPreferences.getStartCount(getContext());
            // The config value must be an Integer: a missing key unboxes null and throws
            // NullPointerException, and another type throws ClassCastException.
            int loadFreq = (int)adConfig.get("Admob_Banner_News_Feed_Number");
            // The banner shows once the stored start count reaches the configured number, e.g.
            // count 5 against 3 shows it.
            if(startCount >= loadFreq) {
                bannerLayout.setVisibility(View.VISIBLE);
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }
            // A newly created view always starts from page 1 with the list replaced, even if pages
            // were appended before the view was destroyed.
            page = 1;
            loadingMore = false;
            loadPage(page);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        else{
            // Offline, nothing is requested: load-more is disabled, the progress bar hidden and
            // the connection-failed view shown.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    void loadPage(int pageNumber){
        String link;
        Logger.info("nvkhoa", "mParam3 === " + ampersandPaging);
        if(ampersandPaging) {
            // Page 1 is base plus suffix alone; with base B, suffix S and page 3 the link is B + S
            // + "&page=3".
            if (pageNumber == 1) {
                link = baseUrl + urlSuffix;
            } else {
                link = baseUrl + urlSuffix + "&page=" + pageNumber;
            }
        }
        else if(urlSuffix!=null){
            if (pageNumber == 1) {
                // Page 1 again has no page parameter; page 3 gives B + S + "?page=3".
                link = baseUrl + urlSuffix;
            } else {
                link = baseUrl + urlSuffix + "?page=" + pageNumber;
            }
        }
        else{
            // Without a suffix every page number maps to the base URL alone.
            link = baseUrl;
        }

        Logger.info("nvkhoa", "link === " + link);

        // The callback is picked when the request starts, so loadingMore must be set before
        // loadPage is called, as MovieRefreshListener3 does.
        if(loadingMore) {
            com.e.b.r.a(getContext())
                    .b(link)
                    .d()
                    .c()
                    .a(new MovieLoadMoreCallback(this));
        }
        else {
            com.e.b.r.a(getContext())
                    .b(link)
                    .d()
                    .c()
                    .a(new MovieFirstPageCallback3(this));
        }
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
        // bannerAd is set only when the start-count check passed, so it may be null.
        if(bannerAd!=null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }
}
