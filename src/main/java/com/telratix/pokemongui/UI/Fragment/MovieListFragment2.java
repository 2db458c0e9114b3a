/*
 * Fetches a movie listing page built from baseUrl, urlSuffix and a page number, and shows the
 * movies FreeMovieScraper parses from it in a two-column grid. onCreate reads the three arguments;
 * onCreateView finds the views, may attach a banner and, when online, loads page 1. loadPage hands
 * the response to MoviePageLoadCallback, which replaces the list and adapter. Once
 * MovieRefreshListener has set loadingMore, it uses MoviePageAppendCallback instead, which adds to
 * the existing list. Those callbacks and MovieDetailCallback reach back into the package-private
 * fields items, adapter, progressBar, refreshLayout, urlSuffix and selectedItem.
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
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieListFragment2 extends BaseFragment {
    private String baseUrl;
    private boolean usePagination;
    /**
     * Package-private because MovieDetailCallback checks it for "seasons" to choose a parser.
     */
    String urlSuffix;

    MaterialRefreshLayout refreshLayout;
    ProgressBar progressBar;

    RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    MovieCardAdapter adapter;
    ArrayList<Movie3> items;

    private TextView announcementText;
    private View announcementView;
    private View connectionFailedView;

    private Object bannerAd;
    private LinearLayout bannerLayout;

    private HashMap<String, Object> adConfig;

    /**
     * Only MovieRefreshListener changes it, setting it to true; loadPage reads it to choose the
     * callback.
     */
    boolean loadingMore = false;

    /**
     * Starts at 1 and rises by one per load-more, before loadPage is called with it.
     */
    int page = 1;

    /**
     * Card stored by MovieItemClickListener2 and read back by MovieDetailCallback.
     */
    Movie3 selectedItem;


    public MovieListFragment2() {

    }

    /**
     * When usePagination is set, or when urlSuffix is present, the address is baseUrl + urlSuffix
     * + "?p=" + page, so page 3 with suffix S gives baseUrl followed by S?p=3. Only when
     * pagination is off and urlSuffix is null is baseUrl used alone, and the page number then does
     * not change the address.
     */
    void loadPage(int page) {
        String link = "";
        Logger.info("applog", "mParam3 === " + usePagination);
        if (usePagination) {
            link = baseUrl + urlSuffix + "?p=" + page;
        }
        else {
            if (urlSuffix != null) {
                link = baseUrl + urlSuffix + "?p=" + page;
            }
            else {
                link = baseUrl;
            }
        }
        Logger.info("applog", "link === " + link );

        com.e.b.b.d requestBuilder = com.e.b.r
                .a(getContext())
                .b(link)
                .d();

        // false replaces the list, as on the first load; true appends to the list already shown.
        if (loadingMore) {
            requestBuilder.c().a(new MoviePageAppendCallback(this));
        }
        else {
            requestBuilder.c().a(new MoviePageLoadCallback(this));
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static MovieListFragment2 newInstance(String param1, String param2) {
        MovieListFragment2 fragment = new MovieListFragment2();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but it also stores param3, which onCreate reads into
     * usePagination.
     */
    public static MovieListFragment2 newInstance(String param1, String param2, boolean param3) {
        MovieListFragment2 fragment = new MovieListFragment2();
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
            // The two-argument newInstance stores no "param3", so getBoolean falls back to false.
            usePagination = getArguments().getBoolean("param3", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie, container, false);

        adConfig = MyApplication.getInstance().getConfig();

        bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);

        announcementText = (TextView) view.findViewById(R.id.tv_announcement);
        announcementView = view.findViewById(R.id.layout_annoutcement);
        connectionFailedView = view.findViewById(R.id.layout_connection_failed);

        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setSwipe(false);
        // Swipe is off, but load-more is switched off only in the offline branch. The listener's b
        // override is what loads the next page.
        refreshLayout.setMaterialRefreshListener(new MovieRefreshListener(this));

        if (NetworkUtil.isOnline(getActivity())) {
            // Unlike the favorites screens, this has no null check, so when online adConfig must
            // be non-null and hold an Integer under this key.
            if (AppPreferences.getStartCount(getContext()) >= (int) adConfig.get("Admob_Banner_News_Feed_Number")) {
                bannerLayout.setVisibility(View.VISIBLE);
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }

            // On first creation page is 1 and loadingMore is false, so this request goes to
            // MoviePageLoadCallback.
            loadPage(page);

            refreshLayout.setVisibility(View.VISIBLE);
        }
        else {
            // When offline, load-more is switched off so no next page is requested, and the
            // connection-failed view is shown.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        // Only logs; unlike the favorites fragments, it neither reloads the list nor shows a
        // popup.
        super.onResume();

        Logger.info(tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onDestroy() {
        // Releases only a banner that onCreateView attached.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();

    }
}
