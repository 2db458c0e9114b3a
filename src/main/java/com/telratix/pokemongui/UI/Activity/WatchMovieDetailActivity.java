/*
 * Detail screen for one movie that lists its episodes or servers from HTML passed in the intent
 * and resolves a chosen link. onCreate reads the config, the Movie2 and Movie3 extras and the page
 * HTML. initViews then fills the favorite icon, poster and info text, while loadServers parses the
 * HTML into serverList. resolveVideoLink routes a link to one of four request paths, each with its
 * own callback. showQualityChooser turns a JSON reply into a quality dialog, and openInBrowser6
 * hands a link to an outside app. The ShowPopupAtMovieScreen counter, raised by browser opens,
 * drives the popup-ad checks in onResume and a().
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.c.a.f_2;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Control.WebScraper;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WatchMovieDetailActivity extends BaseActivity2 implements fm.jiecao.jcvideoplayer_lib.n {

    /**
     * From the extras: movie supplies the description; movieInfo supplies the URL, favorite check,
     * image and info text.
     */
    Movie2 movie;
    Movie3 movieInfo;

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;

    ProgressBar progressBar;

    /**
     * Page HTML from the "html" extra; loadServers parses both the episode list and the server
     * links from it.
     */
    private String htmlContent;

    HashMap<String, Object> configMap;

    private boolean loaded = false;
    private int serverIndex = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_go_movie_detail);

        configMap = MyApplication.getInstance().getConfig();


        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new WatchMovieBackClickListener(this));

        Intent intent = getIntent();
        movie = (Movie2) intent.getSerializableExtra("movie");
        movieInfo = (Movie3) intent.getSerializableExtra("model");
        htmlContent = intent.getStringExtra("html");

        // loadServers catches its own errors, so a throw here comes from the other steps. If
        // movieInfo is null, getUrl throws before serverList is set and the screen closes with a
        // toast. A later failure with a non-empty list builds WATCH_URL plus the first entry's
        // link and passes it on with a DetailInfoCallback.
        try {
            initViews();
        } catch (Exception ex) {
            Logger.info(tag, "lists size ==== " + (serverList != null ? serverList.size() : "0"));
            if (serverList != null && serverList.size() > 0) {
                com.e.b.r.a(this).b(MyApplication.getInstance().getConfig().get("WATCH_URL").toString() + serverList.get(0).getLink()).d().c().a(new DetailInfoCallback(this));
            } else {
                Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    private void initViews() {

        // The watching layout and the link radio group start hidden; loadServers reveals the radio
        // group only when it builds server buttons.
        findViewById(R.id.layout_watching).setVisibility(View.GONE);
        findViewById(R.id.radioGroup_link).setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        loadServers(movieInfo.getUrl());

        favoriteButton = (ImageView) findViewById(R.id.img_favorite);
        // The tag records which icon is shown: "red" for a favorite and "grey" otherwise.
        if (FavoriteManager.isFavorite(WatchMovieDetailActivity.this, movieInfo)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite);
            favoriteButton.setTag("grey");
        }
        favoriteButton.setOnClickListener(new FavoriteClickListener7(this));

        avatarView = (ImageView) findViewById(R.id.img_avatar);
        f_2.a(this)
                .a(movieInfo.getImage())
                .a(R.drawable.place_holder_vertical)
                .c()
                .a(avatarView);

        infoText = (TextView) findViewById(R.id.tv_info);
        infoText.setMovementMethod(new ScrollingMovementMethod());
        // Info text is the Movie3 info, a blank line, then the Movie2 description; the scrolling
        // movement method lets long text scroll inside the view.
        String content = movieInfo.getInfo() + "\n\n" + movie.getDescription();
        infoText.setText(content);
    }

    ImageView avatarView;
    TextView infoText;
    private TextView toolbarTitle;

    /**
     * Holds either the parsed episodes or, when there are fewer than two, the parsed direct server
     * links; for the links, list positions match the radio-button ids.
     */
    ArrayList<Episode> serverList;
    private EpisodeAdapter serverAdapter;

    private void loadServers(String movieUrl) {


        try {
            serverList = WebScraper.parseEpisodeList(htmlContent);
            Logger.info(tag, "List size === " + serverList.size());

            // More than one episode shows a one-column list whose item clicks go to
            // MovieItemClickListener. With zero or one, the HTML is parsed again for server links;
            // if that also yields none, nothing is added and serverList keeps the parsed episodes.
            if (serverList != null && serverList.size() > 1) {

                layoutManager = new GridLayoutManager(WatchMovieDetailActivity.this, 1);
                recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setVisibility(View.VISIBLE);

                serverAdapter = new EpisodeAdapter(WatchMovieDetailActivity.this, serverList, new MovieItemClickListener(WatchMovieDetailActivity.this));
                recyclerView.setAdapter(serverAdapter);
            } else {
                ArrayList<Episode> links = WebScraper.parseServerLinks(htmlContent);

                if (links.size() > 0) {
                    serverList = links;
                    RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup_link);
                    radioGroup.setVisibility(View.VISIBLE);
                    radioGroup.removeAllViews();
                    radioGroup = (RadioGroup) findViewById(R.id.radioGroup_link);
                    // Because the listener is attached before the buttons are added, adding the
                    // pre-checked first button reports id 0 to it. Example: one episode and three
                    // links give buttons Server 1 to Server 3 with ids 0 to 2, matching their
                    // serverList positions.
                    radioGroup.setOnCheckedChangeListener(new DirectServerRadioListener(WatchMovieDetailActivity.this));

                    for (int i = 0; i < serverList.size(); i++) {
                        RadioButton rb = new RadioButton(WatchMovieDetailActivity.this);
                        if (i == 0) {
                            rb.setChecked(true);
                        }
                        rb.setText("Server " + (i + 1));
                        rb.setId(i);
                        radioGroup.addView(rb);

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Runs after the try, so loading and the progress bar end whether parsing succeeds, fails
        // or finds nothing.
        dismissLoading();
        progressBar.setVisibility(View.GONE);
    }



    /**
     * Shows loading, then passes the link on with a ServerListCallback; a synchronous failure is
     * reported by toast and clears both loading indicators.
     */
    final void fetchPage(String link) {
        showLoading(WatchMovieDetailActivity.this);
        try {
            com.e.b.r.a(this).b(link).d().b(30000).c().a(new ServerListCallback(this));
        } catch (Exception ex) {
            Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            dismissLoading();
            ex.printStackTrace();
        }
    }

    private String currentUrl;

    final void resolveVideoLink(String externalLink) {

        currentUrl = externalLink;
        showLoading(WatchMovieDetailActivity.this);

        // Checks run in order on the lowercased link, so a link containing "openload" or
        // "streamango" never reaches the config-marker branches. The markers are not lowercased,
        // so only their lowercase forms can match.
        if (externalLink.toLowerCase().contains("openload")) {
            String[] parts = externalLink.toString().trim().split("/");
            String embedID = null;
            embedID = parts[4];

            Logger.info(tag, "embedID === " + embedID);

            com.e.b.r.a(this).b(configMap.get("OpenAPI_1").toString() + embedID + configMap.get("OpenAPI_2").toString()).d().b().a(new OpenApiTicketCallback2(this, embedID, externalLink));
        } else if (externalLink.toLowerCase().contains("streamango")) {

            try {
                String[] parts = externalLink.split("/");
                // Same fifth-part rule, with Mango_API_1 and Mango_API_2; a link with fewer than
                // five parts throws here and is opened in the browser with a toast instead.
                String embedID = parts[4];

                Logger.info(tag, "embedID === " + embedID);

                com.e.b.r.a(this).b(configMap.get("Mango_API_1").toString() + embedID + configMap.get("Mango_API_2").toString()).d().b().a(new MangoTicketCallback2(this, embedID, externalLink));
            } catch (Exception ex) {
                openInBrowser6(externalLink);
                Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                ex.printStackTrace();
            }
        } else if (externalLink.toLowerCase().contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CONTENT_1").toString()) ||
                externalLink.toLowerCase().contains(MyApplication.getInstance().getConfig().get("WATCH_DETAIL_CONTENT_2").toString())) { // Direct link
            try {
                // The link is passed on unchanged, with a ServerJsonCallback.
                com.e.b.r.a(this).b(externalLink).d().b(30000).c().a(new ServerJsonCallback(this));
            } catch (Exception ex) {
                Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                ex.printStackTrace();
            }
        } else {
            try {
                // Any other link is appended to the WATCH_API prefix and handled by
                // WatchMovieLoadCallback.
                com.e.b.r.a(this).b(MyApplication.getInstance().getConfig().get("WATCH_API").toString() + externalLink).d().b(30000).c().a(new WatchMovieLoadCallback(this));
            } catch (Exception ex) {
                Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Expects a JSON array of objects with "file" and "label", and keeps the two lists
     * index-aligned for LinkSelectListener. Example:
     * [{"file":"u1","label":"720p"},{"file":"u2","label":"360p"}] lists 720p and 360p, so item 1
     * pairs with links entry 1, u2. A missing key or malformed text throws into the catch, and an
     * empty array gives a toast; every path ends loading.
     */
    final void showQualityChooser(String jsonString) {
        try {
            Logger.info(tag, "Result === " + jsonString);

            List<String> qualities = new ArrayList<>();
            List<String> links = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(jsonString);

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String file = jsonObject.getString("file");

                    qualities.add(jsonObject.getString("label"));
                    links.add(file);
                }

                if (qualities.size() > 0) {
                    new MaterialDialog.Builder(WatchMovieDetailActivity.this)
                            .title("Quality")
                            .items(qualities)
                            .itemsCallbackSingleChoice(-1, new LinkSelectListener(this, links))
                            .positiveText("Choose")
                            .show();
                }

                progressBar.setVisibility(View.GONE);
                dismissLoading();
            } else {
                Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
            }
        } catch (Exception ex) {
            Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            dismissLoading();
            ex.printStackTrace();
        }
    }

    /**
     * Every "preview" in the link becomes "view" before opening; for example, ".../x/preview"
     * becomes ".../x/view".
     */
    final void openInBrowser6(String link) {

        try {
            Uri intentUri = null;
            if (link.contains("preview")) {
                String modifyUrl = link.replace("preview", "view");
                intentUri = Uri.parse(modifyUrl);
            } else {
                intentUri = Uri.parse(link);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // Raised only after startActivity returns, so a link no app can open, whose failure is
            // caught, leaves the counter unchanged.
            AppPreferences.setShowPopupAtMovieScreen(WatchMovieDetailActivity.this, AppPreferences.getShowPopupAtMovieScreen(WatchMovieDetailActivity.this) + 1);

            Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(WatchMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    ImageView favoriteButton;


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
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs only when the player library call returns false.
        if (!fm.jiecao.jcvideoplayer_lib.l.A()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Exceptions from the player library are swallowed so the pause continues.
        try {
            fm.jiecao.jcvideoplayer_lib.l.w();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception ex) {

        }

        // When the counter reaches Admob_Popup_Movie_Detail_Value and the start count reaches
        // Admob_Popup_Movie_Detail_Number, the counter returns to 0 only if showRandomPopup
        // returns true. Example: with value 2, two browser opens, a start count above the number
        // and a shown popup leave the counter at 0; a false return keeps 2 for the next resume.
        if (configMap != null) {
            if (AppPreferences.getShowPopupAtMovieScreen(WatchMovieDetailActivity.this) >= (Integer) configMap.get("Admob_Popup_Movie_Detail_Value") &&
                    AppPreferences.getStartCount(this) >= (Integer) configMap.get("Admob_Popup_Movie_Detail_Number") &&
                    MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(this, 0);
            }
        }
    }

    @Override
    public void a() {
        if (configMap != null) {
            if (AppPreferences.getShowPopupAtMovieScreen(WatchMovieDetailActivity.this) >= (Integer) configMap.get("Admob_Popup_Movie_Detail_Value") &&
                    AppPreferences.getStartCount(this) >= (Integer) configMap.get("Admob_Popup_Movie_Detail_Number") &&
                    MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(this, 0);
            }
        }
    }
}
