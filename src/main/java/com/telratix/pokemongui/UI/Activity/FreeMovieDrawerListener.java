/*
 * Turns a click in the navigation drawer of MainActivityFreeMovieServer into a screen change by
 * matching the clicked item's numeric identifier against a fixed chain of cases. Most cases build
 * a MovieListFragment2 from two values: the activity setting stored under "Free_Movie_Url" and a
 * relative page path. They then set the toolbar title and hand the fragment to the activity's
 * replaceFragment. The other cases open fixed screens such as the news feed, play list, favorites,
 * chat, trailers, coming soon, downloads or server settings. All state lives in the activity (its
 * settings, title view, drawer and fragment switching), and this listener only drives it.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.MovieListFragment2;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Keeps no state of its own besides the activity reference. Every setting is read at the moment of
 * the click, so a changed value under "Free_Movie_Url" or the trailer flags applies to the next
 * click without rebuilding the listener.
 */
class FreeMovieDrawerListener implements Drawer.OnDrawerItemClickListener {
    /**
     * The activity whose toolbarTitle, drawer, settings and replaceFragment each branch uses. It
     * is fixed at construction, so one listener serves exactly one activity instance.
     */
    final MainActivityFreeMovieServer activity;

    FreeMovieDrawerListener(MainActivityFreeMovieServer activity) {
        this.activity = activity;
    }

