/*
 * Shows one movie catalogue whose base address is the config value "M4U_Url", loaded into
 * FilterListFragment. onCreate reads the shared config map from MyApplication, builds the
 * navigation drawer from entries with numeric identifiers, and puts the first list into the single
 * "main" content slot. Every later swap goes through the public showFragment. After each swap the
 * toolbar title and drawer highlight are set by hand, without firing the click listener, so a list
 * is not loaded twice. The same config map decides which optional drawer entries appear and when
 * a() tries a popup.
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
import com.telratix.pokemongui.UI.Fragment.FilterListFragment;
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
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen of the M4U server (slot 3): lists of the M4U_Url site in FilterListFragment, chosen
 * from the drawer. It opens on the newest movies.
 */
public class MainActivityM4UServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n {

    /**
     * Built in onCreate from the saved state and written back into the bundle in
     * onSaveInstanceState.
     */
    private AccountHeader accountHeader = null;
    /**
     * Null until onCreate builds it; onBackPressed tests for that, while the other methods assume
     * onCreate has already run.
     */
    Drawer drawer = null;

    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Toolbar child view that replaces the action bar title; onCreate, search submit and the
     * chat-room result each set it to match the list shown.
     */
    TextView titleView;
    /**
     * Config map read once in onCreate; its integer values are thresholds and its "M4U_Url" value
     * is the base address passed to every list this screen opens.
     */
    HashMap<String, Object> settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide toolbar, toolbar_title and frame_container, which the later
        // lookups and showFragment rely on.
        setContentView(R.layout.activity_main);

        // Loaded before the drawer is built, because the download and server-config entries depend
        // on its thresholds.
        settings = MyApplication.getInstance().getConfig();

        // Hands this activity, as its implementation of n, to setOnBackKeyPress; the override a()
        // at the end of the class is that implementation.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);

