/*
 * Shows a movie's detail screen using a `movie`, a `model` and the page `html`, all taken from the
 * launching Intent. `onCreate` reads the app config, registers this activity with
 * `setOnBackKeyPress`, reads the extras and then runs `setupViews`. `setupViews` fills the episode
 * grid from the HTML, sets up the favourite icon, the poster, the description and the buttons.
 * `fetchLink` asks the configured API for a link, with `MeliLinksCallback` handling the reply.
 * `openWebPreview` opens a link outside the app and bumps a stored counter, which `onResume` and
 * `a()` compare with config thresholds before showing a popup ad.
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
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.d.c.e;
import com.c.a.d.c.n;
import com.c.a.f_2;
import com.e.b.b.d;
import com.e.b.r;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Control.PageParser;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;
import java.util.List;

/**
 * Registers itself through `setOnBackKeyPress` in `onCreate` and unregisters in `onDestroy`, so
 * the registration never outlives the activity.
 */
public class MeliMovieDetailActivity extends BaseActivity implements fm.jiecao.jcvideoplayer_lib.n {
    private Button downloadButton;
    private ImageView avatarView;
    private TextView infoText;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private Button watchButton;
    private EpisodeAdapter adapter;
    Movie3 model;
    /**
     * Values are looked up by key and cast to `Integer` or turned into text with `toString`, so
     * each key read here must exist with that type.
     */
    private HashMap<String, Object> config;
    ProgressBar progressBar;
    /**
     * The episode list is parsed from this HTML passed in by the caller; nothing is downloaded to
     * build it.
     */
    private String html;
    ImageView favoriteView;
    Movie2 movie;
    private boolean adShown = false;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail_backup);
        // Config must be loaded before `setupViews`, which reads `enableDownloadByNumber` and the
        // request header values from it.
        this.config = MyApplication.getInstance().getConfig();
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new MovieDetailCloseListener(this));
        Intent intent = getIntent();
        // A missing `model` extra makes `model.getLink()` in `setupViews` throw, which the catch
        // below turns into a toast and `finish()`.
        this.movie = (Movie2) intent.getSerializableExtra("movie");
        this.model = (Movie3) intent.getSerializableExtra("model");
        this.html = intent.getStringExtra("html");
        // Any exception during setup, such as a missing extra or config key, shows `no_available`
        // and closes the screen rather than leaving it half built.
        try {
            setupViews();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            finish();
        }

    }

    private void setupViews() {
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.loadMovies(model.getLink());
        this.favoriteView = (ImageView) findViewById(R.id.img_favorite);
        // The tag `red` or `grey` records the current favourite state on the view itself,
        // alongside the icon.
        if (FavoriteManager.isMeliFavorite(this, model)) {
            favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteView.setTag("red");
        } else {
            favoriteView.setImageResource(R.drawable.ic_favorite);
            favoriteView.setTag("grey");
        }
        favoriteView.setOnClickListener(new FavoriteClickListener5(MeliMovieDetailActivity.this));
        this.avatarView = (ImageView) findViewById(R.id.img_avatar);
        // The poster request carries the `User-Agent` and `Cookie` values from config; if either
        // key is absent, `toString()` throws and setup aborts through the catch in `onCreate`.
        n headersBuilder = new n().a("User-Agent", MyApplication.getInstance().getConfig().get("MELI_USER_AGENT").toString())
                .a("Cookie", MyApplication.getInstance().getConfig().get("MELI_COOKIE").toString());
        e glideUrl = new e(this.movie.getImageUrl(), headersBuilder.a());
        f_2.a(this)
                .a(glideUrl)
                .a(R.drawable.place_holder_vertical)
                .c().a(this.avatarView);
        this.infoText = (TextView) findViewById(R.id.tv_info);
        this.infoText.setMovementMethod(new ScrollingMovementMethod());
        String description = this.movie.getDescription();
        this.infoText.setText(description);

        this.watchButton = (Button) findViewById(R.id.btn_watching);
        this.watchButton.setOnClickListener(new MeliPlayClickListener(MeliMovieDetailActivity.this));
        this.downloadButton = (Button) findViewById(R.id.btn_download);
        this.downloadButton.setVisibility(View.GONE);
        // The download button appears only once the stored start count reaches the config
        // threshold; with a threshold of 3, counts 0 to 2 hide it and 3 shows it.
        if (AppPreferences.getStartCount(this)
                >= (Integer) this.config.get("enableDownloadByNumber")) {
            this.downloadButton.setVisibility(View.VISIBLE);
        } else {
            this.downloadButton.setVisibility(View.GONE);
        }
    }

    private void loadMovies(String link) {
        // If parsing yields null or an empty list, the grid is left as it is and only the progress
        // bar is hidden.
        List<Episode> videos = PageParser.parseEpisodes(html);
        if (videos != null && videos.size() > 0) {
            // Episodes are laid out five per row.
            this.layoutManager = new GridLayoutManager(this, 5);
            this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setVisibility(View.VISIBLE);
            // Episode taps are routed to `MeliMovieLoadListener`, which gets this activity.
            this.adapter = new EpisodeAdapter(this,videos,new MeliMovieLoadListener(MeliMovieDetailActivity.this));
            this.recyclerView.setAdapter(this.adapter);
        }
        // Runs on both paths, so the spinner never stays up after setup.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Requests the video links for the given path from the configured API.
     */
    final void fetchLink(String link) {
        // The request URL is the `MELI_API` config value with `link` appended directly, so any
        // separator must already be in one of them; the response goes to `MeliLinksCallback`.
        Logger.info(this.tag, "link === " + link);
        ((d) ((d) r.a(this).b(MyApplication.getInstance().getConfig().get("MELI_API").toString() + link)).d().b(30000)).c().a(new MeliLinksCallback(MeliMovieDetailActivity.this));
    }


    final void openWebPreview(String baseLinkData) {
        this.progressBar.setVisibility(View.GONE);
        this.dismissLoading();
        try {
            // `String.replace` swaps every occurrence, so a URL ending in `/preview` becomes one
            // ending in `/view`.
            Uri uri = Uri.parse(baseLinkData.replace("preview", "view"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // `FLAG_ACTIVITY_NEW_TASK` starts the external viewer in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Each successful launch adds one to the popup counter that `onResume` checks.
            AppPreferences.setShowPopupAtMovieScreen(MeliMovieDetailActivity.this,
                    AppPreferences.getShowPopupAtMovieScreen(MeliMovieDetailActivity.this) + 1);
            Toast.makeText(this, getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle
            outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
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
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // `super.onBackPressed()` runs only when this call returns false.
        if (!fm.jiecao.jcvideoplayer_lib.l.A()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exceptions from this call are swallowed so the lifecycle step always completes.
        try {
            fm.jiecao.jcvideoplayer_lib.l.w();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
        }
        // A popup needs three things: the counter at or above `Admob_Popup_Movie_Detail_Value`,
        // the start count at or above `Admob_Popup_Movie_Detail_Number`, and `showRandomPopup()`
        // returning true. With a value of 2, two `openWebPreview` launches qualify, and the
        // counter is reset to 0 only if a popup was shown.
        if (this.config != null) {
            if (AppPreferences.getShowPopupAtMovieScreen(this)
                    >= (Integer) config.get("Admob_Popup_Movie_Detail_Value")) {
                if (AppPreferences.getStartCount(this)
                        >= (Integer) config.get("Admob_Popup_Movie_Detail_Number")) {
                    if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                        AppPreferences.setShowPopupAtMovieScreen(this, 0);
                    }
                }
            }
        }
    }

    @Override
    public void a() {
        if (this.config != null) {
            if (AppPreferences.getShowPopupAtMovieScreen(this)
                    >= (Integer) config.get("Admob_Popup_Movie_Detail_Value")) {
                if (AppPreferences.getStartCount(this)
                        >= (Integer) config.get("Admob_Popup_Movie_Detail_Number")) {
                    if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                        AppPreferences.setShowPopupAtMovieScreen(this, 0);
                    }
                }
            }
        }
    }
}
