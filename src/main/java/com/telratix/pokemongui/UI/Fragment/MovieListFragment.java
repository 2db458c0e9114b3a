/*
 * Shows a two-column grid of movies loaded from a URL made of a category and an optional endpoint
 * given as fragment arguments. onCreateView builds the views and attaches a banner ad once the
 * start count reaches a configured threshold. It requests the first page only when the device is
 * online, and otherwise shows the connection-failed layout. loadPage composes the page URL and
 * starts the request with one of two callbacks chosen by useSecondCallback. The banner is
 * destroyed in onDestroy.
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
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieListFragment extends BaseFragment {
    private String category;
    /**
     * When true, pages after the first get a page parameter after the endpoint. When false and
     * endpoint is null, the category alone is used for every page.
     */
    private boolean pagingEnabled;

    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    ProgressBar progressBar;

    com.telratix.pokemongui.Adapter.MovieCardAdapter adapter;

    ArrayList<Movie3> movies;
    Movie3 selectedMovie;

    private TextView announcementText;
    private View connectionFailedView;
    private View announcementView;

    String endpoint;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param category category.
     * @param endpoint endpoint.
     * @return A new instance of this fragment.
     */
    public static MovieListFragment newInstance(String category, String endpoint) {
        // This overload leaves param3 out, so onCreate reads pagingEnabled as false.
        MovieListFragment fragment = new MovieListFragment();
        Bundle args = new Bundle();
        args.putString("param1", category);
        args.putString("param2", endpoint);
        fragment.setArguments(args);
        return fragment;
    }
    public static MovieListFragment newInstance(String category, String endpoint, boolean pagingEnabled) {
        MovieListFragment fragment = new MovieListFragment();
        Bundle args = new Bundle();
        args.putString("param1", category);
        args.putString("param2", endpoint);
        args.putBoolean("param3", pagingEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category =  getArguments().getString("param1");
            endpoint = getArguments().getString("param2");
            pagingEnabled = getArguments().getBoolean("param3", false);
        }

    }

    /**
     * A false value attaches VideoListLoadCallback in loadPage and a true one attaches
     * GenericLoadMoreCallback; both receive this fragment.
     */
    boolean useSecondCallback = false;

    int currentPage = 1;
    private LinearLayout bannerLayout;
    private Object bannerAd;
    private HashMap<String, Object> adConfig;
    private GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        adConfig = MyApplication.getInstance().getConfig();
        bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);

        // Init Views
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
        refreshLayout.setMaterialRefreshListener(new FragmentLoadMoreListener(this));

        if (NetworkUtil.isOnline(getActivity())) {
            // The threshold is cast from Object to int by unboxing, so adConfig must be non-null
            // and the key must hold an Integer, or this line throws. With a threshold of 3, start
            // counts of 3 and above show the banner.
            if (AppPreferences.getStartCount(getContext()) >= (int) adConfig.get("Admob_Banner_News_Feed_Number")) {
                bannerLayout.setVisibility(View.VISIBLE);
                // On the first creation bannerAd is still null when passed to destroyBanner; on a
                // recreated view it is the banner attached earlier.
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }
            loadPage(currentPage);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // Offline, no request is made and load-more is turned off, so the failure layout stays
            // until the view is created again.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    // Builds the page link and starts the request
    void loadPage(int currentPage) {
        Logger.info("devuser", "mParam3 === " + pagingEnabled);
        String link;
        // With category C and endpoint E, page 1 gives C+E and page 3 gives C+E+"&page=3". Because
        // the page is joined with '&', C+E must already hold a query string.
        if (pagingEnabled) {
            if (currentPage == 1) {
                link = category + endpoint;
            } else {
                link = category + endpoint + "&page=" + currentPage;
            }
        } else {
            // Paging off with a null endpoint ignores the page number, so every page requests the
            // category text alone.
            if (endpoint != null) {
                if (currentPage == 1) {
                    link = category + endpoint;
                } else {
                    link = category + endpoint + "&page=" + currentPage;
                }
            } else {
                link = category;
            }
        }
        Logger.info("devuser", "link === " + link);
        if (useSecondCallback) {
            com.e.b.r.a(getContext()).b(link).d().c().a(new GenericLoadMoreCallback(this));
        } else {
            com.e.b.r.a(getContext()).b(link).d().c().a(new VideoListLoadCallback(this));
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
        // bannerAd is non-null only when the online banner branch ran, so offline starts or counts
        // below the threshold skip this.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }



}
