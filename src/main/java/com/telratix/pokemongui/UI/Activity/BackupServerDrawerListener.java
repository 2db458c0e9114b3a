/*
 * Maps drawer item identifiers to screens for the backup-server main activity. Each click is
 * matched against a chain of fixed identifiers. A match writes a title into the activity's toolbar
 * and hands a newly built fragment to its showFragment method. Every list screen is an
 * AzMovieListFragment given the "PhimMoiUrl" setting and a fixed relative path. Other identifiers
 * open feed, playlist, favorite, chat, trailer, coming-soon, download or server-config screens.
 * The listener keeps only a reference to the activity and reads its settings map on every click.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.AzMovieListFragment;
import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Holds no state apart from the activity reference, so one instance can serve every click; each
 * branch reads the activity's fields at click time rather than caching them.
 */
class BackupServerDrawerListener implements Drawer.OnDrawerItemClickListener {
    /**
     * Owning activity; the listener reaches its toolbarTitle, drawer, settings map, getString and
     * showFragment through this reference.
     */
    final MainActivityBackupServer server;
    BackupServerDrawerListener(MainActivityBackupServer server) {
        this.server = server;
    }

    // Handles a drawer item event: the item's identifier picks the screen to show.
    @Override
    public boolean onItemClick(View v, int position, IDrawerItem drawerItem) {
        // A null item skips every branch and the method still returns false, so the click changes
        // nothing on screen.
        if (drawerItem != null) {
            // Identifiers are tested one by one in this chain. Each value appears only once, so
            // the order of the tests does not change which branch runs. An identifier with no
            // branch, such as 5, does nothing. In this branch the feed screen is shown first and
            // the title is set after it.
            if (drawerItem.getIdentifier() == 0L) {
                server.showFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
                server.toolbarTitle.setText(server.getString(R.string.menu_new_movies));
                // Passing false as the second argument marks item 0 as selected without firing the
                // click listener again, so this handler is not re-entered.
                server.drawer.setSelection(0L, false);
            } else if (drawerItem.getIdentifier() == 100L) {
                server.toolbarTitle.setText("Action");
                // Every list branch needs settings to hold a non-null "PhimMoiUrl" value, because
                // toString is called on it directly. For example, identifier 103 sets the title
                // "Animation" and passes that value with "the-loai/phim-hoat-hinh/".
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-hanh-dong/"));
            } else if (drawerItem.getIdentifier() == 101L) {
                server.toolbarTitle.setText("Martial Arts - Sword");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-vo-thuat/"));
            } else if (drawerItem.getIdentifier() == 102L) {
                server.toolbarTitle.setText("Romance");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-tinh-cam-lang-man/"));
            } else if (drawerItem.getIdentifier() == 103L) {
                server.toolbarTitle.setText("Animation");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-hoat-hinh/"));
            } else if (drawerItem.getIdentifier() == 104L)  {
                server.toolbarTitle.setText("Thriller");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-kinh-di/"));
            } else if (drawerItem.getIdentifier() == 105L) {
                server.toolbarTitle.setText("Comedy");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-hai-huoc/"));
            } else if (drawerItem.getIdentifier() == 106L) {
                server.toolbarTitle.setText("Fantasy");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-vien-tuong/"));
            } else if (drawerItem.getIdentifier() == 107L)  {
                server.toolbarTitle.setText("History");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-than-thoai/"));
            } else if (drawerItem.getIdentifier() == 108L)  {
                server.toolbarTitle.setText("War");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-chien-tranh/"));
            } else if (drawerItem.getIdentifier() == 109L)  {
                server.toolbarTitle.setText("Sport - Music");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-the-thao-am-nhac/"));
            } else if (drawerItem.getIdentifier() == 110L)  {
                server.toolbarTitle.setText("Adventure");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "the-loai/phim-phieu-luu/"));
            } else if (drawerItem.getIdentifier() == 2017L) {
                server.toolbarTitle.setText("2017");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/2017/"));
            } else if (drawerItem.getIdentifier() == 2016L) {
                server.toolbarTitle.setText("2016");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/2016/"));
            } else if (drawerItem.getIdentifier() == 2015L) {
                server.toolbarTitle.setText("2015");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/2015/"));
            } else if (drawerItem.getIdentifier() == 2014L) {
                server.toolbarTitle.setText("2014");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/2014/"));
            } else if (drawerItem.getIdentifier() == 2013L) {
                server.toolbarTitle.setText("2013");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/2013/"));
            } else if (drawerItem.getIdentifier() == 2012L) {
                server.toolbarTitle.setText("2012");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/2012/"));
            } else if (drawerItem.getIdentifier() == 2011L) {
                server.toolbarTitle.setText("2011");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/2011/"));
            } else if (drawerItem.getIdentifier() == 2010L) {
                server.toolbarTitle.setText("2010");
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/-2011/"));
            } else if (drawerItem.getIdentifier() == 1L) {
                server.showFragment(PlayListFragment.newInstance("new english movies trailer", ""));
                server.toolbarTitle.setText(server.getString(R.string.menu_play_list));
                server.drawer.setSelection(1L, false);
            } else if (drawerItem.getIdentifier() == 3L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_favorite));
                server.showFragment(FavoriteOtherServerFragment.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 4L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_chat_room));
                server.showFragment(ChatRoomFragment.newInstance("", ""));
            } else if (drawerItem.getIdentifier() == 2L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_trailer));
                // The cast unboxes the stored value, so "isUsingTheMovieDBForTrailer" must hold a
                // non-null Boolean; a null or a value of another type throws here.
                if ((boolean)server.settings.get("isUsingTheMovieDBForTrailer")) {
                    server.showFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
                } else {
                    server.showFragment(TrailerFragment.newInstance("latest movie trailers", null));
                }
            } else if (drawerItem.getIdentifier() == 6L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_coming_soon));
                if ((boolean)server.settings.get("isUsingTheMovieDBForCommingSoon")) {
                    // This uses a three-argument newInstance with a "us" value and a null first
                    // argument, unlike the two-argument form used for trailers.
                    server.showFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
                } else {
                    server.showFragment(ComingSoonFragment.newInstance(null, null));
                }
            } else if (drawerItem.getIdentifier() == 12L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_us_movies));
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "quoc-gia/us/"));
            } else if (drawerItem.getIdentifier() == 7L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_uk_movies));
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "quoc-gia/uk/"));
            } else if (drawerItem.getIdentifier() == 8L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_hot_movies));
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-kinh-dien/"));
            } else if (drawerItem.getIdentifier() == 9L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_single_movies));
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-le/"));
            } else if (drawerItem.getIdentifier() == 10L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_series_movies));
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-bo/"));
            } else if (drawerItem.getIdentifier() == 11L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_cinemas_movies));
                server.showFragment(AzMovieListFragment.newInstance(server.settings.get("PhimMoiUrl").toString(), "phim-chieu-rap/"));
            } else if (drawerItem.getIdentifier() == 13L) {
                // The download list is the only screen here that is built with no arguments.
                server.toolbarTitle.setText(server.getString(R.string.menu_download));
                server.showFragment(DownloadListFragment.newInstance());
            } else if (drawerItem.getIdentifier() == 14L) {
                server.toolbarTitle.setText(server.getString(R.string.menu_server));
                server.showFragment(ServerConfigFragment.newInstance("", ""));
            }
        }
        // Returning false on every path reports the event as not consumed, which leaves the
        // drawer's own click handling, such as closing, in place.
        return false;
    }
}
