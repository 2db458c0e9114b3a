/*
 * Turns a click in the navigation drawer of MainActivityGoServer into a screen change by matching
 * the clicked item's numeric identifier against a chain of cases. Listing cases build a
 * MovieListFragment3 from the activity setting "GoUrl" and a relative path ending in "/". They set
 * the activity's titleView and pass the fragment to its showFragment. The remaining cases open the
 * same fixed screens used by FreeMovieDrawerListener: news feed, play list, favorites, chat,
 * trailers, coming soon, downloads and server settings. The activity owns all settings, views and
 * fragment switching.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.MovieListFragment3;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Holds only the activity reference. Settings are read on each click, so a new "GoUrl" value takes
 * effect on the next selection.
 */
class GoDrawerListener implements Drawer.OnDrawerItemClickListener {
    /**
     * The activity whose titleView, drawer, settings and showFragment the branches use. It is set
     * once in the constructor.
     */
    final MainActivityGoServer activity;

    GoDrawerListener(MainActivityGoServer activity) {
        this.activity = activity;
    }

    // Opens the screen that belongs to the identifier of the clicked drawer item
    @Override
    public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
        // A null item changes nothing and goes straight to the return.
        if (drawerItem != null) {
            // Identifiers 0 to 15 are sections, 100 to 105 are genres and 2010 to 2017 are years.
            // There are no country identifiers here. Genre numbers map to different genres than in
            // FreeMovieDrawerListener, so each drawer must be built with the numbering of its own
            // listener. The first matching branch wins.
            if (drawerItem.getIdentifier() == 0) {
                activity.showFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
                activity.titleView.setText(activity.getString(R.string.menu_new_movies));
                // The false argument keeps the drawer from calling this listener again while it
                // marks item 0 as selected.
                activity.drawer.setSelection(0L, false);
            } else if (drawerItem.getIdentifier() == 100) {
                // Genre paths sit under "genre/" with a trailing slash. Identifier 104, for
                // example, gives the title "Crime" and the path "genre/crime/".
                activity.titleView.setText("Action");
                // The "GoUrl" setting is converted with toString, so any stored object type is
                // accepted as the base.
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/action/"));
            } else if (drawerItem.getIdentifier() == 101) {
                activity.titleView.setText("Action & Adventure");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/action-adventure/"));
            } else if (drawerItem.getIdentifier() == 102) {
                activity.titleView.setText("Adventure");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/adventure/"));
            } else if (drawerItem.getIdentifier() == 103) {
                activity.titleView.setText("Comedy");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/comedy/"));
            } else if (drawerItem.getIdentifier() == 104) {
                activity.titleView.setText("Crime");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/crime/"));
            } else if (drawerItem.getIdentifier() == 105) {
                activity.titleView.setText("Documentary");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/documentary/"));
            } else if (drawerItem.getIdentifier() == 2017) {
                // The identifier equals the release year, and the year forms the middle of the
                // path: 2013 gives "release/2013/".
                activity.titleView.setText("2017");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2017/"));
            } else if (drawerItem.getIdentifier() == 2016) {
                activity.titleView.setText("2016");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2016/"));
            } else if (drawerItem.getIdentifier() == 2015) {
                activity.titleView.setText("2015");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2015/"));
            } else if (drawerItem.getIdentifier() == 2014) {
                activity.titleView.setText("2014");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2014/"));
            } else if (drawerItem.getIdentifier() == 2013) {
                activity.titleView.setText("2013");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2013/"));
            } else if (drawerItem.getIdentifier() == 2012) {
                activity.titleView.setText("2012");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2012/"));
            } else if (drawerItem.getIdentifier() == 2011) {
                activity.titleView.setText("2011");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2011/"));
            } else if (drawerItem.getIdentifier() == 2010) {
                activity.titleView.setText("2010");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "release/2010/"));
            } else if (drawerItem.getIdentifier() == 1) {
                activity.showFragment(PlayListFragment.newInstance("new english movies trailer", ""));
                activity.titleView.setText(activity.getString(R.string.menu_play_list));
                // Re-selects item 1 without firing the click listener, the same as for item 0.
                activity.drawer.setSelection(1L, false);
            } else if (drawerItem.getIdentifier() == 3) {
                activity.titleView.setText(activity.getString(R.string.menu_favorite));
                activity.showFragment(FavoriteOtherServerFragment2.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 4) {
                activity.titleView.setText(activity.getString(R.string.menu_chat_room));
                activity.showFragment(ChatRoomFragment.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 2) {
                activity.titleView.setText(activity.getString(R.string.menu_trailer));
                // The boolean flag decides the trailer source. True opens NewTrailerFragment with
                // "/now_playing", and false opens TrailerFragment.
                if ((boolean) activity.settings.get("isUsingTheMovieDBForTrailer")) {
                    activity.showFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
                } else {
                    activity.showFragment(TrailerFragment.newInstance("latest movie trailers", null));
                }
            } else if (drawerItem.getIdentifier() == 6) {
                activity.titleView.setText(activity.getString(R.string.menu_coming_soon));
                // True opens the three-argument NewTrailerFragment with "/upcoming" and "us".
                // False opens ComingSoonFragment.
                if ((boolean) activity.settings.get("isUsingTheMovieDBForCommingSoon")) {
                    activity.showFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
                } else {
                    activity.showFragment(ComingSoonFragment.newInstance(null, null));
                }
            } else if (drawerItem.getIdentifier() == 12) {
                activity.titleView.setText("Latest Movie");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "movies/"));
            } else if (drawerItem.getIdentifier() == 7) {
                // Identifiers 7 to 11 and 15 are top-level listing sections that open
                // MovieListFragment3 pages outside the genre and year groups. 7 and 11 are not
                // handled in FreeMovieDrawerListener.
                activity.titleView.setText("3D Movie");

                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/3d-movies/"));
            } else if (drawerItem.getIdentifier() == 8) {
                activity.titleView.setText("TV Shows");

                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "tvshows/"));
            } else if (drawerItem.getIdentifier() == 9) {
                activity.titleView.setText("Asian TV Shows");

                // The title "Asian TV Shows" differs from the path name: the page loaded is
                // "genre/korean-drama-tv-shows/".
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/korean-drama-tv-shows/"));
            } else if (drawerItem.getIdentifier() == 10) {
                activity.titleView.setText("Hindi Movies");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "genre/watch-latest-bollywood-movies-online/"));
            } else if (drawerItem.getIdentifier() == 11) {
                activity.titleView.setText("Trending");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "trending/"));
            } else if (drawerItem.getIdentifier() == 15) {
                // Identifier 15 is checked before 13 and 14. Order does not matter here because
                // each identifier appears only once in the chain.
                activity.titleView.setText("Ratings");
                activity.showFragment(MovieListFragment3.newInstance(activity.settings.get("GoUrl").toString(),
                        "ratings/"));
            } else if (drawerItem.getIdentifier() == 13) {
                activity.titleView.setText(activity.getString(R.string.menu_download));
                activity.showFragment(DownloadListFragment.newInstance());
            }else if (drawerItem.getIdentifier() == 14) {
                activity.titleView.setText(activity.getString(R.string.menu_server));
                activity.showFragment(ServerConfigFragment.newInstance("", ""));

            }
        }

        // Returns false so the click is not treated as consumed, which lets the drawer library
        // continue its default handling.
        return false;
    }
}
