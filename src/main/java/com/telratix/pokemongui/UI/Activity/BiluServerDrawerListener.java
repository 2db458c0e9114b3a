/*
 * Maps drawer item identifiers to screens for the Bilu-server main activity. A click is matched
 * against a chain of fixed identifiers. A match puts a title into the activity's titleView and
 * passes a newly built fragment to its replaceFragment method. List entries differ from one
 * another only in the relative path or filter query given to MovieListFragment6. Feed, playlist,
 * favorite, chat, trailer, coming-soon, download and server-config entries open their own fragment
 * types. Settings are read from the activity on each click, so nothing is cached in the listener.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.MovieListFragment6;
import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Drawer callback for the Bilu server screen. It uses the same item ids as the backup listener,
 * but the lists come from MovieListFragment6 built on "BiluUrl".
 */
class BiluServerDrawerListener implements Drawer.OnDrawerItemClickListener {
    /**
     * Owning activity; the listener reaches its titleView, drawer, settings map, getString and
     * replaceFragment through this reference.
     */
    final MainActivityBiluServer server;
    BiluServerDrawerListener(MainActivityBiluServer server) {
        this.server = server;
    }

    // Handles a drawer item event: the item's identifier picks the screen to show.
    @Override
    public boolean onItemClick(View v, int position, IDrawerItem drawerItem) {
        // A null item skips every branch and falls through to return false, leaving the current
        // screen unchanged.
        if (drawerItem != null) {
            // Identifiers are compared one by one. Each value appears only once, so the test order
            // does not affect the result, and an identifier with no branch, such as 5, does
            // nothing. In this branch the feed is shown before its title is set.
            if (drawerItem.getIdentifier() == 0L) {
                server.replaceFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
                server.titleView.setText(server.getString(R.string.menu_new_movies));
                // The false argument selects item 0 without firing the click listener again, so
                // this handler does not run a second time.
                server.drawer.setSelection(0L, false);
            } else if (drawerItem.getIdentifier() == 100L) {
                server.titleView.setText("Action");
                // Every list branch needs a non-null "BiluUrl" entry in settings, because toString
                // is called on it directly; the base value and the path go to the fragment as
                // separate arguments.
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/phieu-luu-hanh-dong-1.html"));
            } else if (drawerItem.getIdentifier() == 101L) {
                server.titleView.setText("Martial Arts - Sword");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/vo-thuat-kiem-hiep-4.html"));
            } else if (drawerItem.getIdentifier() == 102L) {
                server.titleView.setText("Romance");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/tam-ly-tinh-cam-51.html"));
            } else if (drawerItem.getIdentifier() == 103L) {
                server.titleView.setText("Animation");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/phim-hoat-hinh-55.html"));
            } else if (drawerItem.getIdentifier() == 104L)  {
                server.titleView.setText("Thriller");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/kinh-di-ma-5.html"));
            } else if (drawerItem.getIdentifier() == 105L) {
                server.titleView.setText("Comedy");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/hai-huoc-52.html"));
            } else if (drawerItem.getIdentifier() == 106L) {
                server.titleView.setText("Fantasy");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/khoa-hoc-vien-tuong-2.html"));
            } else if (drawerItem.getIdentifier() == 107L)  {
                server.titleView.setText("History");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/co-trang-than-thoai-6.html"));
            } else if (drawerItem.getIdentifier() == 108L)  {
                server.titleView.setText("War");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/hinh-su-chien-tranh-7.html"));
            } else if (drawerItem.getIdentifier() == 109L)  {
                server.titleView.setText("Sport - Music");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/the-thao-am-nhac-54.html"));
            } else if (drawerItem.getIdentifier() == 110L)  {
                server.titleView.setText("Adventure");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "the-loai/phim-phieu-luu/"));
            } else if (drawerItem.getIdentifier() == 2017L) {
                server.titleView.setText("2017");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2017"));
            } else if (drawerItem.getIdentifier() == 2016L) {
                server.titleView.setText("2016");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2016"));
            } else if (drawerItem.getIdentifier() == 2015L) {
                server.titleView.setText("2015");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2015"));
            } else if (drawerItem.getIdentifier() == 2014L) {
                server.titleView.setText("2014");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2014"));
            } else if (drawerItem.getIdentifier() == 2013L) {
                server.titleView.setText("2013");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2013"));
            } else if (drawerItem.getIdentifier() == 2012L) {
                server.titleView.setText("2012");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2012"));
            } else if (drawerItem.getIdentifier() == 2011L) {
                server.titleView.setText("2011");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2011"));
            } else if (drawerItem.getIdentifier() == 2010L) {
                server.titleView.setText("2010");
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=&city_id=3&year=2010"));
            } else if (drawerItem.getIdentifier() == 1L) {
                server.replaceFragment(PlayListFragment.newInstance("new english movies trailer", ""));
                server.titleView.setText(server.getString(R.string.menu_play_list));
                server.drawer.setSelection(1L, false);
            } else if (drawerItem.getIdentifier() == 3L) {
                server.titleView.setText(server.getString(R.string.menu_favorite));
                server.replaceFragment(FavoriteOtherServerFragment2.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 4L) {
                server.titleView.setText(server.getString(R.string.menu_chat_room));
                server.replaceFragment(ChatRoomFragment.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 2L) {
                server.titleView.setText(server.getString(R.string.menu_trailer));
                // The cast unboxes the stored value, so "isUsingTheMovieDBForTrailer" must hold a
                // non-null Boolean; otherwise this line throws. The coming-soon flag below has the
                // same requirement.
                if ((boolean)server.settings.get("isUsingTheMovieDBForTrailer")) {
                    server.replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
                } else {
                    server.replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
                }
            } else if (drawerItem.getIdentifier() == 6L) {
                server.titleView.setText(server.getString(R.string.menu_coming_soon));
                if ((boolean)server.settings.get("isUsingTheMovieDBForCommingSoon")) {
                    // The three-argument newInstance takes a null first argument, "/upcoming" and
                    // "us".
                    server.replaceFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
                } else {
                    server.replaceFragment(ComingSoonFragment.newInstance(null, null));
                }
            } else if (drawerItem.getIdentifier() == 12L) {
                server.titleView.setText(server.getString(R.string.menu_us_movies));
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=0&cat_id=&city_id=3&year="));
            } else if (drawerItem.getIdentifier() == 7L) {
                server.titleView.setText(server.getString(R.string.menu_uk_movies));
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "quoc-gia/uk/"));
            } else if (drawerItem.getIdentifier() == 8L) {
                server.titleView.setText(server.getString(R.string.menu_hot_movies));
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=view&type=&cat_id=&city_id=3&year="));
            } else if (drawerItem.getIdentifier() == 9L) {
                server.titleView.setText(server.getString(R.string.menu_single_movies));
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "danh-sach/phim-le.html"));
            } else if (drawerItem.getIdentifier() == 10L) {
                server.titleView.setText(server.getString(R.string.menu_series_movies));
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=1&cat_id=&city_id=3&year="));
            } else if (drawerItem.getIdentifier() == 11L) {
                server.titleView.setText(server.getString(R.string.menu_cinemas_movies));
                server.replaceFragment(MovieListFragment6.newInstance(server.settings.get("BiluUrl").toString(), "film/filter?order=&type=&cat_id=56&city_id=3&year="));
            } else if (drawerItem.getIdentifier() == 13L) {
                // The download list is built with no arguments; the server-config screen below
                // takes two empty strings.
                server.titleView.setText(server.getString(R.string.menu_download));
                server.replaceFragment(DownloadListFragment.newInstance());
            } else if (drawerItem.getIdentifier() == 14L) {
                server.titleView.setText(server.getString(R.string.menu_server));
                server.replaceFragment(ServerConfigFragment.newInstance("", ""));
            }
        }
        // Returning false on every path reports the event as not consumed, which leaves the
        // drawer's default click handling, such as closing, in place.
        return false;
    }
}
