/*
 * Shows a two-column grid of movies parsed from paged web pages, with load-more paging and an
 * optional banner. onCreate reads the base URL, suffix and paging flag stored by newInstance;
 * onCreateView builds the views and, when online, requests the current page through loadPage.
 * Every page response goes to the shared firstPageHandler, which fills or extends movies and
 * adapter, while AzRefreshListener raises page and sets loadingMore. Selecting a card stores
 * selectedMovie and calls loadDetail, whose response detailHandler turns into a detail screen.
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

public class AzMovieListFragment extends BaseFragment {

    private String baseUrl;
    private String urlSuffix;
    /**
     * Read from ARG_PARAM3, false when the argument is missing.
     */
    private boolean ampersandPaging;

    MaterialRefreshLayout refreshLayout;
    private TextView announcementText;
    private View announcementView;
    private View connectionFailedView;
    ProgressBar progressBar;

    private GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    MovieCardAdapter adapter;
    /**
     * Created by AzListResponseHandler for the first page and extended by it on later pages; the
     * adapter holds this same list.
     */
    ArrayList<Movie3> movies;

    private Object bannerAd;
    private LinearLayout bannerLayout;
    private HashMap<String,Object> adConfig;

    /**
     * Set by AzGridItemClickListener just before loadDetail and sent as the "model" extra by
     * BackupDetailResponseHandler.
     */
    Movie3 selectedMovie;
    /**
     * Set to true by AzRefreshListener; AzListResponseHandler checks it to append a page instead
     * of replacing the list.
     */
    boolean loadingMore = false;
    /**
     * Page number passed to loadPage; starts at 1, and AzRefreshListener increments it before each
     * load-more request.
     */
    int page = 1;

    /**
     * Holds the value returned by the latest YouTubeApi.fetchFresh call, for list and detail
     * requests alike.
     */
    private a.a.a.a.a.a_2 request;

    public AzMovieListFragment() {
        // Required empty public constructor
    }


    public static AzMovieListFragment newInstance(String baseUrl, String urlSuffix) {
        AzMovieListFragment fragment = new AzMovieListFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, baseUrl);
        args.putString(ARG_PARAM2, urlSuffix);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this overload stores the paging flag; with the two-argument one, onCreate reads false.
     */
    public static AzMovieListFragment newInstance(String baseUrl, String urlSuffix, boolean ampersandPaging) {
        AzMovieListFragment fragment = new AzMovieListFragment();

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
        refreshLayout.setMaterialRefreshListener(new AzRefreshListener(this));

        // Offline, no request is made: load-more is turned off, the progress bar hidden and the
        // connection-failed view shown.
        if (NetworkUtil.isOnline(getActivity())) {
            int startCount = AppPreferences.getStartCount(getContext());
            // The config value must be an Integer: a missing key unboxes null and throws
            // NullPointerException, and another type throws ClassCastException.
            int loadFreq = (int)adConfig.get("Admob_Banner_News_Feed_Number");
            // The banner appears once the stored start count reaches the configured number, e.g.
            // count 3 against 3 shows it, count 2 does not.
            if(startCount >= loadFreq) {
                bannerLayout.setVisibility(View.VISIBLE);
                // A banner kept from an earlier view creation is released before a new one is
                // attached to the layout.
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }
            loadPage(page);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        else{
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Created with the fragment and reused for every page request, so each response reaches the
     * one handler that reads loadingMore.
     */
    protected a.a.a.a.a.k firstPageHandler = new AzListResponseHandler(this);

    void loadPage(int pageNumber){
        String link;
        Logger.info("nvkhoa", "mParam3 === " + ampersandPaging);
        if(ampersandPaging) {
            // With base B, suffix S/ and page 2 the link is BS/page-2.html; page 1 gives
            // BS/page-1.html, so the first page also carries the page part.
            link = baseUrl + urlSuffix + "page-" + pageNumber + ".html";
        }
        else if(urlSuffix!=null){
            link = baseUrl + urlSuffix + "page-" + pageNumber + ".html";
        }
        else{
            // Without a suffix every page number maps to the base URL alone.
            link = baseUrl;
        }

        Logger.info("nvkhoa", "link === " + link);

        request = YouTubeApi.fetchFresh(getContext(), link, firstPageHandler);
    }

    /**
     * Shared by every loadDetail call; it reads selectedMovie when the response arrives, so that
     * field must be set before the request.
     */
    protected a.a.a.a.a.k detailHandler = new BackupDetailResponseHandler(this);

    void loadDetail(String link){
        Logger.info("nvkhoa", "link === " + link);

        request = YouTubeApi.fetchFresh(getContext(), link, detailHandler);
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
        // bannerAd is only set when the start-count check passed, so it may be null here.
        if(bannerAd!=null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }
}
