/*
 * Handles clicks on the drawer of MainActivityWatchServer by mapping each item's identifier to a
 * screen: activity.replaceFragment shows it and activity.titleView gets its title. Movie lists are
 * MovieListFragment5 instances built from activity.config's "WATCH_URL" plus a path for a genre, a
 * year, a country or a listing. The other identifiers open fixed screens such as the news feed,
 * favorites, trailers or settings. Both the config and the activity's views must be set up before
 * the first click.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.MovieListFragment5;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Watch-server counterpart of the Vex listener, with the same branch structure, but lists come
 * from MovieListFragment5 and config.get("WATCH_URL"). Numbers do not mean the same things in
 * both: 102 is Drama here but Animation there, and 105–108 cover Crime, Thriller, Horror and War.
 */
class WatchDrawerItemListener implements Drawer.OnDrawerItemClickListener {
    /**
     * The activity this listener drives; every branch goes through its config, titleView or
     * drawer, and being final it stays the same after construction.
     */
    final MainActivityWatchServer activity;

    WatchDrawerItemListener(MainActivityWatchServer mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Identifiers are grouped: 100 to 108 are genres, 2010 to 2017 years, 1000 to 1007 countries,
     * and one- or two-digit numbers listings and fixed screens. A null item or an identifier
     * without a branch, e.g. 7 or 2018, leaves the screen and title as they are; the position i
     * and the view are not read.
     */
    @Override
    public boolean onItemClick(View view, int i, IDrawerItem iDrawerItem) {
        if (iDrawerItem != null) {
            // The news feed is item 0; its title comes from a string resource, and the fragment is
            // replaced before the title is set.
            if (iDrawerItem.getIdentifier() == 0) {
                this.activity.replaceFragment(
                        NewsFeedFragment.newInstance("new english movies trailer", null));
                this.activity.titleView.setText(this.activity.getString(R.string.menu_new_movies));
                // Passing false as the second argument selects item 0 without firing the click
                // listener, so this method is not re-entered; only this branch and branch 1 call
                // setSelection.
                this.activity.drawer.setSelection(0L, false);
            } else if (iDrawerItem.getIdentifier() == 100) {
                // Genre branches set a literal English title before loading, so these titles do
                // not come from string resources.
                this.activity.titleView.setText("Action");
                // config must hold "WATCH_URL", because toString on a missing entry throws a
                // NullPointerException. Genre paths here carry both slashes, e.g.
                // "/genre/action/".
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/action/"));
            } else if (iDrawerItem.getIdentifier() == 101) {
                this.activity.titleView.setText("Adventure");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/adventure/"));
            } else if (iDrawerItem.getIdentifier() == 102) {
                this.activity.titleView.setText("Drama");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/drama/"));
            } else if (iDrawerItem.getIdentifier() == 103) {
                this.activity.titleView.setText("Animation");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/animation/"));
            } else if (iDrawerItem.getIdentifier() == 104) {
                this.activity.titleView.setText("Comedy");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/comedy/"));
            } else if (iDrawerItem.getIdentifier() == 105) {
                // Crime, Thriller and War, at 105, 106 and 108, have no genre counterpart in the
                // Vex listener.
                this.activity.titleView.setText("Crime");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/crime/"));
            } else if (iDrawerItem.getIdentifier() == 106) {
                this.activity.titleView.setText("Thriller");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/thriller/"));
            } else if (iDrawerItem.getIdentifier() == 107) {
                this.activity.titleView.setText("Horror");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(this.activity.config.get("WATCH_URL").toString(),
                                "/genre/horror/"));
            } else if (iDrawerItem.getIdentifier() == 108) {
                this.activity.titleView.setText("War");
                // War, at 108, is the last genre; adding one takes an unused identifier and its
                // own branch with a "/genre/<name>/" path.
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "/genre/war/"));
            } else if (iDrawerItem.getIdentifier() == 2017) {
                // Year paths here use a hyphen and no slash, e.g. item 2014 loads
                // "release-year-2014", unlike the "release-year/2014" form in the Vex listener;
                // identifiers equal the year.
                this.activity.titleView.setText("2017");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2017"));
            } else if (iDrawerItem.getIdentifier() == 2016) {
                this.activity.titleView.setText("2016");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2016"));
            } else if (iDrawerItem.getIdentifier() == 2015) {
                this.activity.titleView.setText("2015");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2015"));
            } else if (iDrawerItem.getIdentifier() == 2014) {
                this.activity.titleView.setText("2014");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2014"));
            } else if (iDrawerItem.getIdentifier() == 2013) {
                this.activity.titleView.setText("2013");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2013"));
            } else if (iDrawerItem.getIdentifier() == 2012) {
                this.activity.titleView.setText("2012");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2012"));
            } else if (iDrawerItem.getIdentifier() == 2011) {
                this.activity.titleView.setText("2011");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2011"));
            } else if (iDrawerItem.getIdentifier() == 2010) {
                // 2010 is the oldest year here, and there is no 2018 branch, unlike the Vex
                // listener.
                this.activity.titleView.setText("2010");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "release-year-2010"));
            } else if (iDrawerItem.getIdentifier() == 1000) {
                // Country paths have neither a leading nor a trailing slash, e.g.
                // "country/united-states", so this group keeps the same form as the Vex listener.
                this.activity.titleView.setText("United States");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/united-states"));
            } else if (iDrawerItem.getIdentifier() == 1001) {
                this.activity.titleView.setText("United Kingdom");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/united-kingdom"));
            } else if (iDrawerItem.getIdentifier() == 1002) {
                this.activity.titleView.setText("Euro");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/euro"));
            } else if (iDrawerItem.getIdentifier() == 1003) {
                this.activity.titleView.setText("Korea");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/korea"));
            } else if (iDrawerItem.getIdentifier() == 1004) {
                this.activity.titleView.setText("China");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/china"));
            } else if (iDrawerItem.getIdentifier() == 1005) {
                this.activity.titleView.setText("India");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/India"));
            } else if (iDrawerItem.getIdentifier() == 1006) {
                this.activity.titleView.setText("Thailand");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/thailand"));
            } else if (iDrawerItem.getIdentifier() == 1007) {
                this.activity.titleView.setText("Japan");
                this.activity.replaceFragment(MovieListFragment5.newInstance(
                        this.activity.config.get("WATCH_URL").toString(), "country/japan"));
            } else if (iDrawerItem.getIdentifier() == 1) {
                // The play list mirrors branch 0: fragment first, then the title, then item 1 is
                // reselected without firing the listener.
                this.activity.replaceFragment(
                        PlayListFragment.newInstance("new english movies trailer", ""));
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_play_list));
                this.activity.drawer.setSelection(1L, false);
            } else if (iDrawerItem.getIdentifier() == 3) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_favorite));
                // Favorites uses FavoriteOtherServerFragment2 with two empty strings, the same
                // class and arguments as the Vex drawer.
                this.activity.replaceFragment(
                        FavoriteOtherServerFragment2.newInstance(
                                "",
                                ""));
            } else if (iDrawerItem.getIdentifier() == 4) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_chat_room));
                this.activity.replaceFragment(
                        ChatRoomFragment.newInstance(
                                "",
                                ""));
            } else if (iDrawerItem.getIdentifier() == 2) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_trailer));
                // The value is unboxed from config, so the key must exist and be a Boolean or
                // the click throws.
                if (((Boolean) this.activity.config.get("isUsingTheMovieDBForTrailer"))
                        .booleanValue()) {
                    // With the flag on, NewTrailerFragment loads the "/now_playing" path;
                    // otherwise TrailerFragment gets only the heading, with a null second
                    // argument.
                    this.activity.replaceFragment(
                            NewTrailerFragment.newInstance(
                                    "latest movie trailers",
                                    "/now_playing"));
                } else {
                    this.activity.replaceFragment(TrailerFragment.newInstance(
                            "latest movie trailers",
                            null));
                }
            } else if (iDrawerItem.getIdentifier() == 6) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_coming_soon));
                // Coming soon follows the same rule as the trailer branch with its own key, and
                // NewTrailerFragment then gets three arguments, a null heading followed by
                // "/upcoming" and "us".
                if (((Boolean) this.activity.config.get("isUsingTheMovieDBForCommingSoon"))
                        .booleanValue()) {
                    this.activity.replaceFragment(NewTrailerFragment.newInstance(
                            null,
                            "/upcoming",
                            "us"));
                } else {
                    this.activity.replaceFragment(ComingSoonFragment.newInstance(
                            null,
                            null));
                }
            } else if (iDrawerItem.getIdentifier() == 12) {
                // Listing identifiers 12, 8, 9 and 5 use paths with a leading slash and no
                // trailing one, e.g. "/movies"; titles differ from Vex for the same numbers, since
                // 12 is "Newest Movies" here but "Latest Movies" there.
                this.activity.titleView.setText("Newest Movies");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(
                                this.activity.config.get("WATCH_URL").toString(),
                                "/movies"));
            } else if (iDrawerItem.getIdentifier() == 8) {
                // Item 8 opens recommended series here, whereas the same identifier opens HD
                // movies in the Vex listener.
                this.activity.titleView.setText("Series Popular");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(
                                this.activity.config.get("WATCH_URL").toString(),
                                "/recommended-series"));
            } else if (iDrawerItem.getIdentifier() == 9) {
                this.activity.titleView.setText("Cinema Movies");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(
                                this.activity.config.get("WATCH_URL").toString(),
                                "/cinema-movies"));
            } else if (iDrawerItem.getIdentifier() == 5) {
                // Identifier 5 is a listing here, while the Vex listener has no branch for it.
                this.activity.titleView.setText("New Release");
                this.activity.replaceFragment(
                        MovieListFragment5.newInstance(
                                this.activity.config.get("WATCH_URL").toString(),
                                "/new-release"));
            } else if (iDrawerItem.getIdentifier() == 13) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_download));
                // The download list takes no arguments and does not use the WATCH_URL base.
                this.activity.replaceFragment(DownloadListFragment.newInstance());
            } else if (iDrawerItem.getIdentifier() == 14) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_server));
                // Server settings, opened by 14, is built with two empty strings like favorites
                // and the chat room.
                this.activity.replaceFragment(
                        ServerConfigFragment.newInstance(
                                "",
                                ""));
            }
        }
        // Returning false reports the click as not consumed to the drawer library, for matched and
        // unmatched identifiers alike.
        return false;
    }
}
