/*
 * Shows the favorites returned by FavoriteManager.getOtherServerVideos as a two-column card grid
 * and, on a card tap, fetches that item's link so a detail screen can open. onCreateView finds the
 * views, may attach a banner and, when online, calls loadFavorites; onResume loads the list again
 * and may show a popup. FavoriteHttpItemListener writes selectedItem and calls loadMovieLink,
 * which passes responseHandler to fetchFresh. That handler reads selectedItem, progressBar and
 * refreshLayout from this fragment, so the views must be found before any tap. The popup counter
 * in AppPreferences ties the pieces together: taps raise it, and onResume compares it and resets
 * it.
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
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteHttpFragment extends BaseFragment {
    private String firstArgument;
    private String secondArgument;
    private a.a.a.a.a.a_2 request;
    private HashMap<String, Object> adConfig;

    MaterialRefreshLayout refreshLayout;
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
     * Last tapped card. FavoriteHttpItemListener writes it before the request starts, and
     * FavoriteHttpResponseHandler reads it when it opens the detail screen; a second tap before
     * that point replaces it.
     */
    Movie3 selectedItem;

    private boolean isLoading = false;
    private int page = 1;

    public FavoriteHttpFragment() {

    }

    /**
     * One handler per fragment instance, created with the fragment and passed to every
     * loadMovieLink call, so all requests share it.
     */
    protected a.a.a.a.a.k responseHandler = new FavoriteHttpResponseHandler(this);

    /**
     * Sends the link through fetchFresh with this fragment's context and responseHandler, and
     * keeps the returned object in request; nothing here shows the result, which is left to the
     * handler.
     */
    void loadMovieLink(String link) {
        Logger.info("applog", "link === " + link);
        request = YouTubeApi.fetchFresh(getContext(), link, responseHandler);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */
    public static FavoriteHttpFragment newInstance(String param1, String param2) {
        FavoriteHttpFragment fragment = new FavoriteHttpFragment();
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
            // Without arguments both fields stay null.
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_other_server, container, false);

        // May be null; every use of adConfig in this class checks for that first.
        adConfig = MyApplication.getInstance().getConfig();

        bannerLayout = (LinearLayout) view.findViewById(R.id.layout_banner);
        // Hidden by default and shown only when the banner rule below passes.
        bannerLayout.setVisibility(View.GONE);

        announcementText = (TextView) view.findViewById(R.id.tv_announcement);
        announcementView = view.findViewById(R.id.layout_annoutcement);
        connectionFailedView = view.findViewById(R.id.layout_connection_failed);
        noFavoriteView = view.findViewById(R.id.layout_no_favorite_video);

        // Two cards per row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        // Both refresh gestures are switched off, because the list comes whole from
        // FavoriteManager and has no further pages to load.
        refreshLayout.setSwipe(false);
        refreshLayout.setLoadMore(false);

        // When offline, nothing is loaded and the connection-failed view is shown instead, so the
        // grid never gets an adapter.
        if (NetworkUtil.isOnline(getActivity())) {
            if (adConfig != null &&
                    AppPreferences.getStartCount(getContext()) >= (int) adConfig.get("Admob_Banner_Favorite_Number")) {
                bannerLayout.setVisibility(View.VISIBLE);
                // Releases any banner kept from an earlier view of this fragment before bannerAd
                // is overwritten; on the first view bannerAd is still null.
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
        // Hidden at once, since the list is read and bound within this call with no request to
        // wait for.
        progressBar.setVisibility(View.GONE);

        items = FavoriteManager.getInstance().getOtherServerVideos(getContext());
        // A null or empty list hides the grid and shows the no-favorite view instead.
        if (items != null && items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noFavoriteView.setVisibility(View.GONE);
            // A new adapter is built on every call, so the grid matches whatever FavoriteManager
            // returns at that moment; its listener holds this fragment.
            adapter = new MovieCardAdapter(getContext(), items, new FavoriteHttpItemListener(this));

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

        // onResume also runs right after the first onCreateView, so when online the list is read
        // again at that point and on every return to this screen, picking up favorites changed
        // elsewhere.
        if (NetworkUtil.isOnline(getActivity())) {
            loadFavorites();

            // All three must hold: adConfig is present, the tap counter raised by
            // FavoriteHttpItemListener is at or above Admob_Popup_Favorite_Value, and the start
            // count is at or above Admob_Popup_Favorite_Number. With a value of 3, the popup is
            // tried on the first resume after the third counted tap.
            if (adConfig != null &&
                    AppPreferences.getShowPopup(getActivity()) >= (int) adConfig.get("Admob_Popup_Favorite_Value") &&
                    AppPreferences.getStartCount(getContext()) >= (int) adConfig.get("Admob_Popup_Favorite_Number")) {
                // The counter goes back to 0 only when showRandomPopup returns true; otherwise it
                // keeps its value and the next resume tries again.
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
        // Only a banner attached in onCreateView is released here.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();

    }
}
