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
import com.telratix.pokemongui.UI.Fragment.ShowListFragment;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Main screen of the HDO server (slot 6): lists of the HDO_Movie_Url site in ShowListFragment,
 * chosen from the drawer. It opens on the latest movies.
 */
public class MainActivityHDOServer extends BaseActivity implements SearchView.OnQueryTextListener, fm.jiecao.jcvideoplayer_lib.n {

    private com.mikepenz.materialdrawer.a_2 accountHeader = null;
    com.mikepenz.materialdrawer.o drawer = null;

    private SearchView searchView;
    private MenuItem searchMenuItem;
    TextView toolbarTitle;
    HashMap<String, Object> settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settings = MyApplication.getInstance().getConfig();

        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);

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

        // One entry for each identifier the drawer listener handles: 0 news feed, 1 playlists,
        // 2 trailers, 6 coming soon, 3 favourites, 4 chat room, 13 downloads and 14 server config
        // (those two only from their start counts), and this site's lists.
        List<com.mikepenz.materialdrawer.d.a.a_2> listItem = new ArrayList<>();
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_new_movies)).a(R.drawable.img_news_feed).a(0L));
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_play_list)).a(1L));
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_trailer)).a(R.drawable.img_trailer).a(2L));
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_coming_soon)).a(R.drawable.img_coming_soon).a(6L));
        listItem.add(new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_movie_type)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false).a(
                new com.mikepenz.materialdrawer.d.ab().a("Latest Movie").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(12L),
                new com.mikepenz.materialdrawer.d.ab().a("TV Series").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(8L),
                new com.mikepenz.materialdrawer.d.ab().a("Top IMDB").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(11L),
                new com.mikepenz.materialdrawer.d.ab().a("Requested").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(15L)));
        listItem.add(new com.mikepenz.materialdrawer.d.k().a(getString(R.string.filter_by_genre)).b(3).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie).d(false).a(
                new com.mikepenz.materialdrawer.d.ab().a("Action").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(100L),
                new com.mikepenz.materialdrawer.d.ab().a("Adventure").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(101L),
                new com.mikepenz.materialdrawer.d.ab().a("Sitcom").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(102L),
                new com.mikepenz.materialdrawer.d.ab().a("Animation").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(103L),
                new com.mikepenz.materialdrawer.d.ab().a("Comedy").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(104L),
                new com.mikepenz.materialdrawer.d.ab().a("Crime").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(105L),
                new com.mikepenz.materialdrawer.d.ab().a("Thriller").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(106L),
                new com.mikepenz.materialdrawer.d.ab().a("Kungfu").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(107L),
                new com.mikepenz.materialdrawer.d.ab().a("War").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(108L),
                new com.mikepenz.materialdrawer.d.ab().a("Sci-Fi").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(109L)));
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
                new com.mikepenz.materialdrawer.d.ab().a("Euro").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1002L),
                new com.mikepenz.materialdrawer.d.ab().a("Korea").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1003L),
                new com.mikepenz.materialdrawer.d.ab().a("China").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1004L),
                new com.mikepenz.materialdrawer.d.ab().a("India").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1005L),
                new com.mikepenz.materialdrawer.d.ab().a("Thailand").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1006L),
                new com.mikepenz.materialdrawer.d.ab().a("Japan").b(5).a(com.mikepenz.google_material_typeface_library.a_2.gmd_movie_alt).a(1007L)));
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_favorite)).a(R.drawable.img_favorite).a(3L));

        // The cast unboxes the threshold, so a missing key throws a NullPointerException.
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableDownloadByNumber")) {
            listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_download)).a(R.drawable.img_download).a(13L));
        }
        if (AppPreferences.getStartCount(this) >= (Integer) settings.get("enableServerConfigNumber")) {
            listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_server)).a(R.drawable.img_server_config).a(14L));
        }
        listItem.add(new com.mikepenz.materialdrawer.d.ac().a(R.string.communicate));
        listItem.add(new com.mikepenz.materialdrawer.d.j().a(getString(R.string.menu_chat_room)).a(4L));
        com.mikepenz.materialdrawer.d.a.a_2[] item = listItem.toArray(new com.mikepenz.materialdrawer.d.a.a_2[listItem.size()]);

        drawer = new com.mikepenz.materialdrawer.t()
                .a(this)
                .a(toolbar)
                .a(true)
                .a(new com.mikepenz.b.a_2())
                .a((com.mikepenz.materialdrawer.a_2) null)
                .a(item)
                .a(new HdoDrawerItemClickListener(this))
                .a(savedInstanceState)
                .b(false)
                .e();

        // The first list is the one drawer entry 12 opens.
        showFragment(ShowListFragment.newInstance(settings.get("HDO_Movie_Url").toString(), "movies"));
        toolbarTitle.setText("Latest Movie");
        drawer.a(12L, false);
    }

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
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        Bundle outState = drawer.a(savedInstanceState);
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
        // Result code 100 switches to the chat room, whose entry identifier is 4L.
        if (resultCode == 100) {
            showFragment(ChatRoomFragment.newInstance("", ""));
            toolbarTitle.setText(getString(R.string.menu_chat_room));
            drawer.a(4L, false);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Pages are appended as "/N", as for the drawer's lists. The query is percent-encoded, with
        // spaces written as "+".
        showFragment(ShowListFragment.newInstance(settings.get("HDO_Movie_Url").toString(), "search/" + Uri.encode(s, " ").replaceAll(" ", "+"), true));
        // No drawer entry uses 10000L, so no entry stays selected.
        drawer.a(10000L, false);
        toolbarTitle.setText(getString(R.string.menu_search_movies));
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

    // Back key of the video player: tries the trailer popup once both counters reach their thresholds
    @Override
    public void a() {
        if (settings == null) return;
        if (AppPreferences.getShowPopupTrailerComingSoon(this) >= (Integer) settings.get("Admob_Popup_Trailer_Value")) {
            if (AppPreferences.getStartCount(this) >= (Integer) settings.get("Admob_Popup_Trailer_Number")) {
                if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                    AppPreferences.setShowPopupTrailerComingSoon(this, 0);
                }
            }
        }
    }
}
