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
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen for the WATCH_URL site. It has its own drawer items, search URL format and popup
 * counters, and also opens on a trailer list.
 */
public class MainActivityWatchServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n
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
        // throws NullPointerException on unboxing, and any other type throws ClassCastException.
        config = MyApplication.getInstance().getConfig();
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);
        // Null when the launching intent carries no PLAY_LIST extra.
        playList = (ArrayList<Object>) getIntent().getSerializableExtra("PLAY_LIST");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        accountHeader = new com.mikepenz.materialdrawer.f()
                .a(this)
                .a(true)
                .a(R.drawable.header)
                .a(savedInstanceState)
                .a();

        List menuList = new ArrayList<>();
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_trailer)).a(R.drawable.img_trailer)).a(2L));
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_coming_soon)).a(R.drawable.img_coming_soon)).a(6L));
        // 5L goes to this New Release entry, so the movie-type group below is given no value of
        // its own. 9L, not 11L, marks the third type entry.
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a("New Release").a(R.drawable.img_news_feed)).a(5L));
        com.mikepenz.materialdrawer.d.k expFilterByMovie = (com.mikepenz.materialdrawer.d.k) new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_movie_type)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false);
        com.mikepenz.materialdrawer.d.a.a_2 latestMovies = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Newest Movies").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(12L);
        com.mikepenz.materialdrawer.d.a.a_2 hdMovies = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Series Popular").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(8L);
        com.mikepenz.materialdrawer.d.a.a_2 cinemaMovies = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Cinema Movies").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(9L);
        expFilterByMovie.a(latestMovies, hdMovies, cinemaMovies);
        menuList.add(expFilterByMovie);

        com.mikepenz.materialdrawer.d.k expFilterByGenre = (com.mikepenz.materialdrawer.d.k) new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_genre)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false);
        // Genre values run from 100L to 108L in list order. Drama has 102L and Animation 103L, the
        // reverse of MainActivityVexServer, so one value names different genres in the two
        // activities.
        com.mikepenz.materialdrawer.d.a.a_2 action = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Action").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(100L);
        com.mikepenz.materialdrawer.d.a.a_2 adventure = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Adventure").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(101L);
        com.mikepenz.materialdrawer.d.a.a_2 drama = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Drama").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(102L);
        com.mikepenz.materialdrawer.d.a.a_2 animation = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Animation").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(103L);
        com.mikepenz.materialdrawer.d.a.a_2 comedy = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Comedy").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(104L);
        com.mikepenz.materialdrawer.d.a.a_2 crime = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Crime").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(105L);
        com.mikepenz.materialdrawer.d.a.a_2 thriller = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Thriller").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(106L);
        com.mikepenz.materialdrawer.d.a.a_2 horror = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("Horror").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(107L);
        com.mikepenz.materialdrawer.d.a.a_2 war = (com.mikepenz.materialdrawer.d.a.a_2) new com.mikepenz.materialdrawer.d.ab().a("War").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(108L);

        expFilterByGenre.a(action, adventure, drama, animation, comedy, crime, thriller, horror, war);
        menuList.add(expFilterByGenre);
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_favorite)).a(R.drawable.img_favorite)).a(3L));

        // Checked once per onCreate. The entry appears on the first creation after the start count
        // reaches enableDownloadByNumber.
        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableDownloadByNumber"))
        {
            menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_download)).a(R.drawable.img_download)).a(13L));
        }

        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableServerConfigNumber"))
        {
            menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_server)).a(R.drawable.img_server_config)).a(14L));
        }
        menuList.add(new com.mikepenz.materialdrawer.d.ac().a(R.string.communicate));
        menuList.add(((com.mikepenz.materialdrawer.d.u) new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_chat_room))).a(4L));

        com.mikepenz.materialdrawer.d.a.a_2[] menuItems = (com.mikepenz.materialdrawer.d.a.a_2[]) menuList.toArray(new com.mikepenz.materialdrawer.d.a.a_2[menuList.size()]);
        drawer = new com.mikepenz.materialdrawer.t()
                .a(this)
                .a(toolbar)
                .a(true)
                .a(new com.mikepenz.b.a_2())
                .a((com.mikepenz.materialdrawer.a_2) null)
                .a(menuItems)
                .a(new WatchDrawerItemListener(this))
                .a(savedInstanceState)
                .b(false)
                .e();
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
     * Keeps a single content fragment, tagged "main". commitAllowingStateLoss allows the commit
     * after state is saved, e.g. from onActivityResult, without IllegalStateException; the change
     * may be lost on restore.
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
        // Each returned bundle feeds the next call, and only the last one reaches super, so the
        // order matters.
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
        // Only resultCode is checked. Any started activity returning 100 opens the chat room,
        // regardless of requestCode.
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
        // "star wars" becomes "/search.html?keyword=star%20wars". Reserved characters are
        // percent-encoded as well.
        replaceFragment(MovieListFragment5.newInstance(config.get("WATCH_URL").toString(), "/search.html?keyword="+Uri.encode(s),true));
        // 10000L is not the value of any item added in onCreate.
        drawer.a(10000L, false);
        titleView.setText(getString(R.string.menu_search_movies));
        // Returning false leaves SearchView free to perform its default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        return false;
    }

    @Override
    protected void onResume() {
        // No popup check runs here. In this class the only popup attempt is in the back-key
        // callback a().
        super.onResume();
        try {
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Back key callback of the video player: resets the popup counter once the ad has been shown
    @Override
    public void a() {

        // Uses the trailer/coming-soon counter and its two config keys, not the movie-detail ones.
        // showPopupAd() is reached only when both thresholds are met, and the counter resets only
        // if it returns true.
        if(config != null
                && AppPreferences.getShowPopupTrailerComingSoon(MainActivityWatchServer.this) >= (Integer) config.get("Admob_Popup_Trailer_Value")
                && AppPreferences.getStartCount(MainActivityWatchServer.this) >= (Integer) config.get("Admob_Popup_Trailer_Number")
                && MyApplication.getInstance().getAdsManager().showRandomPopup())
        {
            AppPreferences.setShowPopupTrailerComingSoon(MainActivityWatchServer.this, 0);
        }
    }
}
