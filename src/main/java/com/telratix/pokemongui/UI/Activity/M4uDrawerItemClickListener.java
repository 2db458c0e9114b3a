/*
 * Routes navigation drawer clicks for MainActivityM4UServer to screens: the clicked item's
 * identifier picks a fragment for the activity's showFragment and a text for its titleView. Genre
 * codes 100–109, year codes 2010–2017, country codes 1000–1007 and codes 8, 11, 12 and 15 all
 * build a FilterListFragment. Each passes the base URL stored in the activity's settings under
 * "M4U_Url" and a path or query naming the listing. Remaining small codes open fixed screens, and
 * codes 2 and 6 choose their fragment type from a boolean setting. The listener works on the
 * activity's titleView, drawer and settings fields directly, so the activity must set these before
 * the first click arrives.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.FilterListFragment;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Keeps no state apart from the activity reference, so each click is resolved only from the
 * clicked item's identifier.
 */
class M4uDrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    /**
     * Assigned once in the constructor; all branches act through it, so the activity stays
     * reachable for as long as its drawer holds this listener.
     */
    final MainActivityM4UServer m4uActivity;

    M4uDrawerItemClickListener(MainActivityM4UServer m4uActivity) {

        this.m4uActivity = m4uActivity;
    }


    /**
     * Routing depends only on drawerItem.getIdentifier(). The view and position arguments are never read, so
     * reordering entries keeps routing intact while codes stay fixed. Every path returns false,
     * including a null item and a code that matches no branch.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

        // Drops a null item before any getIdentifier call, which would otherwise throw
        // NullPointerException.
        if (drawerItem == null) return false;
        // The chain tests codes one after another and at most one branch runs per click. An
        // identifier outside the handled set, such as 5 or 9, skips every branch and reaches the
        // final return without changing the screen.
        if (drawerItem.getIdentifier() == 0) {//News feed
            m4uActivity.showFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_new_movies));
            // The false argument selects item 0 in the drawer without firing the click listener,
            // so highlighting the entry does not call this method a second time.
            m4uActivity.drawer.setSelection(0L, false);

        } else if (drawerItem.getIdentifier() == 100) {//action
            m4uActivity.titleView.setText("Action");
            // Genre paths use a hyphen, "genre-<name>". For example, 102 gives the title "Drama"
            // and the path "genre-drama". A missing "M4U_Url" entry makes toString() throw
            // NullPointerException before the fragment exists, and that holds for every
            // FilterListFragment branch.
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-action");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 101) {//adventure
            m4uActivity.titleView.setText("Adventure");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-adventure");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 102) {//drama
            m4uActivity.titleView.setText("Drama");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-drama");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 103) {//animation
            m4uActivity.titleView.setText("Animation");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-animation");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 104) {//comedy
            m4uActivity.titleView.setText("Comedy");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-comedy");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 105) {//crime
            m4uActivity.titleView.setText("Crime");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-crime");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 106) {//thriller
            m4uActivity.titleView.setText("Thriller");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-thriller");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 107) {//horror
            m4uActivity.titleView.setText("Horror");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-horror");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 108) {//war
            m4uActivity.titleView.setText("War");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-war");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 109) {//sci fi
            m4uActivity.titleView.setText("Sci-Fi");
            // Here the title reads "Sci-Fi" while the path passed on is "genre-SciFi", so the two
            // strings are kept separately for this code.
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "genre-SciFi");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2017) {//2017
            m4uActivity.titleView.setText("2017");
            // Year codes map directly onto "release-year-<code>". For example, 2013 gives the
            // title "2013" and the path "release-year-2013".
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2017");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2016) {//2016
            m4uActivity.titleView.setText("2016");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2016");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2015) {//2015
            m4uActivity.titleView.setText("2015");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2015");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2014) {//2014
            m4uActivity.titleView.setText("2014");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2014");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2013) {//2013
            m4uActivity.titleView.setText("2013");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2013");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2012) {//2012
            m4uActivity.titleView.setText("2012");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2012");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2011) {//2011
            m4uActivity.titleView.setText("2011");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2011");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 2010) {//2010
            m4uActivity.titleView.setText("2010");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2010");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1000) {//US
            m4uActivity.titleView.setText("United States");
            // Country branches pass a slash-separated path such as "country/korea" for 1003, while
            // the genre and year branches above pass hyphenated ones.
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/united-states");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1001) {//UK
            m4uActivity.titleView.setText("United Kingdom");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/united-kingdom");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1002) {//Euro
            m4uActivity.titleView.setText("Euro");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/euro");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1003) {//Korea
            m4uActivity.titleView.setText("Korea");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/korea");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1004) {//China
            m4uActivity.titleView.setText("China");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/china");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1005) {//India
            m4uActivity.titleView.setText("India");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/India");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1006) {//Thailand
            m4uActivity.titleView.setText("Thailand");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/thailand");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1007) {//Japan
            m4uActivity.titleView.setText("Japan");
            FilterListFragment fragment = FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "country/japan");
            m4uActivity.showFragment(fragment);

        } else if (drawerItem.getIdentifier() == 1) {//play list
            m4uActivity.showFragment(PlayListFragment.newInstance("new english movies trailer", ""));
            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_play_list));
            // Mirrors code 0: the fragment is shown first, the title set next, and item 1 is then
            // selected without firing a click, so the highlight matches the screen just opened.
            m4uActivity.drawer.setSelection(1L, false);

        } else if (drawerItem.getIdentifier() == 3) {//Favorite
            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_favorite));
            m4uActivity.showFragment(FavoriteOtherServerFragment2.newInstance("", ""));
        } else if (drawerItem.getIdentifier() == 4) {//Chat Room

            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_chat_room));
            m4uActivity.showFragment(ChatRoomFragment.newInstance("", ""));

        } else if (drawerItem.getIdentifier() == 2) {//Trailer
            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_trailer));
            // The cast unboxes the stored value, so a missing entry throws NullPointerException
            // and a non-Boolean throws ClassCastException. True opens NewTrailerFragment on
            // "/now_playing"; false opens TrailerFragment with a null second argument.
            if ((Boolean) m4uActivity.settings.get("isUsingTheMovieDBForTrailer")) {
                m4uActivity.showFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
            } else {
                m4uActivity.showFragment(TrailerFragment.newInstance("latest movie trailers", null));
            }
        } else if (drawerItem.getIdentifier() == 6) {//Coming soon
            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_coming_soon));
            // Reads a separate key under the same unboxing rule. True opens the three-argument
            // NewTrailerFragment with "/upcoming" and "us"; false opens ComingSoonFragment with
            // both arguments null.
            if ((Boolean) m4uActivity.settings.get("isUsingTheMovieDBForCommingSoon")) {
                m4uActivity.showFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
            } else {
                m4uActivity.showFragment(ComingSoonFragment.newInstance(null, null));
            }
        } else if (drawerItem.getIdentifier() == 12) {//New Movies
            m4uActivity.titleView.setText("New Movies");
            // Code 12 passes the query string "?sort=ID" rather than a path segment, and code 8
            // below passes "?tv"; FilterListFragment decides how each is joined to the base URL.
            m4uActivity.showFragment(FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "?sort=ID"));
        } else if (drawerItem.getIdentifier() == 8) {//New Episodes
            m4uActivity.titleView.setText("New Episodes");
            m4uActivity.showFragment(FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "?tv"));
        } else if (drawerItem.getIdentifier() == 11) {//Top Movies
            m4uActivity.titleView.setText("Top Movies");
            // Code 11 passes an empty string as the second argument, so the stored base URL is the
            // only location data this listing receives.
            m4uActivity.showFragment(FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), ""));
        } else if (drawerItem.getIdentifier() == 15) {//2017 Movies
            m4uActivity.titleView.setText("2017 Movies");
            // Code 15 passes the same "release-year-2017" value as code 2017, so both open the
            // same listing and differ only in title: "2017 Movies" versus "2017".
            m4uActivity.showFragment(FilterListFragment.newInstance(m4uActivity.settings.get("M4U_Url").toString(), "release-year-2017"));
        } else if (drawerItem.getIdentifier() == 13) {//Download
            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_download));
            // This branch and the server-config branch read no setting, so codes 13 and 14 open
            // their screens even when "M4U_Url" is absent.
            m4uActivity.showFragment(DownloadListFragment.newInstance());
        } else if (drawerItem.getIdentifier() == 14) {
            m4uActivity.titleView.setText(m4uActivity.getString(R.string.menu_server));
            m4uActivity.showFragment(ServerConfigFragment.newInstance("", ""));
        }
        // Every path hands false back to the drawer, matched code or not, so the return value
        // never tells the caller whether a screen was opened.
        return false;
    }
}
