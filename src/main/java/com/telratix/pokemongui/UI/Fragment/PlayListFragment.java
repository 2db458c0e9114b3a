/*
 * Drives a play-list screen with the same banner, announcement, refresh layout and
 * connection-failed view as NewsFeedFragment. initViews uses the application's config to choose
 * one of three paths: fetch the config first through loadWiki, show the play-list announcement, or
 * search with loadPlaylist. The three handlers created with this fragment receive the config,
 * playlist search and playlist details responses. Each request has its own error dialog, and each
 * dialog's positive button gets its own callback object.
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
import com.telratix.pokemongui.Adapter.PlaylistAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import a.a.a.a.a.a_2;
import a.a.a.a.a.k;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListFragment extends BaseFragment {


    /**
     * Argument keys. newInstance fills only ARG_PARAM1 and ARG_PARAM2; the other keys are read in
     * onCreate but never put there by newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_DATA = "data";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_IS_LOAD = "isLoad";
    private static final String ARG_POSITION = "position";
    private static final String ARG_PLAY_LIST = "playlist";

    private int pageIndex = 0;
    private String[] tokens = null;
    private int position;
    private ArrayList<Object> playlist;
    MaterialRefreshLayout refreshLayout;
    private ListView listView;
    PlaylistAdapter adapter;
    private View connectionFailedView;
    private a_2 request;
    ProgressBar progressBar;
    private String data;
    private boolean shouldLoad;
    TextView announcementText;
    View announcementLayout;
    LinearLayout bannerLayout;
    Object bannerAd;

    String keyword;
    private String genre;
    HashMap<String, Object> config;

    String nextPageToken = null;
    /**
     * Passed to loadPlaylist as the load-more flag; it is false for the first search from
     * initViews.
     */
    boolean isLoadMore = false;
    String pageToken = "";

    /**
     * Created at construction with this fragment, so they exist before any request is made.
     */
    protected k wikiHandler = new WikiSuperCellHandler(this);
    protected k listHandler = new PlaylistChannelsHandler(this);
    protected k videoHandler = new PlaylistInfoHandler(this);

    public PlayListFragment() {
        // Required empty public constructor
    }

    public static PlayListFragment newInstance(String param1, String param2) {
        PlayListFragment fragment = new PlayListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four reads after the null check use args directly, so the fragment needs an
        // arguments bundle. newInstance always supplies one, and because that bundle lacks these
        // keys, they come back as null, false, 0 and null.
        Bundle args = getArguments();
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_PARAM1);
            genre = getArguments().getString(ARG_PARAM2);
        }
        data = args.getString(ARG_DATA);
        shouldLoad = args.getBoolean(ARG_IS_LOAD);
        position = args.getInt(ARG_POSITION);
        playlist = (ArrayList<Object>) args.getSerializable(ARG_PLAY_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_play_list, container, false);
        // May be null if the config has not been fetched yet; initViews then calls loadWiki.
        config = MyApplication.getInstance().getConfig();
        bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        // Swipe refresh is off from the start and only load-more is enabled, until the checks
        // below may turn that off too.
        refreshLayout.setSwipe(false);
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new PlaylistRefreshListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        listView = (ListView) view.findViewById(R.id.lv_play_list_info);
        adapter = new PlaylistAdapter(getActivity());
        listView.setAdapter(adapter);
        announcementText = (TextView) view.findViewById(R.id.tv_announcement);
        announcementLayout = view.findViewById(R.id.layout_annoutcement);
        connectionFailedView = view.findViewById(R.id.layout_connection_failed);

        if (NetworkUtil.isOnline(getActivity())) {
            // Make a request
            if (config != null) {
                if (AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Banner_Play_List_Number")) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    // Any banner already held is handed to destroyBanner before a new one is
                    // attached and stored for onDestroy.
                    MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                    bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
                }
                // The play list loads only when it is not disabled and the start count has reached
                // NumberForceTrailerMode. Example: a count of 5 against a threshold of 5 loads,
                // while a count of 4 shows AnnouncementPlayList.
                if (!(boolean) config.get("isDisablePlayList") && AppPreferences.getStartCount(getContext()) >= (int) config.get("NumberForceTrailerMode")) {
                    // The keyword from the arguments is always replaced by the configured
                    // new-movie key before searching.
                    keyword = config.get("SeachNewMovieKey").toString();
                    loadPlaylist(keyword, isLoadMore);
                } else {
                    progressBar.setVisibility(View.GONE);
                    // Both refresh gestures are turned off, and the refresh layout is hidden.
                    refreshLayout.setSwipe(false);
                    refreshLayout.setLoadMore(false);
                    announcementText.setText(config.get("AnnouncementPlayList").toString());
                    announcementLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                loadWiki();
            }
        } else {
            // Offline, only the connection-failed view is shown and no request is made.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }
    }

    final void loadWiki() {
        request = YouTubeApi.fetchWikiPage(getContext(), wikiHandler);
    }

    /**
     * Each error dialog attaches its own callback to the positive button: PlaylistRetryCallback
     * here, PlaylistReloadCallback for the search and ChannelRetryCallback for the details
     * request.
     */
    final void showWikiError() {
        new MaterialDialog.Builder(getContext())
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new PlaylistRetryCallback(this))
                .show();
    }

    void loadPlaylist(String keyword, boolean loadMore) {
        // Uses the activity as context, while loadWiki uses getContext; the response goes to
        // listHandler.
        request = YouTubeApi.searchPlaylists(getActivity(), keyword, YouTubeApi.apiKey, loadMore, listHandler);
    }

    final void showListError() {
        new MaterialDialog.Builder(getContext())
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new PlaylistReloadCallback(this))
                .show();
    }

    void loadPlaylistVideos(String listId) {
        // Requests details for one playlist id; videoHandler receives the result.
        request = YouTubeApi.getPlaylistDetails(getActivity(), listId, YouTubeApi.apiKey, videoHandler);
    }

    final void showVideoError() {
        new MaterialDialog.Builder(getContext())
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive(new ChannelRetryCallback(this))
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner only when initViews attached one.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }

}