        // Must run before getSupportActionBar, which has no action bar to return until the toolbar
        // is set.
        setSupportActionBar(toolbar);
        // The built-in title is hidden because titleView shows the section name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // withSavedInstance reads back header state that onSaveInstanceState stored when the
        // activity is recreated.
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
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_new_movies)).withIcon(R.drawable.img_news_feed).withIdentifier(0L));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_play_list)).withIdentifier(1L));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_trailer)).withIcon(R.drawable.img_trailer).withIdentifier(2L));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_coming_soon)).withIcon(R.drawable.img_coming_soon).withIdentifier(6L));
        // Group headers are not selectable, so tapping one only expands its children, and levels 3
        // and 5 set the indent. Child identifiers must stay unique across the whole drawer,
        // because it uses stable ids and setSelection finds entries by identifier.
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_movie_type)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("New Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(12L),
                new SecondaryDrawerItem().withName("New Episodes").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(8L),
                new SecondaryDrawerItem().withName("Top Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(11L),
                new SecondaryDrawerItem().withName("2017 Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(15L)));
        // Genre children use 100 to 109 in the listed order, so a new genre needs an identifier
        // outside every other range.
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_genre)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("Action").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(100L),
                new SecondaryDrawerItem().withName("Adventure").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(101L),
                new SecondaryDrawerItem().withName("Drama").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(102L),
                new SecondaryDrawerItem().withName("Animation").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(103L),
                new SecondaryDrawerItem().withName("Comedy").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(104L),
                new SecondaryDrawerItem().withName("Crime").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(105L),
                new SecondaryDrawerItem().withName("Thriller").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(106L),
                new SecondaryDrawerItem().withName("Horror").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(107L),
                new SecondaryDrawerItem().withName("War").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(108L),
                new SecondaryDrawerItem().withName("Sci-Fi").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(109L)));
        // Each year child uses the year itself as its identifier, so "2014" is 2014L, clear of the
        // genre and country ranges.
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_year)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("2017").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2017L),
                new SecondaryDrawerItem().withName("2016").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2016L),
                new SecondaryDrawerItem().withName("2015").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2015L),
                new SecondaryDrawerItem().withName("2014").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2014L),
                new SecondaryDrawerItem().withName("2013").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2013L),
                new SecondaryDrawerItem().withName("2012").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2012L),
                new SecondaryDrawerItem().withName("2011").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2011L),
                new SecondaryDrawerItem().withName("2010").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2010L)));
        // Country children use 1000 to 1007.
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_country)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("United States").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1000L),
                new SecondaryDrawerItem().withName("United Kingdom").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1001L),
                new SecondaryDrawerItem().withName("Euro").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1002L),
                new SecondaryDrawerItem().withName("Korea").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1003L),
                new SecondaryDrawerItem().withName("China").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1004L),
                new SecondaryDrawerItem().withName("India").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1005L),
                new SecondaryDrawerItem().withName("Thailand").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1006L),
                new SecondaryDrawerItem().withName("Japan").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1007L)));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_favorite)).withIcon(R.drawable.img_favorite).withIdentifier(3L));

        // The cast unboxes the threshold, so a missing key throws a NullPointerException.
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableDownloadByNumber")) {
            // Example: with a threshold of 5, a start count of 4 leaves the entry out and a count
            // of 5 adds it. The test runs only while the drawer is built, so a higher count takes
            // effect on the next onCreate.
            listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_download)).withIcon(R.drawable.img_download).withIdentifier(13L));
        }
        // Same test with its own threshold, so either optional entry can appear without the other.
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableServerConfigNumber")) {
            listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_server)).withIcon(R.drawable.img_server_config).withIdentifier(14L));
        }
        // The section item has no identifier and serves only as the label above the chat room
        // entry.
        listItem.add(new SectionDrawerItem().withName(R.string.communicate));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_chat_room)).withIdentifier(4L));
        // addDrawerItems takes an array, so the list is copied into one of exactly its size.
        IDrawerItem[] item = listItem.toArray(new IDrawerItem[listItem.size()]);

        // withToolbar ties the drawer toggle to the toolbar, stable ids depend on the unique
        // identifiers above, withSavedInstance restores the selection stored by
        // onSaveInstanceState, and the drawer stays closed on first launch. The click listener is
        // given this activity.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withItemAnimator(new com.mikepenz.b.a_2())
                .withAccountHeader((AccountHeader) null)
                .addDrawerItems(item)
                .withOnDrawerItemClickListener(new M4uDrawerItemClickListener(this))
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .build();

        // The first list is the one drawer entry 12 opens.
        showFragment(FilterListFragment.newInstance(settings.get("M4U_Url").toString(), "?sort=ID"));
        // A literal that matches the name of entry 12; the other paths take their titles from
        // string resources.
        titleView.setText("New Movies");
        // false means the click listener is not fired, so entry 12 is only highlighted and the
        // list just shown is not loaded a second time.
        drawer.setSelection(12L, false);
    }

    /**
     * Public so that code holding this activity can replace the content list.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // One content fragment, tagged "main", with no back stack. Committing with state loss
        // allows calls from onActivityResult and search after the state is saved.
        ft.replace(R.id.frame_container, fragment, "main");
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        // The cast needs the search item in main_menu to use the support SearchView as its action
        // view.
        searchView = (SearchView) searchMenuItem.getActionView();
        // Registers this activity, so submitted queries reach onQueryTextSubmit.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Drawer state and then header state are chained into one bundle before super stores it;
        // the withSavedInstance calls in onCreate read them back from that bundle.
        Bundle outState = drawer.saveInstanceState(savedInstanceState);
        outState = accountHeader.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        //close the drawer first; otherwise let the video player handle the back press or show the exit dialog
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (fm.jiecao.jcvideoplayer_lib.l.A()) {
            // the video player consumed the back press
        } else {
            // showExitDialog is inherited.
            showExitDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Any exception is caught and dropped without logging, so the pause goes on
            // regardless.
            fm.jiecao.jcvideoplayer_lib.l.w();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tag is inherited, and both codes are logged for every result.
        Logger.info(tag, "requestCode === " + requestCode);
        Logger.info(tag, "resultCode === " + resultCode);
        // Result code 100 switches to the chat room, whose entry identifier is 4L.
        if (resultCode == 100) {
            // requestCode is not checked, so any request that returns 100 makes the switch; the
            // chat room starts with two empty arguments.
            showFragment(ChatRoomFragment.newInstance("", ""));
            titleView.setText(getString(R.string.menu_chat_room));
            drawer.setSelection(4L, false);
        }
    }

    /**
     * Example: for "tom & jerry", Uri.encode leaves the spaces alone and turns the ampersand into
     * "%26", then the spaces become "+", so the path passed with M4U_Url is
     * "search?q=tom+%26+jerry". The true argument puts the fragment in search mode.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        // In search mode later pages add "&sort=key_top&page=N" to this query. The query is
        // percent-encoded, with spaces written as "+".
        showFragment(FilterListFragment.newInstance(settings.get("M4U_Url").toString(), "search?q=" + Uri.encode(s, " ").replaceAll(" ", "+"), true));
        // No drawer entry uses 10000L, so no entry stays selected.
        drawer.setSelection(10000L, false);
        titleView.setText(getString(R.string.menu_search_movies));
        // Returning false lets the SearchView go on with its default action after the results list
        // is shown.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing alone changes nothing; false keeps the SearchView's default handling.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Unlike in onPause, a failure here is printed before it is dropped.
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Back key of the video player: tries the trailer popup once both counters reach their thresholds
    @Override
    public void a() {
        // Returns early if the config map was never read.
        if (settings == null) return;
        // Example: a popup counter of 3 against a value of 3 and a start count of 10 against a
        // number of 5 both pass, so a popup is attempted. The casts unbox, so a missing key
        // throws.
        if (AppPreferences.getShowPopupTrailerComingSoon(this) >= (Integer) settings.get("Admob_Popup_Trailer_Value")) {
            if (AppPreferences.getStartCount(this) >= (Integer) settings.get("Admob_Popup_Trailer_Number")) {
                if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                    // The counter is reset only when a popup was actually shown; a false result
                    // leaves it as it is, so the next back key tries again.
                    AppPreferences.setShowPopupTrailerComingSoon(this, 0);
                }
            }
        }
    }
}
