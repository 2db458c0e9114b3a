/*
 * Sets up the main screen for this server from the config map that MyApplication returns, read
 * once in onCreate. A navigation drawer holds entries with numeric identifiers, and clicks on them
 * go to OtherServerDrawerListener. One content fragment is shown at a time through
 * replaceFragment. A search submit or an activity result with code 100 swaps that fragment and
 * then syncs toolbarTitle and the drawer selection. The activity registers itself with the video
 * player library and calls into it from onPause and onResume. The config values are cast and
 * unboxed, so each key read must hold a value of the expected type.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.Fragment.ChatRoomFragment;
import com.telratix.pokemongui.UI.Fragment.SearchMovieFragment;
import com.telratix.pokemongui.util.Logger;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.google.android.gms.ads.InterstitialAd;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen of the other ("FB") server, started only by an intent that names it: lists of the
 * MovieBaseUrl site in SearchMovieFragment, whose paths are the category keys of the config. It
 * opens on the new movies list.
 */
public class MainActivityOtherServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n {

    /**
     * Kept only so onSaveInstanceState can store its state; the drawer itself is built with a null
     * account header.
     */
    private AccountHeader accountHeader = null;
    /**
     * Null until onCreate builds it; onBackPressed checks for null, but the other methods here use
     * it directly.
     */
    Drawer drawer = null;

    /**
     * Set in onCreateOptionsMenu, with this activity as its query listener, so submits reach
     * onQueryTextSubmit.
     */
    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * The custom title view inside the toolbar; every fragment swap in this class sets it to the
     * matching section name.
     */
    TextView toolbarTitle;
    /**
     * Filled in onCreate; a() returns early while it is still null.
     */
    HashMap<String, Object> serverConfig;
    // Made when the player's back key meets the popup thresholds; OtherServerAdListener shows it
    // once it has loaded.
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById, because the toolbar and frame_container come from this
        // layout.
        setContentView(R.layout.activity_main);

        // Fetched before the drawer is built because the drawer and download thresholds below read
        // from it.
        serverConfig = MyApplication.getInstance().getConfig();

