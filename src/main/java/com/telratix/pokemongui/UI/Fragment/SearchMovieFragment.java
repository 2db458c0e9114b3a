/*
 * Shows a two-column grid of items loaded page by page through YouTubeApi.fetch. loadPage builds
 * the list URL and hands the reply to listCallback, a SearchResponseHandler that either builds the
 * grid or appends to it depending on isLoadingMore. loadUrl requests one item's link and hands the
 * reply to searchCallback. SearchLoadMoreListener and SearchItemClickListener drive these two
 * calls, and all of them share the package-visible fields.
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

public class SearchMovieFragment extends BaseFragment {
   private String param1;
   private String param2;
   /**
    * When true, loadPage uses the ParamSearch_2 config value instead of ParamMovie.
    */
   private boolean param3;
   MaterialRefreshLayout refreshLayout;
   ProgressBar progressBar;
   private TextView announcementText;
   private View connectionFailedView;
   private View announcementView;
   private Object bannerAd;
   private LinearLayout bannerLayout;
   /**
    * Holds what the latest fetch returned; each loadPage or loadUrl call overwrites it.
    */
   private a.a.a.a.a.a_2 request;
   private HashMap<String, Object> config;
   private GridLayoutManager layoutManager;
   RecyclerView recyclerView;
   MovieCardAdapter adapter;
   /**
    * Replaced by SearchResponseHandler on a first load and appended to while isLoadingMore is
    * true; null before the first reply.
    */
   ArrayList<Movie3> items;
   Movie3 selectedItem;
   /**
    * Set true by SearchLoadMoreListener; SearchResponseHandler reads it to choose between
    * appending and rebuilding the grid.
    */
   boolean isLoadingMore = false;
   int page = 1;
   /**
    * Created with the fragment, so both handlers exist before onCreateView can call loadPage;
    * loadPage uses the first and loadUrl the second.
    */
   protected a.a.a.a.a.k listCallback = new SearchResponseHandler(this);
   protected a.a.a.a.a.k searchCallback = new MovieDetailResponseHandler2(this);

    public SearchMovieFragment() {
    }

    public static SearchMovieFragment newInstance(String param1, String param2) {
        SearchMovieFragment fragment = new SearchMovieFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores param3; the two-argument form leaves it out, so onCreate reads false.
     */
    public static SearchMovieFragment newInstance(String param1, String param2, boolean param3) {
        SearchMovieFragment fragment = new SearchMovieFragment();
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
        // Without arguments, param1 and param2 stay null and param3 stays false.
        if(this.getArguments() != null) {
            this.param1 = this.getArguments().getString("param1");
            this.param2 = this.getArguments().getString("param2");
            this.param3 = this.getArguments().getBoolean("param3", false);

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
        this.refreshLayout.setMaterialRefreshListener(new SearchLoadMoreListener(this));
        if(NetworkUtil.isOnline(this.getActivity())) {
            // The banner appears only when the stored start count reaches the Integer threshold in
            // config. Any previous banner is destroyed first, and the new handle is kept for
            // onDestroy.
            if(AppPreferences.getStartCount(this.getContext()) >= ((Integer)this.config.get("Admob_Banner_News_Feed_Number")).intValue()) {
                this.bannerLayout.setVisibility(View.VISIBLE);
                MyApplication.getInstance().getAdsManager().destroyBanner(this.bannerAd);
                this.bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(this.bannerLayout);
            }

            // Loads the current page, which is 1 on a new instance; page and isLoadingMore are not
            // reset here.
            this.loadPage(this.page);
            this.refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // Offline, nothing is requested: loading more is disabled and the connection-failed
            // view is shown.
            this.refreshLayout.setLoadMore(false);
            this.progressBar.setVisibility(View.GONE);
            this.connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

   /**
    * The URL is param1 + param2 + a config suffix + page. With param1 "A", param2 "B", a
    * ParamMovie value "M" and page 3, it is "ABM3"; search mode swaps in the ParamSearch_2 value.
    */
   void loadPage(int page) {
      Logger.debug("appdev", "mParam3 === " + this.param3);
      String url;
      if(this.param3) {
         url = this.param1 + this.param2 + (String)this.config.get("ParamSearch_2") + page;
      } else {
         url = this.param1 + this.param2 + (String)this.config.get("ParamMovie") + page;
      }

      Logger.debug("appdev", "link === " + url);
      this.request = YouTubeApi.fetch(this.getContext(), url, this.listCallback);
   }

   /**
    * Fetches a single item's page for SearchItemClickListener. When the boolean server flag in
    * config is true, every occurrence of the Replace_1 value in the URL is replaced by the
    * Replace_2 value before the request. The flag must be present as a Boolean, and the reply goes
    * to searchCallback.
    */
   void loadUrl(String url) {
      if(((Boolean)MyApplication.getInstance().getConfig().get("isUsingFBServer")).booleanValue()) {
         url = url.replace((String)MyApplication.getInstance().getConfig().get("Replace_1"), (String)MyApplication.getInstance().getConfig().get("Replace_2"));
      }

      Logger.debug("appdev", "link === " + url);
      this.request = YouTubeApi.fetch(this.getContext(), url, this.searchCallback);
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
        // Only an attached banner is destroyed.
        if(this.bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(this.bannerAd);
        }

        super.onDestroy();
    }
}
