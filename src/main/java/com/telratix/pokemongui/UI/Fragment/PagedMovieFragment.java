/*
 * Shows a two-column grid of items loaded page by page from a URL built from the fragment
 * arguments. When online, onCreateView resets paging and calls loadPage(1); PagedLoadMoreListener
 * later increments page and calls loadPage again. Depending on isLoadingMore, loadPage sends each
 * reply either to PagedInitialLoadCallback, which builds items and adapter, or to
 * PagedLoadMoreCallback, which appends. These classes share the package-visible fields.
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

public class PagedMovieFragment extends BaseFragment {
   private String mParam1;
   private String mParam2;
   /**
    * When true, loadPage puts the page number before param2, and replies are parsed as search
    * results.
    */
   boolean mParam3;
   MaterialRefreshLayout refreshLayout;
   ProgressBar progressBar;
   private TextView announcementText;
   private View connectionFailedView;
   private View announcementView;
   private Object bannerAd;
   private LinearLayout bannerLayout;
   private HashMap<String, Object> config;
   private GridLayoutManager layoutManager;
   RecyclerView recyclerView;
   MovieCardAdapter adapter;
   /**
    * Built by PagedInitialLoadCallback and grown by PagedLoadMoreCallback; null until the first
    * successful load.
    */
   ArrayList<Movie3> items;
   Movie3 selectedItem;
   /**
    * Chooses which callback loadPage uses; set true by PagedLoadMoreListener and set back to false
    * only in onCreateView.
    */
   boolean isLoadingMore = false;
   /**
    * The 1-based page number placed in the URL.
    */
   int page = 1;

    public PagedMovieFragment() {
    }

    public static PagedMovieFragment newInstance(String param1, String param2) {
        PagedMovieFragment fragment = new PagedMovieFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument form but also stores param3; without it, onCreate defaults mParam3
     * to false.
     */
    public static PagedMovieFragment newInstance(String param1, String param2, boolean param3) {
        PagedMovieFragment fragment = new PagedMovieFragment();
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
        // Without arguments, all three parameters keep their defaults: null strings and false.
        if(this.getArguments() != null) {
            this.mParam1 = this.getArguments().getString("param1");
            this.mParam2 = this.getArguments().getString("param2");
            this.mParam3 = this.getArguments().getBoolean("param3", false);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie, container, false);
        this.config = MyApplication.getInstance().getConfig();
        this.bannerLayout = (LinearLayout)view.findViewById(R.id.layout_banner);
        this.bannerLayout.setVisibility(View.GONE);
        this.announcementText = (TextView)view.findViewById(R.id.tv_announcement);
        this.announcementView = view.findViewById(R.id.layout_annoutcement);
        this.connectionFailedView = view.findViewById(R.id.layout_connection_failed);
        this.layoutManager = new GridLayoutManager(this.getContext(), 2);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.progressBar = (ProgressBar)view.findViewById(R.id.progress);
        this.refreshLayout = (MaterialRefreshLayout)view.findViewById(R.id.refresh);
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.refreshLayout.setSwipe(false);
        this.refreshLayout.setMaterialRefreshListener(new PagedLoadMoreListener(this));
        if(NetworkUtil.isOnline(this.getActivity())) {
            // The banner appears only once the stored start count reaches the config threshold,
            // which must be an Integer. Any earlier banner is destroyed before a new one is
            // attached, and the new handle is kept for onDestroy.
            if(AppPreferences.getStartCount(this.getContext()) >= ((Integer)this.config.get("Admob_Banner_News_Feed_Number")).intValue()) {
                this.bannerLayout.setVisibility(View.VISIBLE);
                MyApplication.getInstance().getAdsManager().destroyBanner(this.bannerAd);
                this.bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(this.bannerLayout);
            }

            // Paging restarts from page 1 each time the view is built, so the reply goes to
            // PagedInitialLoadCallback.
            this.isLoadingMore = false;
            this.page = 1;
            this.loadPage(this.page);
            this.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // Offline, no request is made: loading more is switched off and the connection-failed
            // view is shown.
            this.refreshLayout.setLoadMore(false);
            this.progressBar.setVisibility(View.GONE);
            this.connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

   /**
    * Builds the page URL, then prefixes it with the MELI_API_GET_CONTENT config value. With param1
    * "A/", param2 "B/" and page 2, search mode gives "A/page/2/B/" and otherwise "A/B/page/2/".
    * With param2 null and search mode off, the page number is dropped and only "A/" is used.
    */
   void loadPage(int page) {
      Logger.debug("appdev", "mParam3 === " + mParam3);
      String url;
      if(this.mParam3) {
         url = this.mParam1 + "page/" + page + "/" + this.mParam2;
      } else if(this.mParam2 != null) {
         url = this.mParam1 + this.mParam2 + "page/" + page + "/";
      } else {
         url = this.mParam1;
      }

      Logger.debug("appdev", "link === " + url);
      // isLoadingMore decides whether the reply appends to the grid (PagedLoadMoreCallback) or
      // replaces it (PagedInitialLoadCallback).
      if(this.isLoadingMore) {
         com.e.b.r.a(this.getContext()).b(MyApplication.getInstance().getConfig().get("MELI_API_GET_CONTENT").toString() + url).d().c().a(new PagedLoadMoreCallback(this));
      } else {
         com.e.b.r.a(this.getContext()).b(MyApplication.getInstance().getConfig().get("MELI_API_GET_CONTENT").toString() + url).d().c().a(new PagedInitialLoadCallback(this));
      }

   }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(this.tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // bannerAd is null when no banner was attached, so the destroy call is skipped.
        if(this.bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(this.bannerAd);
        }

        super.onDestroy();
    }
}