        // Passes this activity, as the n implementation whose a() is defined at the end of this
        // class, to setOnBackKeyPress.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbarTitle shows the section name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Built with the saved state so that its state comes back after recreation, together with
        // the drawer's.
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.header)
                .withSavedInstance(savedInstanceState)
                .build();

        // One entry for each identifier the drawer listener handles: 0 news feed, 1 playlists,
        // 2 trailers, 6 coming soon, 3 favourites, 4 chat room, 13 downloads and 14 server config
        // (those two only from their start counts), and this site's lists.
        List<IDrawerItem> listItem = new ArrayList<>();
        // Items appear in the order they are added. Identifiers must stay unique because the
        // drawer is built with stable ids.
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_new_movies)).withIcon(R.drawable.img_news_feed).withIdentifier(0L));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_play_list)).withIdentifier(1L));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_trailer)).withIcon(R.drawable.img_trailer).withIdentifier(2L));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_coming_soon)).withIcon(R.drawable.img_coming_soon).withIdentifier(6L));
        // Group headers are not selectable and carry no identifier; only their sub-items, 7 to 12
        // here, reach the listener with an id.
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_movie_type)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName(getString(R.string.menu_us_movies)).withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(12L),
                new SecondaryDrawerItem().withName(getString(R.string.menu_new_movies)).withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(7L),
                new SecondaryDrawerItem().withName(getString(R.string.menu_hot_movies)).withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(8L),
                new SecondaryDrawerItem().withName(getString(R.string.menu_single_movies)).withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(9L),
                new SecondaryDrawerItem().withName(getString(R.string.menu_series_movies)).withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(10L),
                new SecondaryDrawerItem().withName(getString(R.string.menu_cinemas_movies)).withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(11L)));
        // Genre entries use identifiers 100 to 110, in the order the names are listed.
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_genre)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("Action").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(100L),
                new SecondaryDrawerItem().withName("Martial Arts - Sword").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(101L),
                new SecondaryDrawerItem().withName("Romance").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(102L),
                new SecondaryDrawerItem().withName("Animation").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(103L),
                new SecondaryDrawerItem().withName("Thriller").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(104L),
                new SecondaryDrawerItem().withName("Comedy").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(105L),
                new SecondaryDrawerItem().withName("Fantasy").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(106L),
                new SecondaryDrawerItem().withName("History").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(107L),
                new SecondaryDrawerItem().withName("War").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(108L),
                new SecondaryDrawerItem().withName("Sport - Music").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(109L),
                new SecondaryDrawerItem().withName("Adventure").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(110L)));
        // Each year entry uses the year itself as its identifier, so "2017" is 2017L.
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_year)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("2017").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2017L),
                new SecondaryDrawerItem().withName("2016").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2016L),
                new SecondaryDrawerItem().withName("2015").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2015L),
                new SecondaryDrawerItem().withName("2014").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2014L),
                new SecondaryDrawerItem().withName("2013").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2013L),
                new SecondaryDrawerItem().withName("2012").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2012L),
                new SecondaryDrawerItem().withName("2011").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2011L),
                new SecondaryDrawerItem().withName("2010").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2010L)));
        // Favourites, identifier 3.
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_favorite)).withIcon(R.drawable.img_favorite).withIdentifier(3L));

        // The cast unboxes the threshold, so a missing key throws a NullPointerException.
        if (AppPreferences.getStartCount(this) >= (Integer) serverConfig.get("enableDownloadByNumber")) {
            // With enableDownloadByNumber set to 5, a start count of 4 leaves this entry out and 5
            // adds it. The list is built once per onCreate, so a new count only shows after the
            // activity is recreated.
            listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_download)).withIcon(R.drawable.img_download).withIdentifier(13L));
        }
        if (AppPreferences.getStartCount(this) >= (Integer) serverConfig.get("enableServerConfigNumber")) {
            // Same rule as downloads, using the enableServerConfigNumber threshold.
            listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_server)).withIcon(R.drawable.img_server_config).withIdentifier(14L));
        }
        // A section header with no identifier, placed above the chat room entry.
        listItem.add(new SectionDrawerItem().withName(R.string.communicate));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_chat_room)).withIdentifier(4L));
        // Converted to an array for addDrawerItems.
        IDrawerItem[] item = listItem.toArray(new IDrawerItem[listItem.size()]);

        // withSavedInstance restores the drawer's own state after recreation.
        // withShowDrawerOnFirstLaunch(false) keeps it closed on the first start.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withItemAnimator(new com.mikepenz.b.a_2())
                .withAccountHeader((AccountHeader) null)
                .addDrawerItems(item)
                .withOnDrawerItemClickListener(new OtherServerDrawerListener(this))
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .build();

        // The first list is the one drawer entry 7 opens.
        replaceFragment(SearchMovieFragment.newInstance((String) serverConfig.get("MovieBaseUrl"), (String) serverConfig.get("NewMovie")));
        // The title and the selection are set by hand because the fragment was not opened through
        // a drawer click.
        toolbarTitle.setText(getString(R.string.menu_new_movies));
        // The false argument marks entry 7 without firing the click listener, so the list is not
        // loaded a second time.
        drawer.setSelection(7L, false);
    }

    /**
     * Swaps the single content fragment and drops the previous one, so back never returns to an
     * earlier list.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // One content fragment, tagged "main", with no back stack. Committing with state loss
        // allows calls from onActivityResult and search after the state is saved.
        ft.replace(R.id.frame_container, fragment, "main");
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // main_menu must contain an item with id search whose action view is a support SearchView,
        // or the cast and the calls below fail.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Submits go to onQueryTextSubmit; text changes go to onQueryTextChange, which ignores
        // them.
        searchView.setOnQueryTextListener(this);

        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The drawer, then the header, write into the same bundle, and super runs last so the
        // stored bundle holds both.
        Bundle outState = drawer.saveInstanceState(savedInstanceState);
        outState = accountHeader.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        //close the drawer first; otherwise let the video player handle the back press or show the exit dialog
        if (drawer != null && drawer.isDrawerOpen()) {
            // Only closes the drawer; neither the player nor the exit dialog is consulted on this
            // press.
            drawer.closeDrawer();
        } else if (fm.jiecao.jcvideoplayer_lib.l.A()) {
            // the video player consumed the back press
        } else {
            // Reached only when the drawer is closed and l.A() returned false.
            showExitDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // super.onPause has already run, so an exception thrown here is dropped and does not
            // stop the pause.
            fm.jiecao.jcvideoplayer_lib.l.w();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes are logged before any check, including results that are ignored.
        Logger.info(tag, "requestCode === " + requestCode);
        Logger.info(tag, "resultCode === " + resultCode);
        // Result code 100 switches to the chat room, whose entry identifier is 4L.
        if (resultCode == 100) {
            replaceFragment(ChatRoomFragment.newInstance("", ""));
            toolbarTitle.setText(getString(R.string.menu_chat_room));
            // Marks the chat room entry without firing the click listener, which would replace the
            // fragment a second time.
            drawer.setSelection(4L, false);
        }
    }

    /**
     * Example: "tom & jerry" is encoded with spaces kept as "tom %26 jerry" and then becomes
     * "tom+%26+jerry", giving the path "search?q=tom+%26+jerry".
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        // In search mode the fragment appends ParamSearch_2 and the page number to this path. The
        // query is percent-encoded, with spaces written as "+".
        replaceFragment(SearchMovieFragment.newInstance((String) serverConfig.get("MovieBaseUrl"), "search?q=" + Uri.encode(s, " ").replaceAll(" ", "+"), true));
        // No drawer entry uses 10000L, so no entry stays selected.
        drawer.setSelection(10000L, false);
        // Returning false lets the SearchView go on with its default submit handling.
        toolbarTitle.setText(getString(R.string.menu_search_movies));
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing does nothing until submit; returning false leaves the default behaviour.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Unlike onPause, a failure here is printed, though it is still not rethrown.
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Back key of the video player: tries the trailer popup once both counters reach their thresholds
    @Override
    public void a() {
        // Guards against a call that arrives before onCreate has read the config.
        if (serverConfig == null) return;
        // Three checks must all pass. For example, with Admob_Popup_Trailer_Value 3, a popup count
        // of 2 stops here and 3 goes on to the start count check. A missing key throws when the
        // cast value is unboxed.
        if (AppPreferences.getShowPopupTrailerComingSoon(this) >= (Integer) serverConfig.get("Admob_Popup_Trailer_Value")) {
            if (AppPreferences.getStartCount(this) >= (Integer) serverConfig.get("Admob_Popup_Trailer_Number")) {
                if ((Boolean) serverConfig.get("enable_Admob_Popup")) {
                    // The listener shows the ad once it has loaded, and resets the counter then.
                    interstitialAd = new InterstitialAd(this);
                    // The key is read with toString, so a missing entry throws a
                    // NullPointerException here.
                    interstitialAd.setAdUnitId(serverConfig.get("Admob_Popup_Trailer_Key").toString());
                    interstitialAd.setAdListener(new OtherServerAdListener(this));
                    // Each call that passes the checks builds a new ad and overwrites the field
                    // with it.
                    interstitialAd.loadAd(MyApplication.getInstance().getAdRequest());
                }
            }
        }
    }
}
