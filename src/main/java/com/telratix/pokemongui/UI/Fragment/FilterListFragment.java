/*
 * Shows a two-column grid of Movie3 items fetched page by page from a link built out of the
 * fragment's three arguments. onCreateView sets up the views and, when online, asks loadPage for
 * page 1. FilterLoadMoreListener later raises page, sets loadingMore and calls loadPage again,
 * which hands that response to FilterPageCallback. The callbacks read and write this fragment's
 * package-private fields (items, adapter, progressBar, refreshLayout). FilterPageCallback appends
 * to items and adapter, so both must already be set when a later page arrives.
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

public class FilterListFragment extends BaseFragment {

    /**
     * Suffix joined to mParam1 in loadPage. When null, every page uses mParam1 alone. An empty
     * string gets its own sort-and-page query.
     */
    String mParam2;
    private String mParam1;
    /**
     * Chooses the link scheme in loadPage. It is false when the two-argument newInstance was used.
     */
    private boolean mParam3;

    private View connectionFailedView;
    private View announcementLayout;
    private TextView announcementText;

    RecyclerView recyclerView;

    private LinearLayout bannerLayout;
    private Object bannerAd;

    private HashMap<String, Object> adConfig;

    private GridLayoutManager layoutManager;

    com.telratix.pokemongui.Adapter.MovieCardAdapter adapter;

    MaterialRefreshLayout refreshLayout;

    ProgressBar progressBar;

    /**
     * Null until a first-page response fills it. FilterPageCallback appends later pages to the
     * same list.
     */
    ArrayList<Movie3> items;

    /**
     * FilterLoadMoreListener sets this to true and nothing here resets it, so every request after
     * the first goes to FilterPageCallback.
     */
    boolean loadingMore = false;

    /**
     * Page number, starting at 1. The listener increments it before each loadPage call, so the
     * first extra request asks for page 2.
     */
    int page = 1;

    com.telratix.pokemongui.Model.Movie3 selectedMovie;

    /**
     * This form leaves param3 out of the bundle, so onCreate reads it as false.
     */
    public static FilterListFragment newInstance(String param1, String param2) {
        FilterListFragment fragment = new FilterListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static FilterListFragment newInstance(String param1, String param2, boolean param3) {
        FilterListFragment fragment = new FilterListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putBoolean("param3", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);

        // Without arguments the three params keep their defaults: null, null and false.
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mParam2 = getArguments().getString("param2");
            mParam3 = getArguments().getBoolean("param3", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup group, Bundle c) {
        View rootView = i.inflate(R.layout.fragment_movie, group, false);

        adConfig = MyApplication.getInstance().getConfig();

        bannerLayout = (LinearLayout) rootView.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);

        announcementText = (TextView) rootView.findViewById(R.id.tv_announcement);
        announcementLayout = rootView.findViewById(R.id.layout_annoutcement);
        connectionFailedView = rootView.findViewById(R.id.layout_connection_failed);

        layoutManager = new GridLayoutManager(getContext(), 2);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);

        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        // Swipe is off, so paging runs through the listener set on the next line.
        refreshLayout.setSwipe(false);
        refreshLayout.setMaterialRefreshListener(new FilterLoadMoreListener(this));

        if (NetworkUtil.isOnline(getActivity())) {

            // The banner shows only once the stored start count reaches the configured threshold;
            // for example, a threshold of 3 and a count of 2 keep it hidden. The config must hold
            // an Integer under this key, because the cast is unboxed for the comparison.
            if (AppPreferences.getStartCount(getContext()) >= (Integer) adConfig.get("Admob_Banner_News_Feed_Number")) {

                bannerLayout.setVisibility(View.VISIBLE);
                // Releases a banner kept from an earlier pass through onCreateView before
                // attaching a new one. On the first pass bannerAd is still null.
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }
            // loadingMore is still false here, so the page-1 response goes to the first-page
            // callback rather than FilterPageCallback.
            loadPage(page);

            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // Offline, no request is made, paging is turned off and page stays at 1.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    // Builds the page URL and fetches it; later pages are appended, the first one creates the adapter
    void loadPage(int page) {
        Logger.info("jdoe", "mParam3 === " + mParam3);
        // This default applies when mParam3 is false and mParam2 is null. In that case every page
        // number yields the bare mParam1.
        String link = mParam1;

        // With mParam3 set, page 1 is mParam1 + mParam2. Later pages add sort and page; for
        // example, page 3 gives mParam1 + mParam2 + "&sort=key_top&page=3".
        if (mParam3) {
            if (page == 1) {
                link = mParam1 + mParam2;
            } else {
                link = mParam1 + mParam2 + "&sort=key_top&page=" + page;
            }
        } else {
            if (mParam2 != null) {
                if (page == 1) {
                    link = mParam1 + mParam2;
                } else {
                    // An empty suffix starts a new query with '?'. For example, base B at page 2
                    // gives B?sort=key_top&page=2.
                    if (mParam2.equals("")) {
                        link = mParam1 + "?sort=key_top&page=" + page;
                    } else {
                        link = mParam1 + mParam2 + "&page=" + page;
                        // Example: suffix ?t=tv on base B at page 2 gives B?t=tv&page=2. That
                        // contains "tv&", so it becomes B?t=tv&page=2&sort=ID.
                        if (link.contains("tv&"))
                            link = link + "&sort=ID";
                    }
                }
            }
        }

        Logger.info("jdoe", "link === " + link);

        // Both branches build the same request. Only the callback that receives the result
        // differs.
        if (loadingMore) {
            com.e.b.r.a(getContext()).b(link).d().c().a(new FilterPageCallback(this));
        } else {
            com.e.b.r.a(getContext()).b(link).d().c().a(new M4uListLoadCallback(this));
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
        // The banner is released only if onCreateView attached one.
        if (bannerAd != null) MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        super.onDestroy();
    }
}
