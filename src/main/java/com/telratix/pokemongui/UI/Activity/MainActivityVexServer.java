/*
 * Builds the main screen: a toolbar with a search action, a navigation drawer of numbered items,
 * and one fragment slot that replaceFragment swaps. onCreate must run before the other callbacks.
 * It loads the shared config map, builds the drawer and shows a trailer list. The download and
 * server items are added only once the launch count reaches thresholds in the config. A submitted
 * search, or an activity result of 100, changes the content by the same three steps: replace the
 * fragment, set the toolbar title and mark a drawer identifier. onResume and a() both use the same
 * config keys and preference counter to decide whether to try a popup ad.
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
import com.telratix.pokemongui.UI.Fragment.MovieListFragment4;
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

public class MainActivityVexServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n
{
    /**
     * Title view inside the toolbar. The action bar's own title is hidden, so every content change
     * has to set this text.
     */
    TextView titleView;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private AccountHeader accountHeader = null;
    /**
     * Null until onCreate builds it. onBackPressed checks for null; the other callbacks assume
     * onCreate has already run.
     */
    Drawer drawer = null;
    private boolean adShown = false;
    private ArrayList<Object> playList;
    /**
     * Config map from MyApplication. Each read casts the value by key to Integer, Boolean or
     * String, so every key used here must hold that type.
     */
    HashMap<String, Object> config;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loaded before the drawer is built, because the item gating and the first fragment choice
        // both read it.
        config = MyApplication.getInstance().getConfig();
        // Registers this activity with the static l as its n implementation, which is why a() is
        // overridden below.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);
        // Null when the launching intent carries no "PLAY_LIST" extra.
        playList = (ArrayList<Object>) getIntent().getSerializableExtra("PLAY_LIST");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // setSupportActionBar must come first; before it, getSupportActionBar returns null and the
        // next line would throw.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Passing savedInstanceState lets the header restore the state saved in
        // onSaveInstanceState.
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.header)
                .withSavedInstance(savedInstanceState)
                .build();

        List menuList = new ArrayList<>();
        // The long passed last to each item is reused elsewhere: 2L for trailer and 4L for chat
        // room are the values passed to drawer.setSelection(..., false) when those screens are opened.
        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_trailer)).withIcon(R.drawable.img_trailer).withIdentifier(2L));
        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_coming_soon)).withIcon(R.drawable.img_coming_soon).withIdentifier(6L));
        // Not selectable, so a tap expands or collapses its sub-items instead of becoming the
        // selected entry.
        ExpandableDrawerItem expFilterByMovie = new ExpandableDrawerItem().withName(getString(R.string.filter_by_movie_type)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withIdentifier(5L).withSelectable(false);
        SecondaryDrawerItem latestMovies = new SecondaryDrawerItem().withName("Latest Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(12L);
        SecondaryDrawerItem hdMovies = new SecondaryDrawerItem().withName("HD Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(8L);
        SecondaryDrawerItem cinemaMovies = new SecondaryDrawerItem().withName("123 Movies").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(11L);
        expFilterByMovie.withSubItems(latestMovies, hdMovies, cinemaMovies);
        menuList.add(expFilterByMovie);

        ExpandableDrawerItem expFilterByGenre = new ExpandableDrawerItem().withName(getString(R.string.filter_by_genre)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false);
        // Genre entries use identifiers 100 to 106 in list order, so 102 here is Animation.
        SecondaryDrawerItem action = new SecondaryDrawerItem().withName("Action").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(100L);
        SecondaryDrawerItem adventure = new SecondaryDrawerItem().withName("Adventure").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(101L);
        SecondaryDrawerItem animation = new SecondaryDrawerItem().withName("Animation").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(102L);
        SecondaryDrawerItem comedy = new SecondaryDrawerItem().withName("Comedy").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(103L);
        SecondaryDrawerItem drama = new SecondaryDrawerItem().withName("Drama").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(104L);
        SecondaryDrawerItem horror = new SecondaryDrawerItem().withName("Horror").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(105L);
        SecondaryDrawerItem sciFi = new SecondaryDrawerItem().withName("Sci-Fi").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(106L);
        expFilterByGenre.withSubItems(action, adventure, animation, comedy, drama, horror, sciFi);
        menuList.add(expFilterByGenre);

        ExpandableDrawerItem expFilterByYear = new ExpandableDrawerItem().withName(getString(R.string.filter_by_year)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false);
        // Each year entry uses the year itself as its identifier, e.g. 2018L for "2018".
        SecondaryDrawerItem year2018 = new SecondaryDrawerItem().withName("2018").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2018L);
        SecondaryDrawerItem year2017 = new SecondaryDrawerItem().withName("2017").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2017L);
        SecondaryDrawerItem year2016 = new SecondaryDrawerItem().withName("2016").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2016L);
        SecondaryDrawerItem year2015 = new SecondaryDrawerItem().withName("2015").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2015L);
        SecondaryDrawerItem year2014 = new SecondaryDrawerItem().withName("2014").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2014L);
        SecondaryDrawerItem year2013 = new SecondaryDrawerItem().withName("2013").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2013L);
        SecondaryDrawerItem year2012 = new SecondaryDrawerItem().withName("2012").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2012L);
        SecondaryDrawerItem year2011 = new SecondaryDrawerItem().withName("2011").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2011L);
        expFilterByYear.withSubItems(year2018, year2017, year2016, year2015, year2014, year2013, year2012, year2011);
        menuList.add(expFilterByYear);

        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_favorite)).withIcon(R.drawable.img_favorite).withIdentifier(3L));
        // The stored start count is compared with a config threshold, which must be an Integer.
        // For example, with a threshold of 3 the item first appears at count 3. The list is built
        // only here, so a threshold crossed while the activity runs takes effect on the next
        // onCreate.
        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableDownloadByNumber"))
        {
            menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_download)).withIcon(R.drawable.img_download).withIdentifier(13L));
        }

        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableServerConfigNumber"))
        {
            menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_server)).withIcon(R.drawable.img_server_config).withIdentifier(14L));
        }

        // A titled section divider that separates the chat entry from the items above it.
        menuList.add(new SectionDrawerItem().withName(R.string.communicate));
        menuList.add(new PrimaryDrawerItem().withName(getString(R.string.menu_chat_room)).withIdentifier(4L));

        // Every element added to the raw list must be an IDrawerItem, or toArray throws
        // ArrayStoreException.
        IDrawerItem[] menuItems = (IDrawerItem[]) menuList.toArray(new IDrawerItem[menuList.size()]);
        // Stable ids ask the list to key rows by item identifier. The saved instance lets the
        // drawer restore its selection. Passing false for first launch keeps the drawer closed
        // when the app first opens.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withItemAnimator(new com.mikepenz.b.a_2())
                .withAccountHeader((AccountHeader) null)
                .addDrawerItems(menuItems)
                .withOnDrawerItemClickListener(new VexDrawerItemListener(this))
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .build();
        // The config must hold a Boolean under this key. True selects NewTrailerFragment with the
        // "/now_playing" path; false selects TrailerFragment with no path.
        if ((Boolean) config.get("isUsingTheMovieDBForTrailer"))
        {
            replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
        }
        else
        {
            replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
        }
        titleView.setText(getString(R.string.menu_trailer));
        // Marks the trailer entry without firing the click listener, because the fragment is
        // already placed above.
        drawer.setSelection(2L, false);
    }

    /**
     * Replaces whatever is in frame_container under the tag "main". Nothing is added to the back
     * stack, so Back never restores the earlier fragment.
     */
    public void replaceFragment(Fragment newFragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, newFragment, "main");
        // Unlike commit(), this does not throw if state has already been saved, for example when a
        // result arrives. The change may then be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates main_menu and attaches this activity as the query listener of the search item's
        // action view; returning true makes the menu show.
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
        // The drawer writes into outState and returns the bundle. The header adds its state to
        // that bundle, and the combined result goes to super.
        Bundle _outState = drawer.saveInstanceState(outState);
        outState = accountHeader.saveInstanceState(_outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // An open drawer takes the Back press first and is only closed.
        if (drawer != null && drawer.isDrawerOpen())
        {
            drawer.closeDrawer();
        }
        else
        {
            // The exit dialog appears only when the static l.A() returns false.
            // super.onBackPressed is never called, so Back alone does not finish this activity.
            if(!fm.jiecao.jcvideoplayer_lib.l.A())
                showExitDialog();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try {
            // Any exception from the static l.w() is caught and dropped, so onPause always
            // completes.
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
        // The request code is only logged; any request that returns result code 100 switches to
        // the chat room and marks drawer item 4.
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
        // Spaces become +: "star wars" becomes "?s=star+wars". Other reserved characters, such as
        // & or #, are percent-encoded.
        replaceFragment(MovieListFragment4.newInstance(config.get("VEX_URL").toString(), "?s="+Uri.encode(s, " ").replaceAll(" ","+"),true));
        // No drawer item shown here has identifier 10000. Selecting it without firing the listener
        // keeps the search results from being tied to a menu entry.
        drawer.setSelection(10000L, false);
        titleView.setText(getString(R.string.menu_search_movies));
        // Returning false leaves the SearchView free to run its default handling after the
        // fragment swap.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // Typing does nothing; only a submitted query triggers a search.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All four conditions must hold, checked left to right. For example, with a detail value
        // of 3 and a detail number of 5, a stored counter of 3 and a start count of 5 lead to a
        // showRandomPopup call. The counter goes back to 0 only when that call returns true, so a
        // popup that is not shown leaves the counter as it is.
        if(config != null
                && AppPreferences.getShowPopupAtMovieScreen(MainActivityVexServer.this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(MainActivityVexServer.this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Number")
                && MyApplication.getInstance().getAdsManager().showRandomPopup())
        {
            AppPreferences.setShowPopupAtMovieScreen(MainActivityVexServer.this, 0);
        }
    }

    // Back key callback of the video player: resets the popup counter once the ad has been shown
    @Override
    public void a() {
        // Same gate and reset as onResume, using the movie-detail counter and config keys.
        if(config != null
                && AppPreferences.getShowPopupAtMovieScreen(MainActivityVexServer.this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(MainActivityVexServer.this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Number")
                && MyApplication.getInstance().getAdsManager().showRandomPopup())
        {
            AppPreferences.setShowPopupAtMovieScreen(MainActivityVexServer.this, 0);
        }
    }
}