    // Opens the screen that belongs to the identifier of the clicked drawer item
    @Override
    public boolean onItemClick(View view, int i, IDrawerItem drawerItem) {
        // A null item skips every branch and falls through to the return, so nothing on screen
        // changes.
        if (drawerItem != null) {
            // The identifiers form groups: 0 to 14 are top-level sections, 100 to 110 are genres,
            // 1000 to 1007 are countries, and 2010 to 2017 are release years. Branches are tested
            // top to bottom and the first match wins, so an identifier matching no branch does
            // nothing. An identifier only has meaning inside this listener: 101 opens Comedy here
            // but "Action & Adventure" in GoDrawerListener.
            if (drawerItem.getIdentifier() == 0) {
                activity.replaceFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
                activity.toolbarTitle.setText(activity.getString(R.string.menu_new_movies));
                // Marks item 0 as selected in the drawer. The false argument tells the drawer
                // library not to fire the click listener again, which would otherwise re-enter
                // this method and rebuild the same fragment.
                activity.drawer.setSelection(0L, false);
            } else if (drawerItem.getIdentifier() == 100) {
                // Each genre branch sets a literal title and passes the base URL setting together
                // with a path under "genres/". For example, identifier 103 gives the title
                // "Animation" and the path "genres/animation.html".
                activity.toolbarTitle.setText("Action");
                // Calls toString on whatever object the settings hold under "Free_Movie_Url", so
                // the stored value does not have to be a String.
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/action.html"));
            } else if (drawerItem.getIdentifier() == 101) {
                activity.toolbarTitle.setText("Comedy");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/comedy.html"));
            } else if (drawerItem.getIdentifier() == 102) {
                activity.toolbarTitle.setText("Adventure");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/adventure.html"));
            } else if (drawerItem.getIdentifier() == 103) {
                activity.toolbarTitle.setText("Animation");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/animation.html"));
            } else if (drawerItem.getIdentifier() == 104) {
                activity.toolbarTitle.setText("Thriller");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/thriller.html"));
            } else if (drawerItem.getIdentifier() == 105) {
                activity.toolbarTitle.setText("Horror");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/horror.html"));
            } else if (drawerItem.getIdentifier() == 106) {
                activity.toolbarTitle.setText("Fantasy");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/fantasy.html"));
            } else if (drawerItem.getIdentifier() == 107) {
                activity.toolbarTitle.setText("Musical");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/musical.html"));
            } else if (drawerItem.getIdentifier() == 108) {
                activity.toolbarTitle.setText("Sci-Fi");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/sci-fi.html"));
            } else if (drawerItem.getIdentifier() == 109) {
                activity.toolbarTitle.setText("War");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/war.html"));
            } else if (drawerItem.getIdentifier() == 110) {
                activity.toolbarTitle.setText("Drama");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "genres/drama.html"));
            } else if (drawerItem.getIdentifier() == 2017) {
                activity.toolbarTitle.setText("2017");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2017"));
            } else if (drawerItem.getIdentifier() == 2016) {
                activity.toolbarTitle.setText("2016");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2016"));
            } else if (drawerItem.getIdentifier() == 2015) {
                activity.toolbarTitle.setText("2015");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2015"));
            } else if (drawerItem.getIdentifier() == 2014) {
                activity.toolbarTitle.setText("2014");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2014"));
            } else if (drawerItem.getIdentifier() == 2013) {
                activity.toolbarTitle.setText("2013");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2013"));
            } else if (drawerItem.getIdentifier() == 2012) {
                activity.toolbarTitle.setText("2012");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2012"));
            } else if (drawerItem.getIdentifier() == 2011) {
                activity.toolbarTitle.setText("2011");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2011"));
            } else if (drawerItem.getIdentifier() == 2010) {
                activity.toolbarTitle.setText("2010");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html?year=2010"));
            } else if (drawerItem.getIdentifier() == 1000) {
                activity.toolbarTitle.setText("United States");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/usa.html"));
            } else if (drawerItem.getIdentifier() == 1001) {
                activity.toolbarTitle.setText("United Kingdom");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/uk.html"));
            } else if (drawerItem.getIdentifier() == 1002) {
                activity.toolbarTitle.setText("Australia");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/australia.html"));
            } else if (drawerItem.getIdentifier() == 1003) {
                activity.toolbarTitle.setText("Korea");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/korea.html"));
            } else if (drawerItem.getIdentifier() == 1004) {
                activity.toolbarTitle.setText("Canada");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/canada.html"));
            } else if (drawerItem.getIdentifier() == 1005) {
                activity.toolbarTitle.setText("India");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/india.html"));
            } else if (drawerItem.getIdentifier() == 1006) {
                activity.toolbarTitle.setText("Thailand");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/thailand.html"));
            } else if (drawerItem.getIdentifier() == 1007) {
                activity.toolbarTitle.setText("Japan");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "country/japan.html"));
            } else if (drawerItem.getIdentifier() == 1) {
                activity.replaceFragment(PlayListFragment.newInstance("new english movies trailer", ""));
                activity.toolbarTitle.setText(activity.getString(R.string.menu_play_list));
                activity.drawer.setSelection(1L, false);
            } else if (drawerItem.getIdentifier() == 3) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_favorite));
                activity.replaceFragment(FavoriteOtherServerFragment2.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 4) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_chat_room));
                activity.replaceFragment(ChatRoomFragment.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 2) {
                // The trailer screen title is set first, before the branch below, so it is the
                // same whichever fragment is chosen.
                activity.toolbarTitle.setText(activity.getString(R.string.menu_trailer));
                // The settings value is cast to boolean. True selects NewTrailerFragment with the
                // "/now_playing" path, and false selects the older TrailerFragment.
                if ((boolean) activity.settings.get("isUsingTheMovieDBForTrailer")) {
                    activity.replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
                } else {
                    activity.replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
                }

            } else if (drawerItem.getIdentifier() == 6) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_coming_soon));
                // Same switch pattern as the trailer case, read from its own flag. True uses the
                // three-argument NewTrailerFragment factory with "/upcoming" and "us", and false
                // uses ComingSoonFragment.
                if ((boolean) activity.settings.get("isUsingTheMovieDBForCommingSoon")) {
                    activity.replaceFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
                } else {
                    activity.replaceFragment(ComingSoonFragment.newInstance(null, null));
                }
            } else if (drawerItem.getIdentifier() == 12) {
                activity.toolbarTitle.setText("Latest Movie");
                // Uses the same "list/movies.html" page as the year branches, but without a year
                // parameter.
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/movies.html"));
            } else if (drawerItem.getIdentifier() == 8) {
                activity.toolbarTitle.setText("TV Series");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/tv-series.html"));
            } else if (drawerItem.getIdentifier() == 9) {
                activity.toolbarTitle.setText("TOP IMDB");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "top-imdb/all.html"));
            } else if (drawerItem.getIdentifier() == 10) {
                activity.toolbarTitle.setText("Featured");
                activity.replaceFragment(MovieListFragment2.newInstance(activity.settings.get("Free_Movie_Url").toString(),
                        "list/featured-movies.html"));
            } else if (drawerItem.getIdentifier() == 13) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_download));
                activity.replaceFragment(DownloadListFragment.newInstance());
            }else if (drawerItem.getIdentifier() == 14) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_server));
                activity.replaceFragment(ServerConfigFragment.newInstance("", ""));

            }
        }

        // Returning false leaves the click unconsumed, so the drawer library still carries out its
        // own default handling after this method has switched the screen.
        return false;
    }
}
