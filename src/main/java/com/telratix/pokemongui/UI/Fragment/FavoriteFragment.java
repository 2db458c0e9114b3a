/*
 * Shows the user's favorite videos and favorite playlists in two lists behind two checkable tabs,
 * with a refresh layout and optional banner and popup ads. currentTab and selectedTab are shared
 * with FavoriteTabClickListener, which switches tabs, and FavoriteRefreshListener, which reloads
 * both lists. Both listeners call back into loadVideos, loadPlaylists and setListVisible. Each
 * load builds a new adapter from the favorites FavoriteManager returns, and setListVisible then
 * picks either a list or its empty-state view from the adapter's count.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.Adapter.NewsFeedAdapter;
import com.telratix.pokemongui.Adapter.PlaylistAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.PlaylistItem;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteFragment extends BaseFragment {
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private ListView videoList;
    private ListView playlistList;
    private CheckedTextView playlistTab;
    private CheckedTextView videoTab;
    /**
     * The tab currently drawn as checked; the tab listener unchecks it before checking the clicked
     * one.
     */
    CheckedTextView selectedTab;
    private View.OnClickListener tabClickListener = new FavoriteTabClickListener(this);
    private NewsFeedAdapter videoAdapter;
    private PlaylistAdapter playlistAdapter;
    private HashMap<String, Object> config;
    private LinearLayout bannerLayout;
    private Object bannerAd;
    View connectionFailedView;
    private View comingSoonView;
    private View emptyPatternView;
    private View noFavoriteVideoView;
    private View noFavoritePlaylistView;
    ProgressBar progressBar;
    /**
     * 0 while the video tab is active and 1 for the playlist tab; onResume and both listeners read
     * it to decide what to load and show.
     */
    int currentTab;
    MaterialRefreshLayout refreshLayout;

    public FavoriteFragment() {
    }

    public static FavoriteFragment newInstance(String param1, String param2) {
        FavoriteFragment fragment = new FavoriteFragment();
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
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_favorite, container, false);
        // Config may be null, and both ad blocks below check it before reading thresholds.
        config = MyApplication.getInstance().getConfig();
        connectionFailedView = rootView.findViewById(R.id.layout_connection_failed);
        comingSoonView = rootView.findViewById(R.id.layout_coming_soon);
        emptyPatternView = rootView.findViewById(R.id.layout_parttern);
        noFavoriteVideoView = rootView.findViewById(R.id.layout_no_favorite_video);
        noFavoritePlaylistView = rootView.findViewById(R.id.layout_no_favorite_list);

        setupTabs(rootView);

        videoList = (ListView) rootView.findViewById(R.id.lv_video_play);
        playlistList = (ListView) rootView.findViewById(R.id.lv_play_list_info);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        refreshLayout = (MaterialRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setMaterialRefreshListener(new FavoriteRefreshListener(this));
        // Tab state resets to videos on every view creation, matching setupTabs, which checks the
        // video tab.
        currentTab = 0;
        // Online, both lists are loaded and the video list is shown; offline, no list is loaded
        // and only the connection-failed view appears.
        if (NetworkUtil.isOnline(getActivity())) {
            loadVideos();
            loadPlaylists();
            setListVisible(false);
        } else {
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        bannerLayout = (LinearLayout) rootView.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);

        // The banner appears only once the stored start count reaches the configured banner
        // threshold, and any earlier banner is destroyed first. The int cast fails if the config
        // value is missing or not an Integer.
        if (config != null && AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Banner_Favorite_Number")) {
            bannerLayout.setVisibility(View.VISIBLE);
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
            bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
        }

        // The popup needs both the popup counter and the start count at their thresholds. The
        // counter resets to 0 only when showRandomPopup returns true, so otherwise the next view
        // creation tries again.
        if (config != null && AppPreferences.getShowPopup(getActivity()) >= (int) config.get("Admob_Popup_Favorite_Value")
                && AppPreferences.getStartCount(getContext()) >= (int) config.get("Admob_Popup_Favorite_Number")) {
            boolean check = MyApplication.getInstance().getAdsManager().showRandomPopup();
            if (check) {
                AppPreferences.setShowPopup(getActivity(), 0);
            }
        }

        return rootView;
    }

    final void loadVideos() {
        // Hides the spinner even when there are no favorites; each call replaces the adapter so
        // the list reflects the stored favorites.
        progressBar.setVisibility(View.GONE);
        videoAdapter = new NewsFeedAdapter(getActivity());
        videoList.setAdapter(videoAdapter);
        ArrayList<FavoriteVideo> videos = FavoriteManager.getInstance().getFavoriteVideos(getContext());
        // A null or empty result leaves the new adapter empty, which setListVisible turns into the
        // no-favorites view.
        if (videos != null && videos.size() > 0) {
            videoAdapter.replaceItems(videos);
        }
    }

    final void loadPlaylists() {
        progressBar.setVisibility(View.GONE);
        playlistAdapter = new PlaylistAdapter(getActivity());
        playlistList.setAdapter(playlistAdapter);
        ArrayList<PlaylistItem> playlists = FavoriteManager.getInstance().getFavoritePlayList(getContext());
        if (playlists != null && playlists.size() > 0) {
            playlistAdapter.setPlaylists(playlists);
        }
    }

    /**
     * true shows the playlist list and false the video list. The hidden list's empty-state view is
     * always hidden, and the shown list's one appears when its adapter is null or has no items.
     */
    void setListVisible(boolean showPlaylist) {
        if (showPlaylist) {
            noFavoriteVideoView.setVisibility(View.GONE);
            if (playlistAdapter != null && playlistAdapter.getCount() > 0) {
                noFavoritePlaylistView.setVisibility(View.GONE);
            } else {
                noFavoritePlaylistView.setVisibility(View.VISIBLE);
            }
            videoList.setVisibility(View.GONE);
            playlistList.setVisibility(View.VISIBLE);

        } else {
            noFavoritePlaylistView.setVisibility(View.GONE);
            if (videoAdapter != null && videoAdapter.getCount() > 0) {
                noFavoriteVideoView.setVisibility(View.GONE);
            } else {
                noFavoriteVideoView.setVisibility(View.VISIBLE);
            }
            videoList.setVisibility(View.VISIBLE);
            playlistList.setVisibility(View.GONE);
        }
    }

    private void setupTabs(View rootView) {
        // Unchecks a tab left from an earlier view before the fields point at the new views.
        if (selectedTab != null) {
            selectedTab.setChecked(false);
        }
        videoTab = (CheckedTextView) rootView.findViewById(R.id.ctv_video);
        playlistTab = (CheckedTextView) rootView.findViewById(R.id.ctv_play_list);
        if (videoTab != null) videoTab.setOnClickListener(tabClickListener);
        if (playlistTab != null) playlistTab.setOnClickListener(tabClickListener);
        selectedTab = videoTab;
        if (selectedTab != null) {
            selectedTab.setChecked(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "onResume");
        // On resume only the video tab reloads, so changes to stored video favorites show up;
        // playlists wait for a refresh or tab switch.
        if (currentTab == 0 && NetworkUtil.isOnline(getActivity())) {
            loadVideos();
            setListVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the banner attached in onCreateView.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }
}
