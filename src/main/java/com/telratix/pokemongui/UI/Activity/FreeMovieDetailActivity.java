/*
 * Detail screen for one title from the free source. It reads a Movie2, a Movie3 and page html from
 * the intent extras. FreeMovieScraper turns that html into a server list and an episode list,
 * which decide whether an episode grid or one or two watch buttons appear beside the thumbnail,
 * info text and favorite toggle. requestStream starts a chain on r aimed at the configured
 * "Free_Movie_API_1" address for a chosen Episode, and openLink sends a link to an outside app.
 * The screen registers with l for back key handling and forwards pause and resume to it. On resume
 * and in a() it may show a popup ad once stored counters reach configured thresholds. A failure in
 * parsing or view setup shows no_available and closes the screen.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.f_2;
import com.e.b.r;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Control.FreeMovieScraper;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.storysoftstudio.freehdmovies.R;
import fm.jiecao.jcvideoplayer_lib.l;
import fm.jiecao.jcvideoplayer_lib.n;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeMovieDetailActivity extends BaseActivity
        implements n {

    private TextView toolbarTitle;

    private ImageView avatarImage;
    private TextView infoText;
    private Button watchButton1;
    private Button watchButton2;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private EpisodeAdapter serverAdapter;

    private boolean loaded = false;
    private Movie2 movie;
    private String html;

    // for favorite
    Movie3 model;
    ImageView favoriteButton;

    /**
     * Shared app config. The popup thresholds are cast to Integer and "Free_Movie_API_1" is read
     * through toString.
     */
    HashMap<String, Object> settings;

    RadioButton radioButton1;
    private RadioButton radioButton2;
    ProgressBar progressBar;

    /**
     * linkList holds parsed servers and movieList parsed episodes. When movieList has entries it
     * takes priority over linkList in the layout choice.
     */
    ArrayList<Episode> linkList;
    ArrayList<Episode> movieList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_go_movie_detail);
        settings = MyApplication.getInstance().getConfig();
        l.setOnBackKeyPress(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new FreeMovieCloseListener(this));

        Intent intent = getIntent();
        movie = (Movie2) intent.getSerializableExtra("movie");
        model = (Movie3) intent.getSerializableExtra("model");
        html = intent.getStringExtra("html");

        try {
            // Parsing runs before setupViews because the watch-button logic there reads linkList.
            // A null html, model or movie throws inside this try and ends in the catch.
            linkList = FreeMovieScraper.parseServerList(html, this);
            setupViews();
        } catch (Exception e) {
            Toast.makeText(FreeMovieDetailActivity.this,
                    getString(R.string.no_available), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    // UI stuffs
    private void setupViews() {

        // loading.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Must run before the visibility block below, which tests movieList. It also hides
        // progressBar, so progressBar has to be found first.
        loadMovieList(model.getLink());

        favoriteButton = (ImageView) findViewById(R.id.img_favorite);
        // The tag mirrors the favorite state stored for model: "red" when saved, "grey" otherwise.
        if (FavoriteManager.isFavorite(this, model)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite);
            favoriteButton.setTag("grey");
        }
        favoriteButton.setOnClickListener(new FreeMovieFavoriteListener(this));

        avatarImage = (ImageView) findViewById(R.id.img_avatar);

        // load avatar image.
        f_2.a(this)
                .a(movie.getThumbnail())
                .a(R.drawable.place_holder_vertical)
                .c()
                .a(avatarImage);

        infoText = (TextView) findViewById(R.id.tv_info);
        infoText.setMovementMethod(new ScrollingMovementMethod());

        String info;
        info = movie.getInfo();
        infoText.setText(info);

        watchButton1 = (Button) findViewById(R.id.btn_watching_1);
        watchButton2 = (Button) findViewById(R.id.btn_watching_2);
        radioButton1 = (RadioButton) findViewById(R.id.radioButton_1);
        radioButton2 = (RadioButton) findViewById(R.id.radioButton_2);

        // visible/gone
        if (movieList != null && movieList.size() > 0) {
            findViewById(R.id.layout_watching).setVisibility(View.GONE);
            findViewById(R.id.radioGroup_link).setVisibility(View.VISIBLE);
        } else {
            // show watch button.
            if (linkList != null && linkList.size() > 0) {
                findViewById(R.id.layout_watching).setVisibility(View.VISIBLE);
                findViewById(R.id.radioGroup_link).setVisibility(View.GONE);
                if (linkList.size() == 1) {
                    watchButton2.setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.layout_watching).setVisibility(View.GONE);
                findViewById(R.id.radioGroup_link).setVisibility(View.VISIBLE);
            }
        }

        // Listeners are attached even when the button layout is hidden.
        watchButton1.setOnClickListener(new FreeMovieServerPlayListener(this));
        watchButton2.setOnClickListener(new FreeMovieAltServerPlayListener(this));
    }

    // show TV show episodes
    private void loadMovieList(String link) {

        // Episodes come from the stored html, not from the link argument.
        movieList = FreeMovieScraper.parseEpisodeList(html);

        if (movieList != null && movieList.size() > 0) {
            findViewById(R.id.layout_watching).setVisibility(View.GONE);
            findViewById(R.id.radioGroup_link).setVisibility(View.VISIBLE);

            // Episodes are laid out 5 per row.
            layoutManager = new GridLayoutManager(this, 5);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setVisibility(View.VISIBLE);

            serverAdapter = new EpisodeAdapter(this, movieList,
                    new FreeMovieItemSelectListener(this));
            recyclerView.setAdapter(serverAdapter);
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * The flag picks ip_server "4" when true and "17" when false. position indexes the list passed
     * in, not a field. Example: requestStream(true, list, 0) sends ip_server "4" with the film id
     * and name of list.get(0), and the callback receives the same flag.
     */
    final void requestStream(boolean apiWithHighResolution, ArrayList<Episode> movieList, int position) {
        showLoading(this);

        r.a(this)
                .b(settings.get("Free_Movie_API_1").toString())
                .d()
                .d("ipplugins", "1")
                .d("ip_film", movieList.get(position).getFilmId())
                .d("ip_server", apiWithHighResolution ? "4" : "17")
                .d("ip_name", movieList.get(position).getName())
                .d("fix", "0")
                .b()
                .a(new FreeMovieEmbedResultCallback(this, apiWithHighResolution));
    }

    final void openLink(String link) {
        try {
            if (!link.contains("http")) {
                link = "http:" + link;
            }

            Uri uri = Uri.parse(link.replace("preview", "view"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // Each successful open raises the count that onResume compares with
            // "Admob_Popup_Movie_Detail_Value".
            int countClicked = AppPreferences.getShowPopupAtMovieScreen(this);
            countClicked = countClicked + 1;
            AppPreferences.setShowPopupAtMovieScreen(this, countClicked);

            Toast.makeText(FreeMovieDetailActivity.this,
                    getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(FreeMovieDetailActivity.this,
                    getString(R.string.no_available), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        l.setOnBackKeyPress(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // l.A() gets the first chance at back. The activity only goes back when it returns false.
        if (!l.A()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exceptions from l are swallowed so the activity lifecycle always completes.
        try {
            l.w();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            l.x();
        } catch (Exception e) {
        }

        if (settings != null) {
            // Both counts must reach their thresholds. Example: count 3 against Value 3 and start
            // count 5 against Number 2 calls showRandomPopup. The count resets to 0 only when that
            // call returns true; otherwise it keeps growing until a popup is shown.
            if (AppPreferences.getShowPopupAtMovieScreen(this) >=
                    (Integer) settings.get("Admob_Popup_Movie_Detail_Value") &&
                    AppPreferences.getStartCount(this) >=
                            (Integer) settings.get("Admob_Popup_Movie_Detail_Number")) {
                if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                    AppPreferences.setShowPopupAtMovieScreen(this, 0);
                }
            }
        }
    }

    @Override
    public void a() {
        if (settings != null) {
            if (AppPreferences.getShowPopupAtMovieScreen(this) >=
                    (Integer) settings.get("Admob_Popup_Movie_Detail_Value") &&
                    AppPreferences.getStartCount(this) >=
                            (Integer) settings.get("Admob_Popup_Movie_Detail_Number")) {
                if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                    AppPreferences.setShowPopupAtMovieScreen(this, 0);
                }
            }
        }
    }
}
