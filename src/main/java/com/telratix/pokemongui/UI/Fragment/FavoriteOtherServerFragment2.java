/*
 * Shows the favorites returned by FavoriteManager.getOtherServerVideos as a two-column card grid
 * and opens a server-specific detail screen when a card is tapped. onCreateView finds the views,
 * may attach a banner and, when online, calls loadFavorites; onResume loads the list again and may
 * show a popup. FavoriteServerItemListener stores the tapped card in selectedItem and calls
 * loadMovieLink, which builds a request through com.e.b.r and hands it a
 * FavoriteMovieLinkCallback. That callback reads selectedItem and progressBar from this fragment,
 * so both must be in place before it runs.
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
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteOtherServerFragment2 extends BaseFragment {
    private String firstArgument;
    private String secondArgument;
    private MaterialRefreshLayout refreshLayout;

    private HashMap<String, Object> adConfig;

    ProgressBar progressBar;
    private TextView announcementText;
    private View announcementView;
    private View noFavoriteView;
    private View connectionFailedView;

    private Object bannerAd;
    private LinearLayout bannerLayout;

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private MovieCardAdapter adapter;
    private ArrayList<Movie3> items;

    /**
     * Written by FavoriteServerItemListener just before loadMovieLink, and read by
     * FavoriteMovieLinkCallback as the "model" extra; a later tap replaces it.
     */
    Movie3 selectedItem;

    private boolean isLoading = false;
    private int page = 1;

    public FavoriteOtherServerFragment2() {

    }

    /**
     * Builds the request from this fragment's context and the link through the com.e.b.r chain,
     * then gives the object from c() a new FavoriteMovieLinkCallback that holds this fragment.
     */
    void loadMovieLink(String link) {
        Logger.info("applog", "link === " + link);
        com.e.b.b.d requestBuilder = com.e.b.r
                .a(getContext())
                .b(link)
                .d();

        requestBuilder.c().a(new FavoriteMovieLinkCallback(this));
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static FavoriteOtherServerFragment2 newInstance(String param1, String param2) {
        FavoriteOtherServerFragment2 fragment = new FavoriteOtherServerFragment2();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // When the fragment is created without arguments, both fields keep their null value.
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_other_server, container, false);

        // May be null; the banner and popup rules below test for that before reading any key.
        adConfig = MyApplication.getInstance().getConfig();

        bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
        // Starts hidden and becomes visible only when the start-count rule passes.
        bannerLayout.setVisibility(View.GONE);

        announcementText = (TextView) view.findViewById(R.id.tv_announcement);
        announcementView = view.findViewById(R.id.layout_annoutcement);
        connectionFailedView = view.findViewById(R.id.layout_connection_failed);
        noFavoriteView = view.findViewById(R.id.layout_no_favorite_video);

        // Grid with two columns.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        // Swipe and load-more are both off, since favorites come in one list with no paging.
        refreshLayout.setSwipe(false);
        refreshLayout.setLoadMore(false);

        // When offline, only the connection-failed view is shown, and the grid is left without an
        // adapter.
        if (NetworkUtil.isOnline(getActivity())) {
            if (adConfig != null &&
                    AppPreferences.getStartCount(getContext()) >= (int) adConfig.get("Admob_Banner_Favorite_Number")) {
                bannerLayout.setVisibility(View.VISIBLE);
                // Frees a banner left from an earlier view of this fragment before the field is
                // replaced; bannerAd is still null the first time.
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }

            loadFavorites();

            refreshLayout.setVisibility(View.VISIBLE);
        }
        else {
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private void loadFavorites() {
        // Hidden straight away because the list is read and bound in this call without any
        // request.
        progressBar.setVisibility(View.GONE);

        items = FavoriteManager.getInstance().getOtherServerVideos(getContext());
        // A null or empty list swaps the grid for the no-favorite view.
        if (items != null && items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noFavoriteView.setVisibility(View.GONE);
            // Each call builds a fresh adapter, so the grid shows the current stored favorites;
            // the listener gets this fragment.
            adapter = new MovieCardAdapter(getContext(), items, new FavoriteServerItemListener(this));

            recyclerView.setAdapter(adapter);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            noFavoriteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.info(tag, "onResume");

        // onResume also follows the first onCreateView, so while online the favorites are read
        // again then and each time the screen returns.
        if (NetworkUtil.isOnline(getActivity())) {
            loadFavorites();

            // All three must hold: adConfig is present, the tap counter raised by
            // FavoriteServerItemListener is at least Admob_Popup_Favorite_Value, and the start
            // count is at least Admob_Popup_Favorite_Number. With a value of 2, the second counted
            // tap makes the next resume try a popup.
            if (adConfig != null &&
                    AppPreferences.getShowPopup(getActivity()) >= (int) adConfig.get("Admob_Popup_Favorite_Value") &&
                    AppPreferences.getStartCount(getContext()) >= (int) adConfig.get("Admob_Popup_Favorite_Number")) {
                // The counter is reset only when showRandomPopup returns true, so a popup that did
                // not show is tried again on a later resume.
                if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                    AppPreferences.setShowPopup(getActivity(), 0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Only a banner attached in onCreateView needs releasing.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();

    }
}
