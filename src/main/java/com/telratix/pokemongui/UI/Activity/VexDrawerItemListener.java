/*
 * Routes clicks in the drawer of MainActivityVexServer: each drawer item's identifier selects a
 * screen, which is swapped in through activity.replaceFragment while activity.titleView is set to
 * match. Movie lists are MovieListFragment4 instances built from the "VEX_URL" base in
 * activity.config plus a path for a genre, release year, country or listing. Other identifiers
 * open the news feed, play list, favorites, chat room, trailers, coming soon, downloads or server
 * settings. The activity's config, title view and drawer are shared state that must be ready
 * before the first click.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.MovieListFragment4;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

class VexDrawerItemListener implements Drawer.OnDrawerItemClickListener {
    /**
     * The activity whose config, titleView and drawer each branch reads or changes; being final,
     * it stays the same after construction.
     */
    final MainActivityVexServer activity;

    VexDrawerItemListener(MainActivityVexServer mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Routing reads only the item's identifier, not the position i or the view, so reordering
     * drawer items does not change where they lead. Identifiers form groups: 100 to 106 are
     * genres, 2011 to 2018 years, 1000 to 1007 countries, and small numbers other screens. A null
     * item or an identifier with no branch, e.g. 5, changes nothing.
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
                // listener again, so this method is not re-entered; only this branch and branch 1
                // call setSelection.
                this.activity.drawer.setSelection(0L, false);
            } else if (iDrawerItem.getIdentifier() == 100) {
                // Each genre branch differs only in its literal title and its category path, and
                // the titles are not taken from string resources.
                this.activity.titleView.setText("Action");
                // Every list branch calls toString on config.get("VEX_URL"), so that entry must
                // be present or the click throws a NullPointerException. Paths here have no
                // leading slash, e.g. "category/action".
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(this.activity.config.get("VEX_URL").toString(),
                                "category/action"));
            } else if (iDrawerItem.getIdentifier() == 101) {
                this.activity.titleView.setText("Adventure");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(this.activity.config.get("VEX_URL").toString(),
                                "category/adventure"));
            } else if (iDrawerItem.getIdentifier() == 102) {
                this.activity.titleView.setText("Animation");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(this.activity.config.get("VEX_URL").toString(),
                                "category/animation"));
            } else if (iDrawerItem.getIdentifier() == 103) {
                this.activity.titleView.setText("Comedy");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(this.activity.config.get("VEX_URL").toString(),
                                "category/comedy"));
            } else if (iDrawerItem.getIdentifier() == 104) {
                this.activity.titleView.setText("Drama");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(this.activity.config.get("VEX_URL").toString(),
                                "category/drama"));
            } else if (iDrawerItem.getIdentifier() == 105) {
                this.activity.titleView.setText("Horror");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(this.activity.config.get("VEX_URL").toString(),
                                "category/horror"));
            } else if (iDrawerItem.getIdentifier() == 106) {
                // The path slug can differ from the title, e.g. "Sci-Fi" loads
                // "category/science-fiction".
                this.activity.titleView.setText("Sci-Fi");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "category/science-fiction"));
            } else if (iDrawerItem.getIdentifier() == 2018) {
                // Year items use an identifier equal to the year, so item 2015 loads
                // "release-year/2015"; each year from 2011 to 2018 has its own branch, and another
                // year needs one too.
                this.activity.titleView.setText("2018");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2018"));
            } else if (iDrawerItem.getIdentifier() == 2017) {
                this.activity.titleView.setText("2017");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2017"));
            } else if (iDrawerItem.getIdentifier() == 2016) {
                this.activity.titleView.setText("2016");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2016"));
            } else if (iDrawerItem.getIdentifier() == 2015) {
                this.activity.titleView.setText("2015");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2015"));
            } else if (iDrawerItem.getIdentifier() == 2014) {
                this.activity.titleView.setText("2014");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2014"));
            } else if (iDrawerItem.getIdentifier() == 2013) {
                this.activity.titleView.setText("2013");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2013"));
            } else if (iDrawerItem.getIdentifier() == 2012) {
                this.activity.titleView.setText("2012");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2012"));
            } else if (iDrawerItem.getIdentifier() == 2011) {
                this.activity.titleView.setText("2011");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "release-year/2011"));
            } else if (iDrawerItem.getIdentifier() == 1000) {
                // Countries use identifiers 1000 to 1007 and lowercase hyphenated "country/"
                // slugs, e.g. "United States" loads "country/united-states".
                this.activity.titleView.setText("United States");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/united-states"));
            } else if (iDrawerItem.getIdentifier() == 1001) {
                this.activity.titleView.setText("United Kingdom");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/united-kingdom"));
            } else if (iDrawerItem.getIdentifier() == 1002) {
                this.activity.titleView.setText("Euro");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/euro"));
            } else if (iDrawerItem.getIdentifier() == 1003) {
                this.activity.titleView.setText("Korea");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/korea"));
            } else if (iDrawerItem.getIdentifier() == 1004) {
                this.activity.titleView.setText("China");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/china"));
            } else if (iDrawerItem.getIdentifier() == 1005) {
                this.activity.titleView.setText("India");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/India"));
            } else if (iDrawerItem.getIdentifier() == 1006) {
                this.activity.titleView.setText("Thailand");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/thailand"));
            } else if (iDrawerItem.getIdentifier() == 1007) {
                this.activity.titleView.setText("Japan");
                this.activity.replaceFragment(MovieListFragment4.newInstance(
                        this.activity.config.get("VEX_URL").toString(), "country/japan"));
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
                // Favorites, chat room, downloads and server settings are built with empty or no
                // arguments and do not read config.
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
                // The config flag picks the trailer source: true gives NewTrailerFragment with
                // "/now_playing", false gives TrailerFragment with a null second argument; the
                // value is unboxed, so a missing key throws a NullPointerException and a
                // non-Boolean value a ClassCastException.
                if (((Boolean) this.activity.config.get("isUsingTheMovieDBForTrailer"))
                        .booleanValue()) {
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
                // Coming soon follows the same pattern with its own flag; here NewTrailerFragment
                // gets three arguments, "/upcoming" and "us" after a null heading, while the
                // fallback ComingSoonFragment gets two nulls.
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
                // Identifiers 12, 8 and 11 are listings rather than filters, with paths
                // "free-movies", "quality/hd" and "123movies" on the same VEX_URL base.
                this.activity.titleView.setText("Latest Movies");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(
                                this.activity.config.get("VEX_URL").toString(),
                                "free-movies"));
            } else if (iDrawerItem.getIdentifier() == 8) {
                this.activity.titleView.setText("HD Movies");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(
                                this.activity.config.get("VEX_URL").toString(),
                                "quality/hd"));
            } else if (iDrawerItem.getIdentifier() == 11) {
                this.activity.titleView.setText("123 Movies");
                this.activity.replaceFragment(
                        MovieListFragment4.newInstance(
                                this.activity.config.get("VEX_URL").toString(),
                                "123movies"));
            } else if (iDrawerItem.getIdentifier() == 13) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_download));
                // DownloadListFragment is built with no arguments, unlike the other screens.
                this.activity.replaceFragment(DownloadListFragment.newInstance());
            } else if (iDrawerItem.getIdentifier() == 14) {
                this.activity
                        .titleView
                        .setText(this.activity.getString(R.string.menu_server));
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
