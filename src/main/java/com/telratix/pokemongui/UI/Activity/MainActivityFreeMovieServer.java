/*
 * Hosts the main screen: onCreate reads the shared config map, builds a navigation drawer whose
 * item identifiers stand for sections and movie filters, and shows a trailer fragment in
 * frame_container. Every later screen change goes through replaceFragment, whether it comes from a
 * drawer click handled by FreeMovieDrawerListener, a submitted search, or an activity result of
 * 100. Each of these paths also sets the custom toolbar title and the drawer selection. The config
 * map is read again at search time and in a(), where AppPreferences counters are checked against
 * config thresholds before a popup is requested from the ads manager.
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
import com.telratix.pokemongui.UI.Fragment.MovieListFragment2;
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

public class MainActivityFreeMovieServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n {

    private AccountHeader accountHeader = null;
    /**
     * Null until onCreate builds it. onBackPressed checks for null, but onSaveInstanceState,
     * onActivityResult and onQueryTextSubmit use it directly, so they rely on onCreate having run
     * first.
     */
    Drawer drawer = null;

    private ArrayList<Object> playList;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    /**
     * Custom title view inside the toolbar. The built-in title is turned off in onCreate, so every
     * section change writes its name here instead.
     */
    TextView toolbarTitle;
    private boolean adShown = false;
    /**
     * Config map from MyApplication, read in onCreate, onQueryTextSubmit and a(). The keys cast to
     * Integer or Boolean must be present with those types, because unboxing a missing value throws
     * a NullPointerException.
     */
    HashMap<String, Object> settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settings = MyApplication.getInstance().getConfig();

        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);

        playList = (ArrayList) getIntent().getSerializableExtra("PLAY_LIST");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        // Hidden so that only toolbarTitle shows a title, and the two cannot show different text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Passing savedInstanceState lets the header restore what onSaveInstanceState stored
        // through accountHeader.saveInstanceState.
        accountHeader = new AccountHeaderBuilder()
                .withActivity(this)
                .withTranslucentStatusBar(true)
                .withHeaderBackground(R.drawable.header)
                .withSavedInstance(savedInstanceState)
                .build();

        // Drawer identifiers are the values that reach the click listener and setSelection.
        // Sections are 2, 6, 3, 13, 14 and 4; movie types are 8 to 12; genres are 100 to 110; each
        // year uses the year itself, such as 2015; countries are 1000 to 1007.
        List<IDrawerItem> listItem = new ArrayList<>();
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_trailer)).withIcon(R.drawable.img_trailer).withIdentifier(2L));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_coming_soon)).withIcon(R.drawable.img_coming_soon).withIdentifier(6L));
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_movie_type)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withIdentifier(5L).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("Latest Movie").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(12L),
                new SecondaryDrawerItem().withName("TV Series").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(8L),
                new SecondaryDrawerItem().withName("TOP IMDB").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(9L),
                new SecondaryDrawerItem().withName("Featured").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(10L)));
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_genre)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("Action").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(100L),
                new SecondaryDrawerItem().withName("Comedy").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(101L),
                new SecondaryDrawerItem().withName("Adventure").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(102L),
                new SecondaryDrawerItem().withName("Animation").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(103L),
                new SecondaryDrawerItem().withName("Thriller").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(104L),
                new SecondaryDrawerItem().withName("Horror").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(105L),
                new SecondaryDrawerItem().withName("Fantasy").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(106L),
                new SecondaryDrawerItem().withName("Musical").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(107L),
                new SecondaryDrawerItem().withName("Sci-Fi").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(108L),
                new SecondaryDrawerItem().withName("War").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(109L),
                new SecondaryDrawerItem().withName("Drama").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(110L)));
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_year)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("2017").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2017L),
                new SecondaryDrawerItem().withName("2016").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2016L),
                new SecondaryDrawerItem().withName("2015").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2015L),
                new SecondaryDrawerItem().withName("2014").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2014L),
                new SecondaryDrawerItem().withName("2013").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2013L),
                new SecondaryDrawerItem().withName("2012").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2012L),
                new SecondaryDrawerItem().withName("2011").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2011L),
                new SecondaryDrawerItem().withName("2010").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(2010L)));
        listItem.add(new ExpandableDrawerItem().withName(getString(R.string.filter_by_country)).withLevel(3).withIcon(GoogleMaterial.Icon.gmd_movie).withSelectable(false).withSubItems(
                new SecondaryDrawerItem().withName("United States").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1000L),
                new SecondaryDrawerItem().withName("United Kingdom").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1001L),
                new SecondaryDrawerItem().withName("Australia").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1002L),
                new SecondaryDrawerItem().withName("Korea").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1003L),
                new SecondaryDrawerItem().withName("Canada").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1004L),
                new SecondaryDrawerItem().withName("India").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1005L),
                new SecondaryDrawerItem().withName("Thailand").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1006L),
                new SecondaryDrawerItem().withName("Japan").withLevel(5).withIcon(GoogleMaterial.Icon.gmd_movie_creation).withIdentifier(1007L)));


        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_favorite)).withIcon(R.drawable.img_favorite).withIdentifier(3L));

        // The download item appears only once the stored start count reaches the configured
        // number. For example, with enableDownloadByNumber at 3, a start count of 2 leaves it out
        // and 3 adds it. The check runs only when onCreate runs.
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableDownloadByNumber")) {
            listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_download)).withIcon(R.drawable.img_download).withIdentifier(13L));
        }
        // The server item is gated the same way, by its own threshold enableServerConfigNumber.
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableServerConfigNumber")) {
            listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_server)).withIcon(R.drawable.img_server_config).withIdentifier(14L));
        }
        listItem.add(new SectionDrawerItem().withName(R.string.communicate));
        listItem.add(new PrimaryDrawerItem().withName(getString(R.string.menu_chat_room)).withIdentifier(4L));
        // The list is copied into an array sized to the list, because addDrawerItems is given an
        // IDrawerItem array.
        IDrawerItem[] item = listItem.toArray(new IDrawerItem[listItem.size()]);

        //create the drawer and remember the `Drawer` result object
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withHasStableIds(true)
                .withItemAnimator(new com.mikepenz.b.a_2())
                .withAccountHeader((AccountHeader) null)
                .addDrawerItems(item)
                .withOnDrawerItemClickListener(new FreeMovieDrawerListener(MainActivityFreeMovieServer.this))
                .withSavedInstance(savedInstanceState)
                .withShowDrawerOnFirstLaunch(false)
                .build();

        //Default load Trailer fragment
        if ((Boolean) settings.get("isUsingTheMovieDBForTrailer")) {
            // The starting trailer fragment is chosen by the config flag, so that key must hold a
            // Boolean.
            replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
        } else {
            replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
        }
        toolbarTitle.setText(getString(R.string.menu_trailer));
        // Highlights the trailer item, identifier 2, with fireOnClick false. This keeps the click
        // listener from replacing the fragment that was just loaded.
        drawer.setSelection(2L, false);
    }


    public void replaceFragment(Fragment fragment) {
        // Every fragment is given the same tag. Nothing is added to the back stack, so the
        // replaced fragment is dropped and Back never returns to it.
        String backStateName = "main";

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        ft.replace(R.id.frame_container, fragment, backStateName);
        // Allowing state loss lets this run after the state is saved, for example from
        // onActivityResult or from a search submit. The cost is that such a change may not be
        // restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        // The search menu item's action view must be a support SearchView for this cast to work.
        // Submits then reach onQueryTextSubmit.
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // add the values which need to be saved from the drawer to the bundle
        Bundle outState = drawer.saveInstanceState(savedInstanceState);
        // add the values which need to be saved from the accountHeader to the bundle
        outState = accountHeader.saveInstanceState(outState);
        // The drawer state and then the header state are added to the same bundle before super
        // saves it. onCreate gives this bundle back to both builders.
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
            // Reached only when the drawer is closed and the player call above returned false.
            showExitDialog();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception here is dropped, so the pause completes without it.
        try {
            fm.jiecao.jcvideoplayer_lib.l.w();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(tag, "requestCode === " + requestCode);
        Logger.info(tag, "resultCode === " + resultCode);
        // A result code of 100, whatever the request code, switches the screen to the chat room.
        if (resultCode == 100) {
            replaceFragment(ChatRoomFragment.newInstance("", ""));
            toolbarTitle.setText(getString(R.string.menu_chat_room));
            // Identifier 4 is the chat room item. Passing false keeps the drawer listener from
            // loading the fragment a second time.
            drawer.setSelection(4L, false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Spaces are replaced. For example, "star wars" becomes "search/star+wars.html", and
        // other reserved or non-ASCII characters are percent-encoded.
        replaceFragment(MovieListFragment2.newInstance(settings.get("Free_Movie_Url").toString(), "search/" + Uri.encode(s, " ").replaceAll(" ", "+") + ".html", true));
        // No drawer item built in onCreate has identifier 10000, so this highlights none of the
        // items listed there.
        drawer.setSelection(10000L, false);
        toolbarTitle.setText(getString(R.string.menu_search_movies));
        // Returning false tells the SearchView the query was not fully handled, so it carries out
        // its default submit action as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing alone triggers nothing. Only a submit loads results.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A failure here is only printed, so the activity still resumes.
        try {
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a() {
        // Returns early while settings is still null, so the threshold lookups below never run
        // before onCreate has loaded the config.
        if (settings == null) return;
        // Both counters must reach their thresholds before a popup is attempted. For example, with
        // Admob_Popup_Trailer_Value at 3 and Admob_Popup_Trailer_Number at 2, a popup counter of 3
        // and a start count of 2 pass both checks.
        if (AppPreferences.getShowPopupTrailerComingSoon(this) >= (Integer) settings.get("Admob_Popup_Trailer_Value")) {
            if (AppPreferences.getStartCount(this) >= (Integer) settings.get("Admob_Popup_Trailer_Number")) {

                // Start Adv
                if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                    // The counter is reset only when showRandomPopup reports true. If no popup was
                    // shown, the count is kept and the next call tries again.
                    AppPreferences.setShowPopupTrailerComingSoon(this, 0);
                }
            }
        }
    }
}
