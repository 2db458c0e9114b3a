/*
 * Shows a list of videos loaded through a chain of requests that share this fragment's fields.
 * onCreateView uses the application's config if it is already present; otherwise it first fetches
 * the config with loadWiki, and NewsFeedWikiHandler repeats the same checks. loadMovies runs the
 * search, NewsFeedChannelHandler stores the resulting ids in channelId and calls loadVideos, and
 * NewsFeedVideoHandler fills or extends the adapter. Each step has its own error dialog whose
 * positive button repeats that step.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.Adapter.NewsFeedAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import a.a.a.a.a.a_2;
import a.a.a.a.a.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFeedFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String genre;

    String keyword;
    boolean isSearch;
    NewsFeedAdapter adapter;
    LinearLayout bannerLayout;
    Object bannerAd;
    TextView announcementText;
    View announcementLayout;
    MaterialRefreshLayout refreshLayout;
    ProgressBar progressBar;
    String channelId;
    String nextPageToken = "";
    /**
     * Set by NewsFeedRefreshListener and read by NewsFeedVideoHandler: true makes the next video
     * response append to the adapter, and false makes it replace the list. The video handler sets
     * it back to false after appending.
     */
    boolean isLoadMore = false;
    View connectionFailedView;
    private ListView listView;
    ArrayList<FavoriteVideo> videos;
    /**
     * When it holds more than one id, NewsFeedVideoHandler drops the first entry and requests
     * videos for the new first one instead of showing the current response.
     */
    List<String> pendingVideoIds;
    /**
     * Remote settings looked up by name. Values are cast to int or boolean, or converted with
     * toString, so a missing key or a value of another type throws.
     */
    HashMap<String, Object> config;
    private a_2 request;

    /**
     * The handlers are created with the fragment at construction, so they exist before
     * onCreateView issues any request.
     */
    protected k wikiHandler = new NewsFeedWikiHandler(this);
    protected k channelHandler = new NewsFeedChannelHandler(this);
    protected k videoHandler = new NewsFeedVideoHandler(this);

    public NewsFeedFragment() {
        // Required empty public constructor
    }

    public static NewsFeedFragment newInstance(String text, String param2) {
        NewsFeedFragment fragment = new NewsFeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, text);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this overload stores the search flag; the two-argument version leaves it absent, so
     * onCreate reads false.
     */
    public static NewsFeedFragment newInstance(String text, String param2, boolean isSearch) {
        NewsFeedFragment fragment = new NewsFeedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, text);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_PARAM1);
            genre = getArguments().getString(ARG_PARAM2);
            isSearch = getArguments().getBoolean(ARG_PARAM3, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_feed, container, false);
        config = MyApplication.getInstance().getConfig();
        bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);
        announcementText = (TextView) view.findViewById(R.id.tv_announcement);
        announcementLayout = view.findViewById(R.id.layout_annoutcement);
        connectionFailedView = view.findViewById(R.id.layout_connection_failed);
        listView = (ListView) view.findViewById(R.id.lv_news_feed);
        adapter = new NewsFeedAdapter(getActivity());
        listView.setAdapter(adapter);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setMaterialRefreshListener(new NewsFeedRefreshListener(this));
        if (NetworkUtil.isOnline(getActivity())) {
            if (config != null) {
                // Example: with a start count of 4 and a threshold of 3 the banner is shown, and
                // its handle is kept for onDestroy.
                if (AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Banner_News_Feed_Number")) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
                }
                // The feed loads only when it is not disabled and the start count has reached
                // NumberForceTrailerMode; otherwise the news-feed announcement replaces the list.
                if (!(boolean) config.get("isDisableNewsFeed") && AppPreferences.getStartCount(getContext()) >= (int) config.get("NumberForceTrailerMode")) {
                    // A search opened while searches are disabled shows the search announcement
                    // instead of loading.
                    if ((boolean) config.get("isDisableSearch") && isSearch) {
                        progressBar.setVisibility(View.GONE);
                        announcementText.setText(config.get("AnnouncementSearch").toString());
                        announcementLayout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        // Outside a search, the argument keyword is replaced by the configured
                        // new-movie key.
                        if (!isSearch) {
                            keyword = config.get("SeachNewMovieKey").toString();
                        }
                        loadMovies(isLoadMore);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    announcementText.setText(config.get("AnnouncementNewsFeed").toString());
                    announcementLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                // Without config the checks above cannot run yet, so they are deferred to
                // NewsFeedWikiHandler after the config request.
                loadWiki();
            }
        } else {
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Clears channelId to an empty string and leaves nextPageToken unchanged.
     * NewsFeedRefreshListener calls it before a load-more search.
     */
    final void resetPageToken() {
        channelId = "";
    }

    final void loadWiki() {
        request = YouTubeApi.fetchWikiPage(getContext(), wikiHandler);
    }

    /**
     * Only the positive button has a callback, so a retry starts only from that button;
     * showChannelError and showVideoError follow the same pattern for their own step.
     */
    final void showWikiError() {
        new MaterialDialog.Builder(getContext())
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new NewsFeedWikiRetryCallback(this))
                .show();
    }

    void loadMovies(boolean isLoadMore) {
        String searchKey;
        // A genre takes precedence over keyword. The key is the config value SearchByGenre_1, then
        // the genre, then SearchByGenre_2; for example, prefix P, genre Drama and suffix S give
        // PDramaS. This reads the application's config directly, so that config must exist
        // whenever a genre is set.
        if (genre != null) {
            searchKey = MyApplication.getInstance().getConfig().get("SearchByGenre_1").toString() + genre + MyApplication.getInstance().getConfig().get("SearchByGenre_2").toString();
        } else {
            searchKey = keyword;
        }
        request = YouTubeApi.searchVideos(getContext(), searchKey, YouTubeApi.apiKey, isLoadMore, channelHandler);
    }

    final void showChannelError() {
        new MaterialDialog.Builder(getContext())
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new NewsFeedMovieRetryCallback(this))
                .show();
    }

    void loadVideos(String channelId) {
        request = YouTubeApi.getVideoDetails(getContext(), channelId, YouTubeApi.apiKey, videoHandler);
    }

    final void showVideoError() {
        new MaterialDialog.Builder(getContext())
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new NewsFeedChannelRetryCallback(this))
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "onResume");
        // The adapter is null until onCreateView has run; otherwise the list is redrawn from its
        // current data.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner only if onCreateView or NewsFeedWikiHandler attached one.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }

}
