/*
 * Routes each navigation-drawer click in the AZ-server screen to a screen change on the owning
 * MainActivityAZServer. It reads the clicked item's identifier, sets the activity's title text and
 * hands a newly built fragment to the activity's showFragment. Genre, year, country and latest
 * entries all build a MovieListFragment from the base address stored under the "AZ_Url" config key
 * plus a per-entry path. The other identifiers open feature screens, and the trailer and
 * coming-soon entries choose between two fragment types using Boolean flags from the same config
 * map. The activity's titleView, drawer, config and showFragment must be ready before the drawer
 * can deliver clicks.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteOtherServerFragment2;
import com.telratix.pokemongui.UI.Fragment.MovieListFragment;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Holds no state beyond the activity reference, so one instance can serve every click for that
 * activity's drawer.
 */
class AZServerDrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    /**
     * Owning activity. Every branch reads its titleView, drawer or config and calls its
     * showFragment, which ties the listener to this one activity class.
     */
    final MainActivityAZServer azServerActivity;

    AZServerDrawerItemClickListener(MainActivityAZServer azServerActivity) {
        this.azServerActivity = azServerActivity;
    }

    /**
     * Compares the identifier against a fixed chain of values, and the first equal value wins.
     * Identifiers with no branch change nothing. The view and position arguments are ignored, so
     * reordering drawer items has no effect as long as their identifiers stay the same.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem iDrawerItem) {
        // A null item skips every branch and falls through to the return.
        if (iDrawerItem != null) {
            if (iDrawerItem.getIdentifier() == 0) {
                azServerActivity.showFragment(NewsFeedFragment.newInstance("new english movies trailer",null));
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_new_movies));
                // Selection is set with fireOnClick false, so the drawer only highlights item 0
                // and does not call this listener again.
                azServerActivity.drawer.setSelection(0L, false);
            } else if (iDrawerItem.getIdentifier() == 100) {
                azServerActivity.titleView.setText("Action");
                // Genre entries 100 to 109 share one pattern: the title is the genre name and the
                // path is "search.php?g=" plus that name. For example, identifier 103 sets the
                // title "Animation" and opens the list at the AZ_Url base with the path
                // "search.php?g=Animation". The "AZ_Url" value must be non-null, because toString
                // is called on it on every click.
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Action"));
            } else if (iDrawerItem.getIdentifier() == 101) {
                azServerActivity.titleView.setText("Adventure");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Adventure"));
            } else if (iDrawerItem.getIdentifier() == 102) {
                azServerActivity.titleView.setText("Drama");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Drama"));
            } else if (iDrawerItem.getIdentifier() == 103) {
                azServerActivity.titleView.setText("Animation");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Animation"));
            } else if (iDrawerItem.getIdentifier() == 104) {
                azServerActivity.titleView.setText("Comedy");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Comedy"));
            } else if (iDrawerItem.getIdentifier() == 105) {
                azServerActivity.titleView.setText("Crime");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Crime"));
            } else if (iDrawerItem.getIdentifier() == 106) {
                azServerActivity.titleView.setText("Thriller");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Thriller"));
            } else if (iDrawerItem.getIdentifier() == 107) {
                azServerActivity.titleView.setText("Horror");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Horror"));
            } else if (iDrawerItem.getIdentifier() == 108) {
                azServerActivity.titleView.setText("War");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=War"));
            } else if (iDrawerItem.getIdentifier() == 109) {
                azServerActivity.titleView.setText("Sci-Fi");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?g=Sci-Fi"));
            } else if (iDrawerItem.getIdentifier() == 2017) {
                azServerActivity.titleView.setText("2017");
                // Year entries use the year itself as the identifier, so 2017 gives the title
                // "2017" and the path "search.php?y=2017". Only 2010 through 2017 have branches,
                // and any other year does nothing.
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2017"));
            } else if (iDrawerItem.getIdentifier() == 2016) {
                azServerActivity.titleView.setText("2016");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2016"));
            } else if (iDrawerItem.getIdentifier() == 2015) {
                azServerActivity.titleView.setText("2015");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2015"));
            } else if (iDrawerItem.getIdentifier() == 2014) {
                azServerActivity.titleView.setText("2014");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2014"));
            } else if (iDrawerItem.getIdentifier() == 2013) {
                azServerActivity.titleView.setText("2013");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2013"));
            } else if (iDrawerItem.getIdentifier() == 2012) {
                azServerActivity.titleView.setText("2012");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2012"));
            } else if (iDrawerItem.getIdentifier() == 2011) {
                azServerActivity.titleView.setText("2011");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2011"));
            } else if (iDrawerItem.getIdentifier() == 2010) {
                azServerActivity.titleView.setText("2010");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"search.php?y=2010"));
            } else if (iDrawerItem.getIdentifier() == 1000) {
                azServerActivity.titleView.setText("United States");
                // Country entries 1000 to 1007 pass a "country/" path with a slug. For example,
                // 1003 gives the title "Korea" and the path "country/korea". Each path is passed
                // on exactly as written, letter case included.
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/united-states"));
            } else if (iDrawerItem.getIdentifier() == 1001) {
                azServerActivity.titleView.setText("United Kingdom");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/united-kingdom"));
            } else if (iDrawerItem.getIdentifier() == 1002) {
                azServerActivity.titleView.setText("Euro");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/euro"));
            } else if (iDrawerItem.getIdentifier() == 1003) {
                azServerActivity.titleView.setText("Korea");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/korea"));
            } else if (iDrawerItem.getIdentifier() == 1004) {
                azServerActivity.titleView.setText("China");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/china"));
            } else if (iDrawerItem.getIdentifier() == 1005) {
                azServerActivity.titleView.setText("India");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/India"));
            }  else if (iDrawerItem.getIdentifier() == 1006) {
                azServerActivity.titleView.setText("Thailand");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/thailand"));
            } else if (iDrawerItem.getIdentifier() == 1007) {
                azServerActivity.titleView.setText("Japan");
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"country/japan"));
            } else if (iDrawerItem.getIdentifier() == 1) {
                azServerActivity.showFragment(PlayListFragment.newInstance("new english movies trailer",""));
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_play_list));
                // Same highlight step as identifier 0, here marking the play-list item 1 without
                // calling this listener again.
                azServerActivity.drawer.setSelection(1L, false);
            } else if (iDrawerItem.getIdentifier() == 3) {
                // Favorites, chat room, downloads and server settings (identifiers 3, 4, 13 and
                // 14) take their titles from string resources and pass empty strings, or no
                // arguments, to their factories.
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_favorite));
                azServerActivity.showFragment(FavoriteOtherServerFragment2.newInstance("",""));
            } else if (iDrawerItem.getIdentifier() == 4) {
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_chat_room));
                azServerActivity.showFragment(ChatRoomFragment.newInstance("",""));
            }   else if (iDrawerItem.getIdentifier() == 2) {
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_trailer));
                // The "isUsingTheMovieDBForTrailer" entry must hold a non-null Boolean, because
                // the condition casts and unboxes it. True shows the "/now_playing" list through
                // NewTrailerFragment, and false falls back to TrailerFragment.
                if((Boolean) azServerActivity.config.get("isUsingTheMovieDBForTrailer")) {
                    azServerActivity.showFragment(NewTrailerFragment.newInstance("latest movie trailers","/now_playing"));
                } else {
                    azServerActivity.showFragment(TrailerFragment.newInstance("latest movie trailers",null));
                }
            } else if (iDrawerItem.getIdentifier() == 6) {
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_coming_soon));
                if((Boolean) azServerActivity.config.get("isUsingTheMovieDBForCommingSoon")) {
                    // Same choice for coming soon, keyed by "isUsingTheMovieDBForCommingSoon". The
                    // true case uses the three-argument factory with the path "/upcoming" and "us"
                    // as the third argument.
                    azServerActivity.showFragment(NewTrailerFragment.newInstance(null,"/upcoming","us"));
                } else {
                    azServerActivity.showFragment(ComingSoonFragment.newInstance(null,null));
                }
            }  else if (iDrawerItem.getIdentifier() == 5) {
                azServerActivity.titleView.setText("Latest Movies");
                // Identifier 5 reuses the movie-list base but passes "all.php?type=Movie" instead
                // of a search query.
                azServerActivity.showFragment(MovieListFragment.newInstance(azServerActivity.config.get("AZ_Url").toString(),"all.php?type=Movie"));
            } else if (iDrawerItem.getIdentifier() == 13) {
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_download));
                azServerActivity.showFragment(DownloadListFragment.newInstance());
            } else if (iDrawerItem.getIdentifier() == 14) {
                azServerActivity.titleView.setText(azServerActivity.getString(R.string.menu_server));
                azServerActivity.showFragment(ServerConfigFragment.newInstance("",""));
            }
        }
        // Returns false for null, unmatched and handled items alike, so the click is reported as
        // not consumed and the drawer library goes on with its default handling.
        return false;
    }
}
