/*
 * Turns drawer clicks into screen changes for MainActivityMeliServer. onItemClick reads the
 * clicked item's numeric identifier and builds one fragment for it. It hands that fragment to the
 * activity's showFragment and writes a matching title into the activity's toolbarTitle view.
 * Genre, year and catalogue entries open a PagedMovieFragment built from the application config
 * value "MeliUrl" plus a fixed relative path; the other entries open feed, playlist, favourites,
 * chat, trailer, coming-soon, download or server screens. The only state kept between clicks is
 * the activity reference, so each click is handled on its own.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PagedMovieFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

// Opens the fragment and sets the toolbar title that belong to the clicked drawer item's identifier.
class MeliServerDrawerListener implements Drawer.OnDrawerItemClickListener {

    /**
     * The activity that every handled click works on, through its showFragment, toolbarTitle,
     * drawer, settings and getString; it is set once in the constructor and never replaced, so the
     * listener stays bound to that one activity instance.
     */
    final MainActivityMeliServer activity;

    /**
     * Needs a non-null activity: any click with a handled identifier dereferences it, so a null
     * passed here would surface as a NullPointerException at the first such click rather than at
     * construction.
     */
    MeliServerDrawerListener(MainActivityMeliServer activity) {
        this.activity = activity;
    }

    /**
     * Checks drawerItem.getIdentifier() in one else-if chain. No two branches test the same value, so their
     * order does not matter. A null item changes nothing, and so does a value with no branch (5,
     * or anything outside 0-4, 6-15, 100-110 and 2010-2017).
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // A null item skips the whole chain and falls through to the same false result that a
        // handled click returns.
        if (drawerItem != null) {
            if (drawerItem.getIdentifier() == 0L) {
                // Branch 0 passes null as the second argument to NewsFeedFragment, while the
                // playlist branch passes an empty string after the same first text.
                activity.showFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
                activity.toolbarTitle.setText(activity.getString(R.string.menu_new_movies));
                // Re-marks item 0 as selected; the false argument tells the drawer library not to
                // fire click listeners for this selection, which would otherwise call onItemClick
                // again. Only identifiers 0 and 1 re-select themselves this way; the other
                // branches leave the selection to the drawer.
                activity.drawer.setSelection(0L, false);
            }
            else if (drawerItem.getIdentifier() == 100L) {
                activity.toolbarTitle.setText("Action");
                // Every genre, year and catalogue branch reads "MeliUrl" from the application
                // config at the moment of the click. The value must be a String or the cast throws
                // ClassCastException, and a missing key passes null on to the fragment. The second
                // argument is a relative path, for example "genre/action/" for identifier 100 and
                // "genre/tv-movie/" for 108.
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/action/"));
            }
            else if (drawerItem.getIdentifier() == 101L) {
                activity.toolbarTitle.setText("Comedy");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/comedy/"));
            }
            else if (drawerItem.getIdentifier() == 102L) {
                activity.toolbarTitle.setText("Adventure");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/adventure/"));
            }
            else if (drawerItem.getIdentifier() == 103L) {
                activity.toolbarTitle.setText("Animation");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/animation/"));
            }
            else if (drawerItem.getIdentifier() == 104L) {
                activity.toolbarTitle.setText("Thriller");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/thriller/"));
            }
            else if (drawerItem.getIdentifier() == 105L) {
                activity.toolbarTitle.setText("Horror");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/horror/"));
            }
            else if (drawerItem.getIdentifier() == 106L) {
                activity.toolbarTitle.setText("Fantasy");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/fantasy/"));
            }
            else if (drawerItem.getIdentifier() == 107L) {
                activity.toolbarTitle.setText("Reality");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/reality/"));
            }
            else if (drawerItem.getIdentifier() == 108L) {
                activity.toolbarTitle.setText("TV movie");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/tv-movie/"));
            }
            else if (drawerItem.getIdentifier() == 109L) {
                activity.toolbarTitle.setText("War");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/war/"));
            }
            else if (drawerItem.getIdentifier() == 110L) {
                activity.toolbarTitle.setText("Drama");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/drama/"));
            }
            else if (drawerItem.getIdentifier() == 2017L) {
                activity.toolbarTitle.setText("2017");
                // Identifiers 2010 to 2017 equal the year they open, and title and path follow the
                // same pattern: 2017 gives the title "2017" and the path "release/2017/", and 2010
                // gives "2010" and "release/2010/".
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "release/2017/"));
            }
            else if (drawerItem.getIdentifier() == 2016L) {
                activity.toolbarTitle.setText("2016");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "release/2016/"));
            }
            else if (drawerItem.getIdentifier() == 2015L) {
                activity.toolbarTitle.setText("2015");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "release/2015/"));
            }
            else if (drawerItem.getIdentifier() == 2014L) {
                activity.toolbarTitle.setText("2014");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "release/2014/"));
            }
            else if (drawerItem.getIdentifier() == 2013L) {
                activity.toolbarTitle.setText("2013");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "release/2013/"));
            }
            else if (drawerItem.getIdentifier() == 2012L) {
                activity.toolbarTitle.setText("2012");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "release/2012/"));
            }
            else if (drawerItem.getIdentifier() == 2011L) {
                activity.toolbarTitle.setText("2011");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"),"release/2011/"));
            }
            else if (drawerItem.getIdentifier() == 2010L) {
                activity.toolbarTitle.setText("2010");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "release/2010/"));
            }
            else if (drawerItem.getIdentifier() == 1L) {
                // The playlist branch, like branch 0, shows the fragment before setting the title
                // and then re-selects its own identifier (1) without firing click listeners.
                activity.showFragment(PlayListFragment.newInstance("new english movies trailer", ""));
                activity.toolbarTitle.setText(activity.getString(R.string.menu_play_list));
                activity.drawer.setSelection(1L, false);
            }
            else if (drawerItem.getIdentifier() == 3L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_favorite));
                activity.showFragment(FavoriteOtherServerFragment2.newInstance("", ""));
            }
            else if (drawerItem.getIdentifier() == 4L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_chat_room));
                activity.showFragment(ChatRoomFragment.newInstance("", ""));
            }
            else if (drawerItem.getIdentifier() == 2L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_trailer));
                // Which of the two trailer screens opens is decided per click from the activity's
                // settings map. The entry must hold a Boolean: unboxing a missing (null) entry
                // throws NullPointerException, and a value of another type throws
                // ClassCastException. True opens NewTrailerFragment with the "/now_playing" path,
                // and false opens TrailerFragment.
                if ((Boolean)activity.settings.get("isUsingTheMovieDBForTrailer")) {
                    activity.showFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
                }
                else {
                    activity.showFragment(TrailerFragment.newInstance("latest movie trailers", null));
                }
            }
            else if (drawerItem.getIdentifier() == 6L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_coming_soon));
                if ((Boolean)activity.settings.get("isUsingTheMovieDBForCommingSoon")) {
                    // Coming-soon uses the three-argument NewTrailerFragment factory with
                    // "/upcoming" and "us". The key "isUsingTheMovieDBForCommingSoon" is matched
                    // exactly, spelling included, so the settings entry must use that same
                    // spelling.
                    activity.showFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
                }
                else {
                    activity.showFragment(ComingSoonFragment.newInstance(null, null));
                }
            }
            else if (drawerItem.getIdentifier() == 12L) {
                activity.toolbarTitle.setText("Latest Movie");
                // Identifiers 7 to 12 and 15 open site-wide listings rather than genres or years.
                // Their titles are literal strings, not string resources, so these titles stay the
                // same in every locale.
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "movies/"));
            }
            else if (drawerItem.getIdentifier() == 7L) {
                activity.toolbarTitle.setText("3D Movie");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/3d-movies/"));
            }
            else if (drawerItem.getIdentifier() == 8L) {
                activity.toolbarTitle.setText("TV Shows");
                // TV show listings reuse PagedMovieFragment with the path "tvshows/"; only the
                // path sets them apart from movie listings.
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "tvshows/"));
            }
            else if (drawerItem.getIdentifier() == 9L) {
                activity.toolbarTitle.setText("Asian TV Shows");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/korean-drama-tv-shows/"));
            }
            else if (drawerItem.getIdentifier() == 10L) {
                activity.toolbarTitle.setText("Hindi Movies");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "genre/watch-latest-bollywood-movies-online/"));
            }
            else if (drawerItem.getIdentifier() == 11L) {
                activity.toolbarTitle.setText("Trending");
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "trending/"));
            }
            else if (drawerItem.getIdentifier() == 15L) {
                activity.toolbarTitle.setText("Ratings");
                // Identifier 15 sits between 11 and 13 in the chain, but each test is an exact
                // match, so its position has no effect.
                activity.showFragment(PagedMovieFragment.newInstance((String)MyApplication.getInstance().getConfig().get("MeliUrl"), "ratings/"));
            }
            else if (drawerItem.getIdentifier() == 13L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_download));
                // DownloadListFragment is the only screen in this chain created through a
                // no-argument factory.
                activity.showFragment(DownloadListFragment.newInstance());
            }
            else if (drawerItem.getIdentifier() == 14L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_server));
                activity.showFragment(ServerConfigFragment.newInstance("", ""));
            }
        }
        // Returns false for every click, whether handled, unhandled or null, so the listener never
        // reports the event to the drawer as consumed.
        return false;
    }
}
