/*
 * Shows trailer videos in a list filled by a chain of network callbacks. When online, onCreateView
 * picks the source: a non-empty "TrailerServer" config entry, or else the saved server preference,
 * selects either a YouTubeApi search or a fetch of the configured "TrailerOtherUrl"; offline it
 * shows the connection-failed view. A search result passes through TrailerChannelsHandler into
 * loadVideosById and then VideoInfoHandler, which fills videoAdapter. Handlers and listeners share
 * state through package-private fields, chiefly loadingMore, channelKey and pendingUrls, and reach
 * the private loaders through the static request methods.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Adapter.LatestTrailerAdapter;
import com.telratix.pokemongui.Adapter.NewsFeedAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import a.a.a.a.a.a_2;
import a.a.a.a.a.k;

public class TrailerFragment extends BaseFragment {

  /**
   * Each handler is created once with this fragment and passed to each request of its kind;
   * channelsHandler receives the search started by loadSearch.
   */
  protected k channelsHandler = new TrailerChannelsHandler(this);
  /**
   * Handle videos list.
   */
  protected k videoInfoHandler = new VideoInfoHandler(this);
  /**
   * Handle direct movie url.
   */
  protected k directUrlHandler = new ComingSoonLinkHandler2(this);
  /**
   * Handle other url.
   */
  protected k otherUrlHandler = new TrailerListHandler(this);


  String lastQuery = "";
  String searchKey;
  /**
   * Set true by TrailerRefreshListener before a load-more search and reset to false by
   * VideoInfoHandler when the appended page arrives; it chooses append over replace.
   */
  boolean loadingMore = false;
  /**
   * Video ids from the last search response; the details request and its retry both use it, and
   * resetPaging clears it.
   */
  String channelKey;
  String nextPageToken = "";
  /**
   * Read by VideoInfoHandler: while it holds more than one entry, each details response drops the
   * head and requests details for the next.
   */
  List<String> pendingUrls;

  ArrayList<FavoriteVideo> videos;
  HashMap<String, Object> config;
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  /**
   * newInstance never puts this key, so autoPlay reads false for fragments built there.
   */
  private static final String KEY_AUTO_PLAY = "param3";
  private GridLayoutManager gridLayoutManager;
  /**
   * Reassigned by each load call, so it holds only the value from the most recent YouTubeApi
   * request.
   */
  private a_2 request;
  private String param2;
  /**
   * News feed list.
   */
  private ListView listView;
  /**
   * Videos list.
   */
  RecyclerView recyclerView;
  private LinearLayout bannerLayout;
  /**
   * Announcement text.
   */
  private TextView announcementText;
  /**
   * Loading progress.
   */
  ProgressBar progressBar;
  /**
   * Banner admob ad.
   */
  private Object adView;
  /**
   * Announcement text layout.
   */
  private View announcementLayout;
  /**
   * Connection failed view.
   */
  View connectionFailedView;
  /**
   * Pull to refresh layout.
   */
  MaterialRefreshLayout refreshLayout;
  /**
   * Videos adapter.
   */
  NewsFeedAdapter videoAdapter;
  LatestTrailerAdapter newsAdapter;
  private boolean autoPlay;

  public TrailerFragment() {

  }

  // Lets the listeners and handlers reach the private search loader.
  static void requestSearch(TrailerFragment fragment, boolean isLoadMore) {
    fragment.loadSearch(isLoadMore);
  }

  // Lets the listeners and handlers reach the private video loader.
  static void requestVideos(TrailerFragment fragment, String videoKey) {
    fragment.loadVideosById(videoKey);
  }

  public static TrailerFragment newInstance(String param1, String param2) {
    TrailerFragment fragment = new TrailerFragment();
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
      searchKey = getArguments().getString(ARG_PARAM1);
      param2 = getArguments().getString(ARG_PARAM2);
      autoPlay = getArguments().getBoolean(KEY_AUTO_PLAY, false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_trailer, container, false);
    config = MyApplication.getInstance().getConfig();
    bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
    bannerLayout.setVisibility(View.GONE);

    announcementText = (TextView) view.findViewById(R.id.tv_announcement);

    announcementLayout = view.findViewById(R.id.layout_annoutcement);

    connectionFailedView = view.findViewById(R.id.layout_connection_failed);

    listView = (ListView) view.findViewById(R.id.lv_news_feed);
    videoAdapter = new NewsFeedAdapter(getActivity());
    listView.setAdapter(videoAdapter);

    // Two-column grid for the recycler view, which starts hidden; the list view backed by
    // videoAdapter is the one VideoInfoHandler fills.
    gridLayoutManager = new GridLayoutManager(getContext(), 2);
    recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setVisibility(View.GONE);

    progressBar = (ProgressBar) view.findViewById(R.id.progress);

    // The refresh layout stays hidden unless the online check below passes.
    refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
    refreshLayout.setVisibility(View.GONE);
    refreshLayout.setMaterialRefreshListener(new TrailerRefreshListener(this));

    // Check online
    if (NetworkUtil.isOnline(getActivity())) {

      // The banner is attached once the start count reaches "Admob_Banner_Trailer_Number": a count
      // of 3 against a threshold of 3 shows it, 2 does not. The entry must be an Integer or the
      // cast throws.
      if (AppPreferences.getStartCount(getContext()) >= ((Integer) config.get(
              "Admob_Banner_Trailer_Number"))) {
        bannerLayout.setVisibility(View.VISIBLE);
        adView = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
      }

      refreshLayout.setVisibility(View.VISIBLE);

      // A non-empty TrailerServer entry overrides the saved server; e.g. TrailerServer "" with
      // saved "fb_server" skips the search and fetches TrailerOtherUrl.
      if (!config.get("TrailerServer").toString().equals("")) {
        if (config.get("TrailerServer").toString().equals("yt_server")) {
          loadSearch(loadingMore);
        } else {
          // For the non-search source, swipe and load-more are switched off before its fetch
          // starts.
          refreshLayout.setLoadMore(false);
          refreshLayout.setSwipe(false);

          loadOtherUrl();
        }

      } else {
        if (AppPreferences.getServerConfig(getContext()).equals("yt_server")) {
          loadSearch(loadingMore);
        } else {
          refreshLayout.setLoadMore(false);
          refreshLayout.setSwipe(false);
          loadOtherUrl();
        }

      }
    } else {
      // Offline: load-more is off, the spinner is hidden and the connection-failed view is shown;
      // no request is made.
      refreshLayout.setLoadMore(false);
      progressBar.setVisibility(View.GONE);
      connectionFailedView.setVisibility(View.VISIBLE);
    }
    return view;
  }

  /**
   * Clears the stored video ids; TrailerRefreshListener calls it before a load-more search.
   */
  final void resetPaging() {
    channelKey = "";
  }

  private void loadSearch(boolean isLoadMore) {
    // The query is read from the "SeachTrailer" config entry on each call; isLoadMore and
    // channelsHandler are passed through to YouTubeApi.
    String query = MyApplication.getInstance().getConfig().get("SeachTrailer").toString();
    request = YouTubeApi.searchShortVideos(getContext(), query, YouTubeApi.apiKey, isLoadMore, channelsHandler);
  }

  /**
   * Opened by TrailerChannelsHandler when the search fails; OK reruns the search with the current
   * loadingMore through TrailerSearchRetryCallback.
   */
  final void showSearchErrorDialog() {
    new MaterialDialog.Builder(getContext()).title(getString(R.string.error_title))
        .content(getString(R.string.error_content))
        .positiveText(getString(R.string.ok))
        .negativeText(getString(R.string.cancel))
        .onPositive(new TrailerSearchRetryCallback(this))
        .show();
  }

  private void loadVideosById(String videoKey) {
    request = YouTubeApi.getVideoDetails(getContext(), videoKey, YouTubeApi.apiKey, videoInfoHandler);
  }

  /**
   * Opened by VideoInfoHandler when the details request fails; OK resends the request for
   * channelKey through TrailerChannelRetryCallback.
   */
  final void showChannelErrorDialog() {
    new MaterialDialog.Builder(getContext()).title(getString(R.string.error_title))
        .content(getString(R.string.error_content))
        .positiveText(getString(R.string.ok))
        .negativeText(getString(R.string.cancel))
        .onPositive(new TrailerChannelRetryCallback(this))
        .show();
  }

  /**
   * Logs the url, then uses the cached fetch and sends the response to directUrlHandler.
   */
  final void loadDirectUrl(String url) {
    Logger.info("devtag", "link === " + url);
    this.request = YouTubeApi.fetchCached(getContext(), url, this.directUrlHandler);
  }

  /**
   * The "TrailerOtherUrl" entry must be a String or the cast throws; the response goes to
   * otherUrlHandler.
   */
  final void loadOtherUrl() {
    this.request = YouTubeApi.fetch(getContext(), (String) config.get("TrailerOtherUrl"), this.otherUrlHandler);
  }

  final void showVideoErrorDialog() {
    new MaterialDialog.Builder(getContext()).title(getString(R.string.error_title)).content(getString(R.string.error_content))
        .positiveText(getString(R.string.ok))
        .negativeText(getString(R.string.cancel))
        .onPositive(new DialogConfirmListener(this))
        .show();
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
    // adView is set only when a banner was attached, so the check skips teardown otherwise; the
    // banner is released before the superclass runs its own teardown.
    if (adView != null) {
      MyApplication.getInstance().getAdsManager().destroyBanner(adView);
    }
    super.onDestroy();
  }

}
