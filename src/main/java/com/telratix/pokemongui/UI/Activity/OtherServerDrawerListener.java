/*
 * Turns drawer clicks into screen changes for MainActivityOtherServer. onItemClick matches the
 * clicked item's identifier, builds one fragment, passes it to the activity's replaceFragment and
 * sets the toolbar title. Genre, year and catalogue entries open a SearchMovieFragment whose two
 * arguments both come from the activity's serverConfig map: the "MovieBaseUrl" entry and an entry
 * for that category. What each entry lists therefore depends on that map's contents. The same map
 * also supplies the Boolean flags that choose between trailer screens, and the listener keeps no
 * state beyond its activity reference.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteHttpFragment;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.SearchMovieFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

// Opens the fragment and sets the toolbar title that belong to the clicked drawer item's identifier.
class OtherServerDrawerListener implements Drawer.OnDrawerItemClickListener {

    /**
     * Supplies replaceFragment, toolbarTitle, drawer and serverConfig. Unlike the Meli listener,
     * every configured value here, including the trailer flags, is read from this activity's
     * serverConfig rather than from the application config or a settings map.
     */
    final MainActivityOtherServer activity;

    OtherServerDrawerListener(MainActivityOtherServer activity) {
        this.activity = activity;
    }

    /**
     * Tests drawerItem.getIdentifier() against exact values in one else-if chain, so the order of
     * branches has no effect. A null item, identifier 5 or 15, or any value outside 0-4, 6-14,
     * 100-110 and 2010-2017 leaves the screen and the title unchanged. Identifiers do not mean the
     * same genre as in MeliServerDrawerListener: here 101 is "Martial Arts - Sword" and 105 is
     * "Comedy", while there 101 is Comedy.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        if (drawerItem != null) {
            if (drawerItem.getIdentifier() == 0L) {
                activity.replaceFragment(NewsFeedFragment.newInstance("new english movies trailer", null));
                activity.toolbarTitle.setText(activity.getString(R.string.menu_new_movies));
                // Re-selects item 0 without firing click listeners, so onItemClick is not entered
                // again; the branch for identifier 1 does the same.
                activity.drawer.setSelection(0L, false);
            }
            else if (drawerItem.getIdentifier() == 100L) {
                activity.toolbarTitle.setText("Action");
                // The category key is looked up by name in serverConfig. Both values must be
                // Strings or the cast throws ClassCastException, and a missing key passes null to
                // the fragment. For example, identifier 100 passes the values stored under
                // "MovieBaseUrl" and "Action".
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Action")));
            }
            else if (drawerItem.getIdentifier() == 101L) {
                activity.toolbarTitle.setText("Martial Arts - Sword");
                // The title and the key differ here: "Martial Arts - Sword" reads the "Sword"
                // entry, and identifier 109 likewise reads "Sport" for the title "Sport - Music".
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Sword")));
            }
            else if (drawerItem.getIdentifier() == 102L) {
                activity.toolbarTitle.setText("Romance");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Romance")));
            }
            else if (drawerItem.getIdentifier() == 103L) {
                activity.toolbarTitle.setText("Animation");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Animation")));
            }
            else if (drawerItem.getIdentifier() == 104L) {
                activity.toolbarTitle.setText("Thriller");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Thriller")));
            }
            else if (drawerItem.getIdentifier() == 105L) {
                activity.toolbarTitle.setText("Comedy");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Comedy")));
            }
            else if (drawerItem.getIdentifier() == 106L) {
                activity.toolbarTitle.setText("Fantasy");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Fantasy")));
            }
            else if (drawerItem.getIdentifier() == 107L) {
                activity.toolbarTitle.setText("History");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("History")));
            }
            else if (drawerItem.getIdentifier() == 108L) {
                activity.toolbarTitle.setText("War");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("War")));
            }
            else if (drawerItem.getIdentifier() == 109L) {
                activity.toolbarTitle.setText("Sport - Music");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Sport")));
            }
            else if (drawerItem.getIdentifier() == 110L) {
                activity.toolbarTitle.setText("Adventure");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("Adventure")));
            }
            else if (drawerItem.getIdentifier() == 2017L) {
                activity.toolbarTitle.setText("2017");
                // Year identifiers use the year text itself as the serverConfig key: identifier
                // 2016 reads serverConfig.get("2016") and shows the title "2016".
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2017")));
            }
            else if (drawerItem.getIdentifier() == 2016L) {
                activity.toolbarTitle.setText("2016");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2016")));
            }
            else if (drawerItem.getIdentifier() == 2015L) {
                activity.toolbarTitle.setText("2015");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2015")));
            }
            else if (drawerItem.getIdentifier() == 2014L) {
                activity.toolbarTitle.setText("2014");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2014")));
            }
            else if (drawerItem.getIdentifier() == 2013L) {
                activity.toolbarTitle.setText("2013");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2013")));
            }
            else if (drawerItem.getIdentifier() == 2012L) {
                activity.toolbarTitle.setText("2012");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2012")));
            }
            else if (drawerItem.getIdentifier() == 2011L) {
                activity.toolbarTitle.setText("2011");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2011")));
            }
            else if (drawerItem.getIdentifier() == 2010L) {
                activity.toolbarTitle.setText("2010");
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("2010")));
            }
            else if (drawerItem.getIdentifier() == 1L) {
                activity.replaceFragment(PlayListFragment.newInstance("new english movies trailer", ""));
                activity.toolbarTitle.setText(activity.getString(R.string.menu_play_list));
                activity.drawer.setSelection(1L, false);
            }
            else if (drawerItem.getIdentifier() == 3L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_favorite));
                // Favourites here open FavoriteHttpFragment, whereas the Meli listener opens
                // FavoriteOtherServerFragment2, so the two activities show different favourites
                // screens for identifier 3.
                activity.replaceFragment(FavoriteHttpFragment.newInstance("", ""));
            }
            else if (drawerItem.getIdentifier() == 4L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_chat_room));
                activity.replaceFragment(ChatRoomFragment.newInstance("", ""));
            }
            else if (drawerItem.getIdentifier() == 2L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_trailer));
                // Both trailer flags come from serverConfig. Unboxing a missing entry throws
                // NullPointerException, and a value that is not a Boolean throws
                // ClassCastException. True opens NewTrailerFragment with "/now_playing", and false
                // opens TrailerFragment.
                if ((Boolean)activity.serverConfig.get("isUsingTheMovieDBForTrailer")) {
                    activity.replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
                }
                else {
                    activity.replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
                }
            }
            else if (drawerItem.getIdentifier() == 6L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_coming_soon));
                if ((Boolean)activity.serverConfig.get("isUsingTheMovieDBForCommingSoon")) {
                    // Coming-soon uses the three-argument factory with "/upcoming" and "us"; the
                    // flag key must match "isUsingTheMovieDBForCommingSoon" exactly, spelling
                    // included.
                    activity.replaceFragment(NewTrailerFragment.newInstance(null, "/upcoming", "us"));
                }
                else {
                    activity.replaceFragment(ComingSoonFragment.newInstance(null, null));
                }
            }
            else if (drawerItem.getIdentifier() == 12L) {
                // Identifiers 7 to 12 take their titles from string resources and read keys whose
                // names differ from those titles; for example, 9 shows menu_single_movies but
                // reads the "RandomMovie" entry.
                activity.toolbarTitle.setText(activity.getString(R.string.menu_us_movies));
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("USMovie")));
            }
            else if (drawerItem.getIdentifier() == 7L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_new_movies));
                // Identifier 7 sets the same menu_new_movies title as identifier 0, but it opens a
                // SearchMovieFragment instead of NewsFeedFragment and does not re-select itself.
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("NewMovie")));
            }
            else if (drawerItem.getIdentifier() == 8L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_hot_movies));
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("HotMovie")));
            }
            else if (drawerItem.getIdentifier() == 9L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_single_movies));
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("RandomMovie")));
            }
            else if (drawerItem.getIdentifier() == 10L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_series_movies));
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("SeriesMovie")));
            }
            else if (drawerItem.getIdentifier() == 11L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_cinemas_movies));
                activity.replaceFragment(SearchMovieFragment.newInstance((String)activity.serverConfig.get("MovieBaseUrl"), (String)activity.serverConfig.get("CinemasMovie")));
            }
            else if (drawerItem.getIdentifier() == 13L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_download));
                // DownloadListFragment is the only screen here created through a no-argument
                // factory; it takes nothing from serverConfig.
                activity.replaceFragment(DownloadListFragment.newInstance());
            }
            else if (drawerItem.getIdentifier() == 14L) {
                activity.toolbarTitle.setText(activity.getString(R.string.menu_server));
                activity.replaceFragment(ServerConfigFragment.newInstance("", ""));
            }
        }
        // Returns false for every click, whether handled, unhandled or null, so the event is never
        // reported to the drawer as consumed.
        return false;
    }
}
