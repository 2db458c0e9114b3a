/*
 * Routes clicks on the navigation drawer of MainActivityHDOServer to screens: the clicked item's
 * numeric identifier picks a fragment, which is passed to the activity's showFragment, and picks a
 * toolbar title. Codes 100–109 (genres), 2010–2017 (years), 1000–1007 (countries), and 8, 11, 12
 * and 15 all open ShowListFragment. Each of these passes the base URL stored in the activity's
 * settings under "HDO_Movie_Url" plus a path naming the listing. Other small codes open fixed
 * screens, and for codes 2 and 6 a boolean setting chooses between two fragment types. The
 * listener reads and writes the activity's toolbarTitle, drawer and settings fields directly, so
 * the activity must set them before the drawer can deliver a click.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.ShowListFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Holds no state beyond the activity reference, so each click is handled from scratch using only
 * the clicked item's identifier.
 */
class HdoDrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    /**
     * Set once by the constructor; every branch reads the activity's fields and calls showFragment
     * through this reference, so the listener keeps the activity reachable for as long as the
     * drawer keeps the listener.
     */
    final MainActivityHDOServer hdoActivity;

    HdoDrawerItemClickListener(MainActivityHDOServer hdoActivity) {

        this.hdoActivity = hdoActivity;
    }


    /**
     * Routing depends only on drawerItem.getIdentifier(). The view and position arguments are never read, so
     * drawer entries can be reordered without changing which screen opens, as long as each keeps
     * its code. Every path returns false, including a null item and a code that matches no branch.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {

        // A null item is dropped before any getIdentifier call, which would otherwise throw
        // NullPointerException.
        if (drawerItem == null) return false;
        // Each test calls getIdentifier() again, and the branches are exclusive, so the first
        // matching code wins. A code that matches none, such as 5 or 7, falls through to the final
        // return with no change of screen or title.
        if (drawerItem.getIdentifier() == 0) {//News feed
            hdoActivity.showFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_new_movies));
            // Passing false as the second argument highlights item 0 without firing the click
            // listener again, so this method is not re-entered for the selection it just made.
            hdoActivity.drawer.setSelection(0L, false);

        } else if (drawerItem.getIdentifier() == 100) {//action
            // Genre codes 100 to 109 share one shape: a fixed title, then ShowListFragment with
            // the stored base URL and a "genre/<name>" path. For example, 105 gives the title
            // "Crime" and the path "genre/crime".
            hdoActivity.toolbarTitle.setText("Action");
            // settings.get must return a non-null value here, because toString() on null throws
            // NullPointerException before any fragment is built; the same holds for every branch
            // that reads "HDO_Movie_Url".
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/action"));

        } else if (drawerItem.getIdentifier() == 101) {//adventure
            hdoActivity.toolbarTitle.setText("Adventure");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/adventure"));

        } else if (drawerItem.getIdentifier() == 102) {//sitcom
            hdoActivity.toolbarTitle.setText("Sitcom");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/sitcom"));

        } else if (drawerItem.getIdentifier() == 103) {//animation
            hdoActivity.toolbarTitle.setText("Animation");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/animation"));

        } else if (drawerItem.getIdentifier() == 104) {//comedy
            hdoActivity.toolbarTitle.setText("Comedy");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/comedy"));

        } else if (drawerItem.getIdentifier() == 105) {//crime
            hdoActivity.toolbarTitle.setText("Crime");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/crime"));

        } else if (drawerItem.getIdentifier() == 106) {//thriller
            hdoActivity.toolbarTitle.setText("Thriller");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/thriller"));

        } else if (drawerItem.getIdentifier() == 107) {//kungfu
            hdoActivity.toolbarTitle.setText("Kungfu");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/kungfu"));

        } else if (drawerItem.getIdentifier() == 108) {//war
            hdoActivity.toolbarTitle.setText("War");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/war"));

        } else if (drawerItem.getIdentifier() == 109) {//sci fi
            hdoActivity.toolbarTitle.setText("Sci-Fi");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "genre/sci-fi"));

        } else if (drawerItem.getIdentifier() == 2017) {//2017
            // Year codes equal the year they show, so identifier 2017 sets the title "2017" and
            // passes a filter query ending in year=2017. All eight year branches otherwise send
            // the same parameters: sort_by=latest and all for genre, country, type and quality.
            hdoActivity.toolbarTitle.setText("2017");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2017"));

        } else if (drawerItem.getIdentifier() == 2016) {//2016
            hdoActivity.toolbarTitle.setText("2016");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2016"));

        } else if (drawerItem.getIdentifier() == 2015) {//2015
            hdoActivity.toolbarTitle.setText("2015");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2015"));

        } else if (drawerItem.getIdentifier() == 2014) {//2014
            hdoActivity.toolbarTitle.setText("2014");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2014"));

        } else if (drawerItem.getIdentifier() == 2013) {//2013
            hdoActivity.toolbarTitle.setText("2013");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2013"));

        } else if (drawerItem.getIdentifier() == 2012) {//2012
            hdoActivity.toolbarTitle.setText("2012");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2012"));

        } else if (drawerItem.getIdentifier() == 2011) {//2011
            hdoActivity.toolbarTitle.setText("2011");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2011"));

        } else if (drawerItem.getIdentifier() == 2010) {//2010
            hdoActivity.toolbarTitle.setText("2010");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "filter?sort_by=latest&genre=all&country=all&type=all&quality=all&year=2010"));

        } else if (drawerItem.getIdentifier() == 1000) {//US
            // Country codes 1000 to 1007 pass a "country/<name>" path. For example, 1001 gives the
            // title "United Kingdom" and the path "country/united-kingdom".
            hdoActivity.toolbarTitle.setText("United States");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/united-states"));

        } else if (drawerItem.getIdentifier() == 1001) {//UK
            hdoActivity.toolbarTitle.setText("United Kingdom");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/united-kingdom"));

        } else if (drawerItem.getIdentifier() == 1002) {//Euro
            hdoActivity.toolbarTitle.setText("Euro");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/euro"));

        } else if (drawerItem.getIdentifier() == 1003) {//Korea
            hdoActivity.toolbarTitle.setText("Korea");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/korea"));

        } else if (drawerItem.getIdentifier() == 1004) {//China
            hdoActivity.toolbarTitle.setText("China");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/china"));

        } else if (drawerItem.getIdentifier() == 1005) {//India
            hdoActivity.toolbarTitle.setText("India");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/India"));

        } else if (drawerItem.getIdentifier() == 1006) {//Thailand
            hdoActivity.toolbarTitle.setText("Thailand");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/thailand"));

        } else if (drawerItem.getIdentifier() == 1007) {//Japan
            hdoActivity.toolbarTitle.setText("Japan");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "country/japan"));

        } else if (drawerItem.getIdentifier() == 1) {//play list
            // Like code 0, this branch shows the fragment before setting the title, then
            // re-selects its own item (1) without firing a click, keeping the drawer highlight in
            // step with the screen.
            hdoActivity.showFragment(PlayListFragment.newInstance("new english movies trailer", ""));
            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_play_list));
            hdoActivity.drawer.setSelection(1L, false);

        } else if (drawerItem.getIdentifier() == 3) {//Favorite
            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_favorite));
            hdoActivity.showFragment(FavoriteOtherServerFragment2.newInstance("", ""));
        } else if (drawerItem.getIdentifier() == 4) {//Chat Room

            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_chat_room));
            hdoActivity.showFragment(ChatRoomFragment.newInstance("", ""));

        } else if (drawerItem.getIdentifier() == 2) {//Trailer
            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_trailer));
            // The cast unboxes the stored value: a missing entry throws NullPointerException and a
            // non-Boolean throws ClassCastException, so this key must hold a Boolean before the
            // trailer entry is clicked. True shows NewTrailerFragment with "/now_playing"; false
            // shows TrailerFragment with a null second argument.
            if ((Boolean) hdoActivity.settings.get("isUsingTheMovieDBForTrailer")) {
                hdoActivity.showFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
            } else {
                hdoActivity.showFragment(TrailerFragment.newInstance("latest movie trailers", null));
            }
        } else if (drawerItem.getIdentifier() == 6) {//Coming soon
            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_coming_soon));
            // Same unboxing rule as the trailer branch, under its own key. True selects the
            // three-argument NewTrailerFragment with "/upcoming" and "us"; false selects
            // ComingSoonFragment with both arguments null.
            if ((Boolean) hdoActivity.settings.get("isUsingTheMovieDBForCommingSoon")) {
                hdoActivity.showFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
            } else {
                hdoActivity.showFragment(ComingSoonFragment.newInstance(null, null));
            }
        } else if (drawerItem.getIdentifier() == 12) {//Latest Movie
            hdoActivity.toolbarTitle.setText("Latest Movie");
            // Codes 12, 8, 11 and 15 open top-level listings from the same base URL and differ
            // only in the path: "movies", "tv-series", "top-imdb" and "requested".
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "movies"));
        } else if (drawerItem.getIdentifier() == 8) {//TV Show
            hdoActivity.toolbarTitle.setText("TV Series");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "tv-series"));
        } else if (drawerItem.getIdentifier() == 11) {//Top Imdb
            hdoActivity.toolbarTitle.setText("Top IMDB");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "top-imdb"));
        } else if (drawerItem.getIdentifier() == 15) {//Requested
            hdoActivity.toolbarTitle.setText("Requested");
            hdoActivity.showFragment(ShowListFragment.newInstance(hdoActivity.settings.get("HDO_Movie_Url").toString(), "requested"));
        } else if (drawerItem.getIdentifier() == 13) {//Download
            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_download));
            // This branch and the server-config branch below read no setting, so codes 13 and 14
            // still open their screens when "HDO_Movie_Url" is absent.
            hdoActivity.showFragment(DownloadListFragment.newInstance());
        } else if (drawerItem.getIdentifier() == 14) {
            hdoActivity.toolbarTitle.setText(hdoActivity.getString(R.string.menu_server));
            hdoActivity.showFragment(ServerConfigFragment.newInstance("", ""));
        }
        // The drawer receives false on every path, whether or not a screen was shown, so the
        // result never signals whether the code was recognised.
        return false;
    }
}
