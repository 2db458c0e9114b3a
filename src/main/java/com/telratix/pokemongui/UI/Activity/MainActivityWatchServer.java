/*
 * Main screen for the WATCH_URL source: a toolbar with search, a navigation drawer of numbered
 * items, and one fragment slot swapped by replaceFragment. onCreate loads the config and builds
 * the drawer, gating the download and server items on the launch count, then shows a trailer list.
 * This screen has a "New Release" entry and a nine-genre filter but no year filter. Searches go to
 * MovieListFragment5. A result code of 100 opens the chat room. onResume makes no popup check; the
 * popup check runs only in a(), using the trailer counter.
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
import com.telratix.pokemongui.UI.Fragment.MovieListFragment5;
import com.telratix.pokemongui.UI.Fragment.NewTrailerFragment;
import com.telratix.pokemongui.UI.Fragment.TrailerFragment;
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

public class MainActivityWatchServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n
{
    /**
     * The toolbar's own title view; the action bar title is hidden, so every content change sets
     * this text.
     */
    TextView titleView;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private AccountHeader accountHeader = null;
    /**
     * Null until onCreate builds it; only onBackPressed checks for null.
     */
    Drawer drawer = null;
    private boolean adShown = false;
    private ArrayList<Object> playList;
    /**
     * Shared config map from MyApplication; each read casts a value by key, so the stored types
     * must match those casts.
     */
    HashMap<String, Object> config;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loaded first because both the drawer gating and the first fragment choice read it.
        config = MyApplication.getInstance().getConfig();
        // Registers this activity with the static l as its n implementation; a() below is the
        // override.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);
        playList = (ArrayList<Object>) getIntent().getSerializableExtra("PLAY_LIST");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Must come before getSupportActionBar, which returns null until a toolbar is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.header)
                .withSavedInstance(savedInstanceState)
                .build();

        List menuList = new ArrayList<>();
        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_trailer)).withIcon(R.drawable.img_trailer).withIdentifier(2L));
        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_coming_soon)).withIcon(R.drawable.img_coming_soon).withIdentifier(6L));
        // Identifier 5 belongs to this entry here. The movie-type group below has no identifier of
        // its own.
        menuList.add(new PrimaryDrawerItem().withName("New Release").withIcon(R.drawable.img_news_feed).withIdentifier(5L));
        // Not selectable, so tapping it only expands its three sub-items.
        ExpandableDrawerItem expFilterByMovie = new ExpandableDrawerItem().withName(getString(R.string.filter_by_movie_type)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false);
        SecondaryDrawerItem latestMovies = new SecondaryDrawerItem().withName("Newest Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(12L);
        SecondaryDrawerItem hdMovies = new SecondaryDrawerItem().withName("Series Popular").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(8L);
        // Cinema Movies uses 9 here, while the Vex screen uses 11 for its third sub-item.
        SecondaryDrawerItem cinemaMovies = new SecondaryDrawerItem().withName("Cinema Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(9L);
        expFilterByMovie.withSubItems(latestMovies, hdMovies, cinemaMovies);
        menuList.add(expFilterByMovie);

        ExpandableDrawerItem expFilterByGenre = new ExpandableDrawerItem().withName(getString(R.string.filter_by_genre)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false);
        // Genre identifiers run from 100 to 108 in the order listed, so 102 is Drama here but
        // Animation in the Vex screen.
        SecondaryDrawerItem action = new SecondaryDrawerItem().withName("Action").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(100L);
        SecondaryDrawerItem adventure = new SecondaryDrawerItem().withName("Adventure").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(101L);
        SecondaryDrawerItem drama = new SecondaryDrawerItem().withName("Drama").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(102L);
        SecondaryDrawerItem animation = new SecondaryDrawerItem().withName("Animation").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(103L);
        SecondaryDrawerItem comedy = new SecondaryDrawerItem().withName("Comedy").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(104L);
        SecondaryDrawerItem crime = new SecondaryDrawerItem().withName("Crime").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(105L);
        SecondaryDrawerItem thriller = new SecondaryDrawerItem().withName("Thriller").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(106L);
        SecondaryDrawerItem horror = new SecondaryDrawerItem().withName("Horror").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(107L);
        SecondaryDrawerItem war = new SecondaryDrawerItem().withName("War").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(108L);

        expFilterByGenre.withSubItems(action, adventure, drama, animation, comedy, crime, thriller, horror, war);
        menuList.add(expFilterByGenre);
        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_favorite)).withIcon(R.drawable.img_favorite).withIdentifier(3L));

        // Shown once the stored start count reaches the Integer threshold. With a threshold of 2,
        // for example, a count of 2 or more adds the item. The check runs only while onCreate
        // builds the list.
        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableDownloadByNumber"))
        {
            menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_download)).withIcon(R.drawable.img_download).withIdentifier(13L));
        }

        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableServerConfigNumber"))
        {
            menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_server)).withIcon(R.drawable.img_server_config).withIdentifier(14L));
        }
        menuList.add(new SectionDrawerItem().withName(R.string.communicate));
        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_chat_room)).withIdentifier(4L));

        // Every entry added above is an IDrawerItem, so the typed array can hold all of them.
        IDrawerItem[] menuItems = (IDrawerItem[]) menuList.toArray(new IDrawerItem[menuList.size()]);
        // Restores the saved selection from savedInstanceState and keeps the drawer closed on
        // first launch. Clicks go to WatchDrawerItemListener.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withItemAnimator(new com.mikepenz.b.a_2())
                .withAccountHeader((AccountHeader) null)
                .addDrawerItems(menuItems)
                .withOnDrawerItemClickListener(new WatchDrawerItemListener(this))
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .build();
        // The config must hold a Boolean under this key. True selects NewTrailerFragment with
        // "/now_playing"; false selects TrailerFragment with no path.
        if ((Boolean) config.get("isUsingTheMovieDBForTrailer"))
        {
            replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
        }
        else
        {
            replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
        }
        titleView.setText(getString(R.string.menu_trailer));
        // Marks the trailer entry without firing the click listener, since its fragment is already
        // in place.
        drawer.setSelection(2L, false);
    }

    /**
     * Swaps the content of frame_container under the tag "main" without using the back stack.
     */
    public void replaceFragment(Fragment newFragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, newFragment, "main");
        // Tolerates running after state has been saved; the swap may be dropped if the activity is
        // then restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The drawer and header states are chained into one bundle before super saves it.
        Bundle _outState = drawer.saveInstanceState(outState);
        outState = accountHeader.saveInstanceState(_outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer and does nothing else.
        if (drawer != null && drawer.isDrawerOpen())
        {
            drawer.closeDrawer();
        }
        else
        {
            // Only when the static l.A() returns false is the exit dialog shown. The activity is
            // never finished from here directly.
            if(!fm.jiecao.jcvideoplayer_lib.l.A())
                showExitDialog();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try {
            // Exceptions from the static l.w() are ignored so onPause always completes.
            fm.jiecao.jcvideoplayer_lib.l.w();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(tag,"requestCode === "+requestCode);
        Logger.info(tag,"resultCode === "+resultCode);
        // The request code is only logged; result code 100 from any request opens the chat room
        // fragment and marks drawer item 4.
        if(resultCode == 100)
        {
            replaceFragment(ChatRoomFragment.newInstance("",""));
            titleView.setText(getString(R.string.menu_chat_room));
            drawer.setSelection(4L,false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // "star wars" becomes "/search.html?keyword=star%20wars". Reserved characters are
        // percent-encoded as well.
        replaceFragment(MovieListFragment5.newInstance(config.get("WATCH_URL").toString(), "/search.html?keyword="+Uri.encode(s),true));
        // No item shown carries identifier 10000, and false keeps the click listener from running.
        drawer.setSelection(10000L, false);
        titleView.setText(getString(R.string.menu_search_movies));
        // False lets the SearchView run its default handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Text changes are ignored; only submission searches.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A failure in the static l.x() is printed and onResume carries on.
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Back key callback of the video player: resets the popup counter once the ad has been shown
    @Override
    public void a() {

        // Uses the trailer counter and trailer config keys, not the movie-detail ones used by the
        // Vex screen. All four checks must pass in order. With a value of 2 and a number of 4, for
        // example, a counter of 2 and a start count of 4 lead to a showRandomPopup call, and the
        // counter drops to 0 only if that call returns true.
        if(config != null
                && AppPreferences.getShowPopupTrailerComingSoon(MainActivityWatchServer.this) >= (Integer) config.get("Admob_Popup_Trailer_Value")
                && AppPreferences.getStartCount(MainActivityWatchServer.this) >= (Integer) config.get("Admob_Popup_Trailer_Number")
                && MyApplication.getInstance().getAdsManager().showRandomPopup())
        {
            AppPreferences.setShowPopupTrailerComingSoon(MainActivityWatchServer.this, 0);
        }
    }
}
