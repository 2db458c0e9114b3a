/*
 * Routes navigation-drawer clicks in MainActivity to screen changes. Each branch matches the
 * clicked item's identifier, sets the activity's title text and passes a new fragment to the
 * activity's showFragment. Genre entries build a search key by wrapping a lowercase genre word in
 * SearchConfig's prefix and suffix, then show it in a NewsFeedFragment. The remaining identifiers
 * open other screens, and the trailer and coming-soon entries choose their fragment from Boolean
 * flags in the activity's config map.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.SearchConfig;
import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.ComingSoonFragment;
import com.telratix.pokemongui.UI.Fragment.DownloadListFragment;
import com.telratix.pokemongui.UI.Fragment.FavoriteFragment;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.NewsFeedFragment;
import com.telratix.pokemongui.UI.Fragment.PlayListFragment;
import com.telratix.pokemongui.UI.Fragment.ServerConfigFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;

/**
 * Keeps only the activity reference, so its behaviour depends entirely on that activity's fields.
 */
class MainDrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    /**
     * Owning activity, whose titleView, drawer, config and showFragment are used by every branch.
     */
    final MainActivity mainActivity;

    MainDrawerItemClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The first matching identifier in the chain decides the action, and the view and position
     * arguments are unused. Identifiers with no branch here do nothing, including 5, the years and
     * the 1000-series countries that the AZ-server listener handles.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem iDrawerItem) {

        // A null item skips every branch and reaches the return unchanged.
        if (iDrawerItem != null) {
            if (iDrawerItem.getIdentifier() == 0) {
                mainActivity.showFragment(NewsFeedFragment.newInstance("new english movies trailer",null));
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                // Selection is set with fireOnClick false, so the drawer highlights item 0 without
                // calling this listener again.
                mainActivity.drawer.setSelection(0L, false);
            } else if (iDrawerItem.getIdentifier() == 100) {
                // Every genre branch keeps the generic new-movies title instead of naming the
                // genre, unlike the AZ-server listener.
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                // Genre identifiers 100 to 116 each wrap one lowercase genre word and also pass
                // that word as the second argument. For example, 110 builds prefix + "horror" +
                // suffix and passes "horror". The same numbers stand for different genres in the
                // AZ-server listener, where 102 is Drama but here it is animation, so identifiers
                // do not carry a shared meaning across the two drawers.
                String searchKey = SearchConfig.searchUrlPrefix + "action" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"action"));
            } else if (iDrawerItem.getIdentifier() == 101) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "adventure" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"adventure"));
            } else if (iDrawerItem.getIdentifier() == 102) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "animation" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"animation"));
            } else if (iDrawerItem.getIdentifier() == 103) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "biography" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"biography"));
            } else if (iDrawerItem.getIdentifier() == 104) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "comedy" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"comedy"));
            } else if (iDrawerItem.getIdentifier() == 105) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "crime" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"crime"));
            } else if (iDrawerItem.getIdentifier() == 106) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "documentary" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"documentary"));
            } else if (iDrawerItem.getIdentifier() == 107) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "family" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"family"));
            } else if (iDrawerItem.getIdentifier() == 108) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "fantasy" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"fantasy"));
            } else if (iDrawerItem.getIdentifier() == 109) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "history" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"history"));
            } else if (iDrawerItem.getIdentifier() == 110) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "horror" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"horror"));
            } else if (iDrawerItem.getIdentifier() == 111) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "music" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"music"));
            } else if (iDrawerItem.getIdentifier() == 112) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "romance" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"romance"));
            } else if (iDrawerItem.getIdentifier() == 113) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "short" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"short"));
            } else if (iDrawerItem.getIdentifier() == 114) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "sport" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"sport"));
            } else if (iDrawerItem.getIdentifier() == 115) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "thriller" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"thriller"));
            } else if (iDrawerItem.getIdentifier() == 116) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_new_movies));
                String searchKey = SearchConfig.searchUrlPrefix + "war" + SearchConfig.searchUrlSuffix;
                mainActivity.showFragment(NewsFeedFragment.newInstance(searchKey,"war"));
            } else if (iDrawerItem.getIdentifier() == 1) {
                mainActivity.showFragment(PlayListFragment.newInstance("new english movies trailer",""));
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_play_list));
                // Same highlight step as identifier 0, for the play-list item 1.
                mainActivity.drawer.setSelection(1L, false);
            } else if (iDrawerItem.getIdentifier() == 3) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_favorite));
                // Favorites here use FavoriteFragment, while the AZ-server listener opens
                // FavoriteOtherServerFragment2 for the same identifier 3.
                mainActivity.showFragment(FavoriteFragment.newInstance("",""));
            } else if (iDrawerItem.getIdentifier() == 13) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_download));
                mainActivity.showFragment(DownloadListFragment.newInstance());
            } else if (iDrawerItem.getIdentifier() == 4) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_chat_room));
                mainActivity.showFragment(ChatRoomFragment.newInstance("",""));
            } else if (iDrawerItem.getIdentifier() == 2) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_trailer));
                // The config entry must be a non-null Boolean, because the condition casts and
                // unboxes it. True shows the "/now_playing" list through NewTrailerFragment, and
                // false shows TrailerFragment.
                if((Boolean) mainActivity.config.get("isUsingTheMovieDBForTrailer")) {
                    mainActivity.showFragment(NewTrailerFragment.newInstance("latest movie trailers","/now_playing"));
                } else {
                    mainActivity.showFragment(TrailerFragment.newInstance("latest movie trailers",null));
                }
            } else if (iDrawerItem.getIdentifier() == 6) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_coming_soon));
                // Same choice for coming soon, keyed by "isUsingTheMovieDBForCommingSoon", with
                // the three-argument factory taking "/upcoming" and "us".
                if((Boolean) mainActivity.config.get("isUsingTheMovieDBForCommingSoon")) {
                    mainActivity.showFragment(NewTrailerFragment.newInstance(null,"/upcoming","us"));
                } else {
                    mainActivity.showFragment(ComingSoonFragment.newInstance(null,null));
                }
            } else if (iDrawerItem.getIdentifier() == 14) {
                mainActivity.titleView.setText(mainActivity.getString(R.string.menu_server));
                mainActivity.showFragment(ServerConfigFragment.newInstance("",""));
            }
        }
        // Returns false for null, unmatched and handled items alike, so the click is reported as
        // not consumed and the drawer library continues with its default handling.
        return false;
    }
}
