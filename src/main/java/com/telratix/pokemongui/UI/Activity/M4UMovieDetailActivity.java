/*
 * Shows a movie's poster, description and favorite state, and lists its playable servers or
 * episodes parsed from page HTML passed in the intent. setupViews hides the watching row, then
 * showServers either fills that row with one numbered button per server from M4UServerParser or,
 * when none are found, shows a five-column episode grid from ServerParser. loadEpisode and
 * loadVideo fetch from endpoints in the application config, parseSources turns a JSON array of
 * sources into a quality dialog, and openInBrowser5 opens a chosen address externally. Each
 * browser opening bumps a stored counter, which onResume and a() compare with config thresholds
 * before trying a popup ad.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Control.M4UServerParser;
import com.telratix.pokemongui.Control.ServerParser;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.http.client.HttpLoader;
import com.image.loader.PictureLoader;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself through l.setOnBackKeyPress in onCreate and implements n's a() with the same
 * popup check that onResume runs.
 */
public class M4UMovieDetailActivity extends BaseActivity implements fm.jiecao.jcvideoplayer_lib.n {
    private TextView toolbarTitle;
    private ImageView avatar;
    private TextView infoText;
    ImageView favoriteButton;
    ProgressBar progressBar;

    private Movie2 movie;
    Movie3 model;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private EpisodeAdapter adapter;
    private String html;
    /**
     * Read once in onCreate for the popup thresholds; the loading methods instead read the map
     * from MyApplication again at each call.
     */
    HashMap<String, Object> config;
    /**
     * Records the id given to the most recent loadVideo call.
     */
    String videoId;
    /**
     * Holds server entries from M4UServerParser, or episode entries from ServerParser when no
     * servers were found; each server button's id is its index into this list.
     */
    ArrayList<Episode> servers;
    private boolean pending = false;
    int serverIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_movie_detail);
        config = MyApplication.getInstance().getConfig();
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(M4UMovieDetailActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        Intent mIntent = getIntent();
        // The extras must be read before setupViews, since showServers parses html and the views
        // use movie and model.
        movie = (Movie2) mIntent.getSerializableExtra("movie");
        model = (Movie3) mIntent.getSerializableExtra("model");
        html = mIntent.getStringExtra("html");
        // Any exception during setup, such as a null movie or model, toasts unavailable and closes
        // the screen.
        try {
            setupViews();
        } catch (Exception ex) {
            Toast.makeText(M4UMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void setupViews() {
        // The watching row is hidden first so that showServers can make it visible only when
        // servers exist; doing this after showServers would hide the new buttons.
        findViewById(R.id.layout_watching).setVisibility(View.GONE);
        findViewById(R.id.radioGroup_link).setVisibility(View.GONE);
        // progressBar must be looked up before showServers, which hides it at the end.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        showServers(model.getLink());
        favoriteButton = (ImageView) findViewById(R.id.img_favorite);
        if (FavoriteManager.isFavorite(M4UMovieDetailActivity.this,model)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite);
            favoriteButton.setTag("grey");
        }
        favoriteButton.setOnClickListener(new FavoriteClickListener4(this));

        avatar=(ImageView) findViewById(R.id.img_avatar);
        PictureLoader.with(M4UMovieDetailActivity.this).load(movie.getImage()).placeholder(R.drawable.place_holder_vertical).centerCrop().into(avatar);
        infoText = (TextView) findViewById(R.id.tv_info);
        infoText.setMovementMethod(new ScrollingMovementMethod()); //allow scrol
        String description = movie.getDescription();
        infoText.setText(description);
    }
    private void showServers(String 	episodeId){
        try {
            // A null or empty result falls through to the episode branch. A parser exception is
            // printed and leaves the screen with neither buttons nor grid.
            servers = M4UServerParser.parseServers(html);
            Logger.info(tag, "List size === " + (servers == null ? 0 : servers.size()));
            if (servers != null && servers.size()>0) {
                // one button per server
                ((LinearLayout) findViewById(R.id.layout_watching)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.layout_watching)).removeAllViews();
                // The button id is the index i, starting at 0, while the label counts from 1: the
                // third server gets id 2 and the text "Server 3". A weight of 1 on wrap-content
                // widths shares the spare row width equally.
                for (int i = 0; i < servers.size(); i++) {
                    Button b = new Button(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    layoutParams.setMargins(5, 0, 5, 0);
                    b.setLayoutParams(layoutParams);
                    b.setId(i);
                    b.setText("Server " + (i + 1));
                    b.setOnClickListener(new ServerClickListener(this));
                    ((LinearLayout) findViewById(R.id.layout_watching)).addView(b);
                }
            } else  {
                // no servers: show the episode grid instead
                servers = ServerParser.parseEpisodes(html);
                // Five columns; the adapter shares the servers list and gets an
                // EpisodeItemListener bound to this activity.
                layoutManager = new GridLayoutManager(M4UMovieDetailActivity.this, 5);
                recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setVisibility(View.VISIBLE);
                adapter = new EpisodeAdapter(M4UMovieDetailActivity.this, servers, new EpisodeItemListener(M4UMovieDetailActivity.this));
                recyclerView.setAdapter(adapter);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the try/catch, so the loading dialog and progress bar are cleared whether or
        // not parsing succeeded.
        dismissLoading();
        progressBar.setVisibility(View.GONE);
    }



    /**
     * Shows the loading dialog, then requests M4U_EPISODE_API plus episodeId as text for
     * LinkListCallback; a failure while building the request, such as a missing key, toasts and
     * clears the loading state.
     */
    final void loadEpisode(String episodeId){
        showLoading(M4UMovieDetailActivity.this);
        // Reads the config again from MyApplication instead of using config. Waits up to 30000
        // ms, which is 30 s.
        try {
            HttpLoader.with(M4UMovieDetailActivity.this)
                    .request("GET", MyApplication.getInstance().getConfig().get("M4U_EPISODE_API").toString() + episodeId)
                    .noCache().setTimeout(30000).asString()
                    .setCallback(new LinkListCallback(M4UMovieDetailActivity.this));
        } catch(Exception ex) {
            Toast.makeText(M4UMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            dismissLoading();
            ex.printStackTrace();
        }
    }





    /**
     * Stores idVideo, then picks the endpoint by a case-insensitive test for "openload" in
     * qualityServer. Matching servers go to M4U_API_OPEN_LOAD with EmbedPageCallback; the rest go
     * to M4U_API with SourceCallback, which also receives qualityServer. Both requests wait up to
     * 30000 ms. Only the second request is inside the try, so the toast and cleanup there apply to
     * it alone.
     */
    final void loadVideo(String idVideo, String qualityServer){
        videoId = idVideo;
        showLoading(M4UMovieDetailActivity.this);
        if (qualityServer.toLowerCase().contains("openload")) {
            HttpLoader.with(M4UMovieDetailActivity.this)
                    .load(MyApplication.getInstance().getConfig().get("M4U_API_OPEN_LOAD").toString() + idVideo)
                    .noCache().setTimeout(30000).asString()
                    .setCallback(new EmbedPageCallback(M4UMovieDetailActivity.this));
        } else {
            try {
                HttpLoader.with(M4UMovieDetailActivity.this)
                        .load(MyApplication.getInstance().getConfig().get("M4U_API").toString() + idVideo)
                        .noCache().setTimeout(30000).asString()
                        .setCallback(new SourceCallback(M4UMovieDetailActivity.this, qualityServer));
            } catch (Exception ex) {
                Toast.makeText(M4UMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                ex.printStackTrace();
            }
        }
    }


    /**
     * Expects result to be a JSON array whose entries each carry file and label. fileName and
     * fileLink are filled together, so dialog row i matches fileLink.get(i). An entry without a
     * label throws, and the outer catch drops every entry and shows the unavailable toast.
     */
    final void parseSources(String result){
        try {
            List<String> fileName = new ArrayList<>();
            List<String> fileLink = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length()>0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("file");
                    String quality = jsonObject.getString("label");
                    fileName.add(quality);
                fileLink.add(name);
                }

                // Always true here, because the array is non-empty and each loop pass that
                // finishes adds one name.
                if (fileName.size() > 0) {
                    new MaterialDialog.Builder(M4UMovieDetailActivity.this)
                            .title("Quality")
                            .items(fileName)
                            .itemsCallbackSingleChoice(-1, new M4UDialogCallback(M4UMovieDetailActivity.this, fileLink))
                            .positiveText("Choose")
                            .show();
                }
                // Cleared after show() returns, leaving the dialog open for the user's choice.
                progressBar.setVisibility(View.GONE);
                dismissLoading();
            } else{
                Toast.makeText(M4UMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
                dismissLoading();
            }
        } catch (Exception e) {
            Toast.makeText(M4UMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            dismissLoading();
            e.printStackTrace();
        }
    }

    final void openInBrowser5(String url){
        try {
            // The URL is used as given, apart from replacing every "preview" with "view"; no
            // scheme is added here.
            Uri uri = Uri.parse(url.replace("preview","view"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Counted only after startActivity returns, so an opening that throws does not raise
            // the popup count.
            AppPreferences.setShowPopupAtMovieScreen(M4UMovieDetailActivity.this, AppPreferences.getShowPopupAtMovieScreen(M4UMovieDetailActivity.this) + 1);
            Toast.makeText(M4UMovieDetailActivity.this, getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();
        } catch(Exception ex) {
            Toast.makeText(M4UMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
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
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when l.A() returns false; otherwise the press ends here.
        if (!fm.jiecao.jcvideoplayer_lib.l.A()) {
            super.onBackPressed();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Exceptions from l.w() are swallowed so that they cannot interrupt onPause.
        try{
            fm.jiecao.jcvideoplayer_lib.l.w();
        }
        catch(Exception ex){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch(Exception ex){}
        // reset the popup counter once the ad has been shown
        if (config != null && AppPreferences.getShowPopupAtMovieScreen(M4UMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(M4UMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Number")) {
            // Both thresholds are unboxed from Integer by the casts, so a missing key throws
            // there. Example: with a value threshold of 3, three browser openings bring the count
            // to 3; the popup is then tried on the next resume, provided the start count also
            // meets its threshold.
            if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(M4UMovieDetailActivity.this, 0);

            }
        }
    }

    /**
     * Repeats onResume's threshold test and counter reset, so the same popup logic also runs
     * whenever a() is invoked.
     */
    @Override
    public void a() {
        if (config != null && AppPreferences.getShowPopupAtMovieScreen(M4UMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(M4UMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Number")) {
            if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(M4UMovieDetailActivity.this, 0);

            }
        }
    }
}
