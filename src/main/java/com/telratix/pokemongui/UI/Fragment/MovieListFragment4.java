/*
 * Shows a two-column grid of movies scraped from a paged listing URL and turns taps into playback
 * or browsing. onCreate reads the base link, suffix and paging mode from the arguments. When
 * online, onCreateView builds the views, may attach a banner ad and loads the first page. loadPage
 * sends the first reply to MovieFirstPageCallback2 and later ones to MovieListLoadCallback, while
 * MovieRefreshListener2 advances page. The package-private fields are written by those callbacks,
 * and openExternalLink and openInAppBrowser are where the link-resolving chain ends.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.Activity.CustomBrowserActivity;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieListFragment4 extends BaseFragment{
    /**
     * Decides whether loadPage puts the page segment before or after linkSuffix.
     */
    private boolean pathPaging;

    private GridLayoutManager layoutManager;
    MovieCardAdapter movieAdapter;
    private LinearLayout bannerLayout;
    private TextView announcementText;
    private View announcementLayout;
    /**
     * Set only by MovieRefreshListener2 and reset nowhere in these classes, so once true every
     * later loadPage appends instead of replacing.
     */
    boolean isLoadingMore = false;
    RecyclerView recyclerView;
    MaterialRefreshLayout refreshLayout;
    ProgressBar progressBar;
    private View connectionFailedView;
    private Object bannerAd;
    private HashMap<String, Object> config;

    private String baseLink;
    private String linkSuffix;

    ArrayList<Movie3> movies;
    /**
     * Page number starting at 1; MovieRefreshListener2 increments it before each load-more
     * request.
     */
    int page = 1;

    Movie3 selectedMovie;

    public MovieListFragment4() {
        // Required empty public constructor
    }

    /**
     * Without a third argument, onCreate's getBoolean default leaves pathPaging false.
     */
    public static MovieListFragment4 newInstance(String param1, String param2) {
        MovieListFragment4 fragment = new MovieListFragment4();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * A true path puts the "/page/N" segment before the suffix in loadPage.
     */
    public static MovieListFragment4 newInstance(String param1, String param2, boolean path) {
        MovieListFragment4 fragment = new MovieListFragment4();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        args.putBoolean("param3", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them baseLink and linkSuffix stay null and pathPaging
        // false.
        if (getArguments() != null) {
            baseLink = getArguments().getString("param1");
            linkSuffix = getArguments().getString("param2");
            pathPaging = getArguments().getBoolean("param3", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_movie, container, false);
        // Read once per view creation and used for the banner threshold below.
        config = MyApplication.getInstance().getConfig();

        bannerLayout = (LinearLayout) v.findViewById(R.id.layout_banner);
        bannerLayout.setVisibility(View.GONE);

        announcementText = (TextView) v.findViewById(R.id.tv_announcement);
        announcementLayout = v.findViewById(R.id.layout_annoutcement);

        connectionFailedView = v.findViewById(R.id.layout_connection_failed);
        layoutManager = new GridLayoutManager(getContext(), 2);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        refreshLayout = (MaterialRefreshLayout) v.findViewById(R.id.refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setSwipe(false);
        // MovieRefreshListener2 is what advances page and calls loadPage for the later pages.
        refreshLayout.setMaterialRefreshListener(new MovieRefreshListener2(this));

        if (NetworkUtil.isOnline(getActivity())) {
            int openedCount = AppPreferences.getStartCount(getContext());
            // The banner shows only once the stored start count reaches the configured number.
            // With a threshold of 3, counts 0 to 2 keep it hidden and 3 or more show it. The cast
            // needs the config value to be an Integer.
            int bannerDistance = (int) config.get("Admob_Banner_News_Feed_Number");
            if (openedCount >= bannerDistance) {
                bannerLayout.setVisibility(View.VISIBLE);
                // Any earlier banner is passed to destroyBanner before bannerAd is replaced; on
                // first creation bannerAd is still null here.
                MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
                bannerAd = MyApplication.getInstance().getAdsManager().attachRandomBanner(bannerLayout);
            }
            // On first creation isLoadingMore is false, so this reply goes to
            // MovieFirstPageCallback2 and replaces the list.
            loadPage(page);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            // When offline nothing is loaded and load-more is turned off, so the connection-failed
            // view is all that shows; this method does not retry.
            refreshLayout.setLoadMore(false);
            progressBar.setVisibility(View.GONE);
            connectionFailedView.setVisibility(View.VISIBLE);
        }

        return v;
    }

    /**
     * Page 1 never gets a page segment. With base "/x", suffix "/movies" and page 3, path paging
     * gives "/x/page/3/movies" and the other mode gives "/x/movies/page/3". With no path paging
     * and a null suffix, every page uses baseLink unchanged.
     */
    void loadPage(int page) {
        Logger.info("jsmith", "mParam3 === " + pathPaging);
        String link;
        if (pathPaging) {
            if (page == 1) {
                link = baseLink + linkSuffix;
            } else {
                link = baseLink + "/page/" + page + linkSuffix;
            }
        } else {
            if (linkSuffix != null) {
                if (page == 1) {
                    link = baseLink + linkSuffix;
                } else {
                    link = baseLink + linkSuffix + "/page/" + page;
                }
            } else {
                link = baseLink;
            }
        }
        Logger.info("jsmith", "link === " + link);

        // The callback is chosen by isLoadingMore, not by page: the first load replaces the list
        // and later loads append to it.
        if (isLoadingMore) {
            com.e.b.r.a(getContext())
                    .b(link).d()
                    .c()
                    .a(new MovieListLoadCallback(this));
        } else {
            com.e.b.r.a(getContext())
                    .b(link).d()
                    .c()
                    .a(new MovieFirstPageCallback2(this));
        }
    }

    /**
     * Replaces every "preview" in the link with "view", so ".../abc/preview" becomes
     * ".../abc/view", then opens it in an outside app. The popup counter is bumped only if
     * startActivity did not throw; a failure shows the no-available toast instead.
     */
    void openExternalLink(String link) {
        try {
            Uri webpage = Uri.parse(link.replace("preview", "view"));
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // NEW_TASK lets the outside activity start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            AppPreferences.setShowPopupAtMovieScreen(getContext(), AppPreferences.getShowPopupAtMovieScreen(getContext()) + 1);
            Toast.makeText(getContext(), getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(getContext(), getString(R.string.no_available), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Passes the link and title as intent extras. Unlike openExternalLink, a failure here only
     * prints the stack trace and shows no toast; on success it bumps the same popup counter.
     */
    final void openInAppBrowser(String link, String title) {
        try {
            Intent intent = new Intent(getContext(), CustomBrowserActivity.class);
            intent.putExtra("ARG_LINK_WEB", link);
            intent.putExtra("ARG_TITLE", title);
            startActivity(intent);
            AppPreferences.setShowPopupAtMovieScreen(getContext(), AppPreferences.getShowPopupAtMovieScreen(getContext()) + 1);
            Toast.makeText(getContext(), getContext().getString(R.string.open_in_app_brower), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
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
        // Only a banner that onCreateView attached is released.
        if (bannerAd != null) {
            MyApplication.getInstance().getAdsManager().destroyBanner(bannerAd);
        }
        super.onDestroy();
    }
}
