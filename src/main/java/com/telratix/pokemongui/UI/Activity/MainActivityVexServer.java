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
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen: builds the navigation drawer from config and the start count, opens a trailer list,
 * and sends search queries to the VEX_URL site.
 */
public class MainActivityVexServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n
{
    TextView titleView;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private com.mikepenz.materialdrawer.a_2 accountHeader = null;
    com.mikepenz.materialdrawer.o drawer = null;
    private boolean adShown = false;
    private ArrayList<Object> playList;
    HashMap<String, Object> config;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Every config key read in this class must hold the type it is cast to. A missing key
        // makes the (Integer) or (Boolean) unboxing throw NullPointerException, and any other type
        // throws ClassCastException.
        config = MyApplication.getInstance().getConfig();
        // Registers this activity for the player's back-key callback, which is handled by a() at
        // the end of the class.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);
        // Null when the launching intent carries no PLAY_LIST extra.
        playList = (ArrayList<Object>) getIntent().getSerializableExtra("PLAY_LIST");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The title is shown in titleView instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        accountHeader = new com.mikepenz.materialdrawer.f()
                .a(this)
                .a(true)
                .a(R.drawable.header)
                .a(savedInstanceState)
                .a();

        List menuList = new ArrayList<>();
        // The long passed last to each item is reused elsewhere: 2L for trailer and 4L for chat
        // room are the values passed to drawer.a(..., false) when those screens are opened.
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_trailer)).a(R.drawable.img_trailer)).a(2L));
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_coming_soon)).a(R.drawable.img_coming_soon)).a(6L));
        com.mikepenz.materialdrawer.d.k expFilterByMovie = (com.mikepenz.materialdrawer.d.k) new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_movie_type)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).a(5L).d(false);
        com.mikepenz.materialdrawer.d.a.a_2 latestMovies = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Latest Movies").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(12L);
        com.mikepenz.materialdrawer.d.a.a_2 hdMovies = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("HD Movies").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(8L);
        com.mikepenz.materialdrawer.d.a.a_2 cinemaMovies = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("123 Movies").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(11L);
        expFilterByMovie.a(latestMovies, hdMovies, cinemaMovies);
        menuList.add(expFilterByMovie);

        com.mikepenz.materialdrawer.d.k expFilterByGenre = (com.mikepenz.materialdrawer.d.k) new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_genre)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false);
        // Genre items use 100L to 106L in list order. The year items below use the year itself,
        // e.g. 2018L for "2018", so the two ranges never overlap.
        com.mikepenz.materialdrawer.d.a.a_2 action = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Action").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(100L);
        com.mikepenz.materialdrawer.d.a.a_2 adventure = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Adventure").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(101L);
        com.mikepenz.materialdrawer.d.a.a_2 animation = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Animation").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(102L);
        com.mikepenz.materialdrawer.d.a.a_2 comedy = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Comedy").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(103L);
        com.mikepenz.materialdrawer.d.a.a_2 drama = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Drama").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(104L);
        com.mikepenz.materialdrawer.d.a.a_2 horror = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Horror").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(105L);
        com.mikepenz.materialdrawer.d.a.a_2 sciFi = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Sci-Fi").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(106L);
        expFilterByGenre.a(action, adventure, animation, comedy, drama, horror, sciFi);
        menuList.add(expFilterByGenre);

        com.mikepenz.materialdrawer.d.k expFilterByYear = (com.mikepenz.materialdrawer.d.k) new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_year)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false);
        com.mikepenz.materialdrawer.d.a.a_2 year2018 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2018").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2018L);
        com.mikepenz.materialdrawer.d.a.a_2 year2017 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2017").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2017L);
        com.mikepenz.materialdrawer.d.a.a_2 year2016 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2016").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2016L);
        com.mikepenz.materialdrawer.d.a.a_2 year2015 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2015").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2015L);
        com.mikepenz.materialdrawer.d.a.a_2 year2014 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2014").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2014L);
        com.mikepenz.materialdrawer.d.a.a_2 year2013 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2013").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2013L);
        com.mikepenz.materialdrawer.d.a.a_2 year2012 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2012").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2012L);
        com.mikepenz.materialdrawer.d.a.a_2 year2011 = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("2011").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2011L);
        expFilterByYear.a(year2018, year2017, year2016, year2015, year2014, year2013, year2012, year2011);
        menuList.add(expFilterByYear);

        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_favorite)).a(R.drawable.img_favorite)).a(3L));
        // Checked once per onCreate. With enableDownloadByNumber at 3, the download entry is
        // absent while the start count is 2 and appears on the first creation after the count
        // reaches 3.
        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableDownloadByNumber"))
        {
            menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_download)).a(R.drawable.img_download)).a(13L));
        }

        // Same once-per-creation threshold rule as the download entry, using its own config key.
        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableServerConfigNumber"))
        {
            menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_server)).a(R.drawable.img_server_config)).a(14L));
        }

        menuList.add(new com.mikepenz.materialdrawer.d.ac().a(R.string.communicate));
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_chat_room))).a(4L));

        // Every element added to the raw list must be an a_2 instance, or toArray throws
        // ArrayStoreException.
        com.mikepenz.materialdrawer.d.a.a_2[] menuItems = (com.mikepenz.materialdrawer.d.a.a_2[]) menuList.toArray(new com.mikepenz.materialdrawer.d.a.a_2[menuList.size()]);
        drawer = new com.mikepenz.materialdrawer.t()
                .a(this)
                .a(toolbar)
                .a(true)
                .a(new com.mikepenz.b.a_2())
                .a((com.mikepenz.materialdrawer.a_2) null)
                .a(menuItems)
                .a(new VexDrawerItemListener(this))
                .a(savedInstanceState)
                .b(false)
                .e();
        // Both branches open a trailer list, so the title and selection set below hold either way.
        if ((Boolean) config.get("isUsingTheMovieDBForTrailer"))
        {
            replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
        }
        else
        {
            replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
        }
        titleView.setText(getString(R.string.menu_trailer));
        // 2L is the trailer item's value, so the drawer matches the fragment just shown.
        drawer.a(2L, false);
    }

    /**
     * Keeps a single content fragment, tagged "main". commitAllowingStateLoss lets this run after
     * state has been saved, as can happen from onActivityResult or a search submit, without
     * IllegalStateException. Such a change may be lost if the activity is later restored.
     */
    public void replaceFragment(Fragment newFragment)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_container, newFragment, "main");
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
        // Each returned bundle feeds the next call, and only the last one reaches super, so this
        // order decides what is saved.
        Bundle _outState = drawer.a(outState);
        outState = accountHeader.a(_outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed()
    {
        if (drawer != null && drawer.c())
        {
            drawer.b();
        }
        else
        {
            if(!fm.jiecao.jcvideoplayer_lib.l.A())
                showExitDialog();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try {
            // Any exception from l.w() is dropped so that onPause always completes.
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
        // Only resultCode is checked. Any activity started from here that returns 100 opens the
        // chat room, whatever requestCode it was started with.
        if(resultCode == 100)
        {
            replaceFragment(ChatRoomFragment.newInstance("",""));
            titleView.setText(getString(R.string.menu_chat_room));
            drawer.a(4L,false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // Spaces become +: "star wars" becomes "?s=star+wars". Other reserved characters, such as
        // & or #, are percent-encoded.
        replaceFragment(MovieListFragment4.newInstance(config.get("VEX_URL").toString(), "?s="+Uri.encode(s, " ").replaceAll(" ","+"),true));
        // 10000L is not the value of any item added in onCreate.
        drawer.a(10000L, false);
        titleView.setText(getString(R.string.menu_search_movies));
        // Returning false leaves SearchView free to perform its default action after the query is
        // handled here.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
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

        // Conditions stop at the first false one, so showPopupAd() is called only when config is
        // loaded and both thresholds are met, and the counter resets only if it returns true. E.g.
        // with Value 5 and Number 2, a popup count of 5 and a start count of 2 try the ad; a popup
        // count of 4 does not.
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
        // Same check as in onResume, so leaving the player by the back key gets the same chance of
        // a popup.
        if(config != null
                && AppPreferences.getShowPopupAtMovieScreen(MainActivityVexServer.this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(MainActivityVexServer.this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Number")
                && MyApplication.getInstance().getAdsManager().showRandomPopup())
        {
            AppPreferences.setShowPopupAtMovieScreen(MainActivityVexServer.this, 0);
        }
    }
}
