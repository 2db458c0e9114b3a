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
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivityFreeMovieServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n {

    private com.mikepenz.materialdrawer.a_2 accountHeader = null;
    com.mikepenz.materialdrawer.o drawer = null;

    private ArrayList<Object> playList;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    TextView toolbarTitle;
    private boolean adShown = false;
    HashMap<String, Object> settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settings = MyApplication.getInstance().getConfig();

        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);

        // This is null when the intent carries no "PLAY_LIST" extra.
        playList = (ArrayList) getIntent().getSerializableExtra("PLAY_LIST");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbarTitle shows the section name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        accountHeader = new com.mikepenz.materialdrawer.f()
                .a(this)
                .a(true)
                .a(R.drawable.header)
                .a(savedInstanceState)
                .a();

        List<com.mikepenz.materialdrawer.d.a.a_2> listItem = new ArrayList<>();
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_trailer)).a(R.drawable.img_trailer).a(2L));
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_coming_soon)).a(R.drawable.img_coming_soon).a(6L));
        // Each entry has a distinct long identifier: 12, 8, 9 and 10 for types, 100 to 110 for
        // genres, the year itself for years, and 1000 to 1007 for countries. Other code refers to
        // entries by these numbers (2L, 4L), so those places must change together with them.
        listItem.add(new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_movie_type)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).a(5L).d(false).a(
                new com.mikepenz.materialdrawer.d.ab().a("Latest Movie").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(12L),
                new com.mikepenz.materialdrawer.d.ab().a("TV Series").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(8L),
                new com.mikepenz.materialdrawer.d.ab().a("TOP IMDB").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(9L),
                new com.mikepenz.materialdrawer.d.ab().a("Featured").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(10L)));
        listItem.add(new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_genre)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false).a(
                new com.mikepenz.materialdrawer.d.ab().a("Action").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(100L),
                new com.mikepenz.materialdrawer.d.ab().a("Comedy").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(101L),
                new com.mikepenz.materialdrawer.d.ab().a("Adventure").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(102L),
                new com.mikepenz.materialdrawer.d.ab().a("Animation").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(103L),
                new com.mikepenz.materialdrawer.d.ab().a("Thriller").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(104L),
                new com.mikepenz.materialdrawer.d.ab().a("Horror").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(105L),
                new com.mikepenz.materialdrawer.d.ab().a("Fantasy").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(106L),
                new com.mikepenz.materialdrawer.d.ab().a("Musical").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(107L),
                new com.mikepenz.materialdrawer.d.ab().a("Sci-Fi").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(108L),
                new com.mikepenz.materialdrawer.d.ab().a("War").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(109L),
                new com.mikepenz.materialdrawer.d.ab().a("Drama").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(110L)));
        // Year identifiers equal the year, so "2015" maps to 2015L, which stays clear of the genre
        // and country ranges.
        listItem.add(new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_year)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false).a(
                new com.mikepenz.materialdrawer.d.ab().a("2017").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2017L),
                new com.mikepenz.materialdrawer.d.ab().a("2016").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2016L),
                new com.mikepenz.materialdrawer.d.ab().a("2015").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2015L),
                new com.mikepenz.materialdrawer.d.ab().a("2014").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2014L),
                new com.mikepenz.materialdrawer.d.ab().a("2013").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2013L),
                new com.mikepenz.materialdrawer.d.ab().a("2012").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2012L),
                new com.mikepenz.materialdrawer.d.ab().a("2011").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2011L),
                new com.mikepenz.materialdrawer.d.ab().a("2010").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(2010L)));
        listItem.add(new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_country)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false).a(
                new com.mikepenz.materialdrawer.d.ab().a("United States").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1000L),
                new com.mikepenz.materialdrawer.d.ab().a("United Kingdom").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1001L),
                new com.mikepenz.materialdrawer.d.ab().a("Australia").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1002L),
                new com.mikepenz.materialdrawer.d.ab().a("Korea").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1003L),
                new com.mikepenz.materialdrawer.d.ab().a("Canada").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1004L),
                new com.mikepenz.materialdrawer.d.ab().a("India").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1005L),
                new com.mikepenz.materialdrawer.d.ab().a("Thailand").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1006L),
                new com.mikepenz.materialdrawer.d.ab().a("Japan").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1007L)));


        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_favorite)).a(R.drawable.img_favorite).a(3L));

        // The start count is compared with a threshold from the settings map, which is read once
        // per onCreate. An entry therefore appears only when the activity is next created after
        // the count reaches it. For example, with a threshold of 3, the entry is listed once
        // getStartCount returns 3 or more. The cast unboxes the value, so a missing key throws a
        // NullPointerException.
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableDownloadByNumber")) {
            listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_download)).a(R.drawable.img_download).a(13L));
        }
        // This uses the same start-count rule as the download entry, with its own threshold key
        // and the same unboxing of the value.
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableServerConfigNumber")) {
            listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_server)).a(R.drawable.img_server_config).a(14L));
        }
        listItem.add(new com.mikepenz.materialdrawer.d.ac().a(R.string.communicate));
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_chat_room)).a(4L));
        com.mikepenz.materialdrawer.d.a.a_2[] item = listItem.toArray(new com.mikepenz.materialdrawer.d.a.a_2[listItem.size()]);

        //create the drawer and remember the `Drawer` result object
        drawer = new com.mikepenz.materialdrawer.t()
                .a(this)
                .a(toolbar)
                .a(true)
                .a(new com.mikepenz.b.a_2())
                .a((com.mikepenz.materialdrawer.a_2) null)
                .a(item)
                .a(new FreeMovieDrawerListener(MainActivityFreeMovieServer.this))
                .a(savedInstanceState)
                .b(false)
                .e();

        //Default load Trailer fragment
        if ((Boolean) settings.get("isUsingTheMovieDBForTrailer")) {
            // The cast unboxes a Boolean, so a missing "isUsingTheMovieDBForTrailer" key throws a
            // NullPointerException.
            replaceFragment(NewTrailerFragment.newInstance("latest movie trailers", "/now_playing"));
        } else {
            replaceFragment(TrailerFragment.newInstance("latest movie trailers", null));
        }
        toolbarTitle.setText(getString(R.string.menu_trailer));
        // 2L is the trailer entry's identifier, matching the fragment and title set above.
        drawer.a(2L, false);
    }


    public void replaceFragment(Fragment fragment) {
        String backStateName = "main";

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();

        // Every fragment uses the same tag "main", and nothing is added to the back stack, so back
        // never returns to an earlier fragment.
        ft.replace(R.id.frame_container, fragment, backStateName);
        // The transaction is committed allowing state loss because this method is also called from
        // onActivityResult and from search, where the state may already be saved. A transaction
        // made at that point can be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);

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
        Bundle outState = drawer.a(savedInstanceState);
        // add the values which need to be saved from the accountHeader to the bundle
        outState = accountHeader.a(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        //close the drawer first; otherwise let the video player handle the back press or show the exit dialog
        if (drawer != null && drawer.c()) {
            drawer.b();
        } else if (fm.jiecao.jcvideoplayer_lib.l.A()) {
            // the video player consumed the back press
        } else {
            showExitDialog();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from the player call is caught so that onPause still completes.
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
        // Only result code 100 switches to the chat room, whose entry identifier is 4L. Any other
        // result is only logged.
        if (resultCode == 100) {
            replaceFragment(ChatRoomFragment.newInstance("", ""));
            toolbarTitle.setText(getString(R.string.menu_chat_room));
            drawer.a(4L, false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Spaces are replaced. For example, "star wars" becomes "search/star+wars.html", and
        // other reserved or non-ASCII characters are percent-encoded.
        replaceFragment(MovieListFragment2.newInstance(settings.get("Free_Movie_Url").toString(), "search/" + Uri.encode(s, " ").replaceAll(" ", "+") + ".html", true));
        // No drawer entry added in onCreate uses 10000L.
        drawer.a(10000L, false);
        toolbarTitle.setText(getString(R.string.menu_search_movies));
        // Returning false leaves the SearchView free to run its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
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
    }

    @Override
    public void a() {
        // Settings is assigned in onCreate, so a call that arrives earlier returns here instead of
        // reading the map.
        if (settings == null) return;
        // Both counters must reach their thresholds. The popup counter is reset to 0 only when
        // showInterstitialAd returns true, so if no ad is shown the counter keeps its value and
        // the check passes again on the next call.
        if (AppPreferences.getShowPopupTrailerComingSoon(this) >= (Integer) settings.get("Admob_Popup_Trailer_Value")) {
            if (AppPreferences.getStartCount(this) >= (Integer) settings.get("Admob_Popup_Trailer_Number")) {

                // Start Adv
                if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                    AppPreferences.setShowPopupTrailerComingSoon(this, 0);
                }
            }
        }
    }
}
