/*
 * Shows a movie's poster, description and favorite state, then fetches its stream sources from
 * endpoints held in the application config. onCreate reads the movie, model and html extras and
 * calls setupViews, which starts the playlist request using the last dash-separated part of the
 * model's link. loadServerLink picks one of two further endpoints by server name, parsePlaylist
 * turns a playlist response into a quality dialog, and openInBrowser4 hands a chosen address to an
 * external viewer. Each browser opening bumps a stored counter, which onResume and a() compare
 * with two config thresholds before trying a popup ad; the counter goes back to zero when a popup
 * shows.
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
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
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
public class HDOMovieDetailActivity extends BaseActivity implements fm.jiecao.jcvideoplayer_lib.n {
    private TextView toolbarTitle;
    private ImageView avatar;
    private TextView infoText;
    ImageView favoriteButton;
    ProgressBar progressBar;

    private Movie2 movie;
    /**
     * The link of model supplies the id appended to every request URL, and model is also the
     * object passed to FavoriteManager.isFavorite.
     */
    Movie3 model;
    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    EpisodeAdapter adapter;
    private String html;
    /**
     * Settings map read once in onCreate, holding the endpoint prefixes and popup thresholds; a
     * missing key makes config.get return null, so the toString and int casts that follow throw.
     */
    HashMap<String, Object> config;
    private boolean pending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_movie_detail);
        config = MyApplication.getInstance().getConfig();
        // Passes this activity to l.setOnBackKeyPress; onDestroy passes null to undo it.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(HDOMovieDetailActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new HdoCloseClickListener(this));
        Intent mIntent = getIntent();
        // The extras must be read before setupViews, which dereferences movie and model.
        movie = (Movie2) mIntent.getSerializableExtra("movie");
        model = (Movie3) mIntent.getSerializableExtra("model");
        html = mIntent.getStringExtra("html");
        // Any exception during setup, such as a missing extra leaving model or movie null, shows
        // the unavailable toast and closes the screen instead of leaving a half-built view.
        try {
            setupViews();
        } catch (Exception ex) {
            Toast.makeText(HDOMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void setupViews() {
        // progressBar must be looked up before loadPlaylist, which hides it.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadPlaylist(model.getLink());
        favoriteButton = (ImageView) findViewById(R.id.img_favorite);
        // The tag records which of the two icons is currently shown, so the state can be read back
        // from the view itself.
        if (FavoriteManager.isFavorite(HDOMovieDetailActivity.this,model)) {
            favoriteButton.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteButton.setTag("red");
        } else {
            favoriteButton.setImageResource(R.drawable.ic_favorite);
            favoriteButton.setTag("grey");
        }
        favoriteButton.setOnClickListener(new HdoFavoriteClickListener(this));

        avatar=(ImageView) findViewById(R.id.img_avatar);
        PictureLoader.with(HDOMovieDetailActivity.this).load(movie.getImage()).placeholder(R.drawable.place_holder_vertical).centerCrop().into(avatar);
        infoText = (TextView) findViewById(R.id.tv_info);
        infoText.setMovementMethod(new ScrollingMovementMethod()); //allow scrol
        String description = movie.getDescription();
        infoText.setText(description);
        // The watching row and link radio group stay hidden here because sources are offered
        // through the quality dialog in parsePlaylist.
        findViewById(R.id.layout_watching).setVisibility(View.GONE);
        findViewById(R.id.radioGroup_link).setVisibility(View.GONE);
    }



    private void loadPlaylist(String 	episodeId){
        // the movie id is the last dash-separated part of the link
        String[] linkParts = model.getLink().split("-");
        Logger.info(tag, "eID === " + linkParts[linkParts.length - 1]);
        // Example: a link ending in "-4512" yields "4512", which is appended to the
        // HDO_Movie_API_1 prefix; a link with no dash is appended whole. The JSON response is
        // handed to HdoServerListCallback, built with this activity.
        HttpLoader.with(HDOMovieDetailActivity.this)
                .load(config.get("HDO_Movie_API_1").toString() + linkParts[linkParts.length-1])
                .noCache().asJsonObject()
                .setCallback(new HdoServerListCallback(HDOMovieDetailActivity.this));
        // The loading dialog and progress bar are cleared as soon as setCallback returns, not when
        // the response arrives.
        dismissLoading();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the loading dialog, then picks the request by server name. A name equal to
     * HDO_Embed_Server fetches HDO_Movie_API_2 plus id as JSON for HdoSourceCallback. Any other
     * name fetches HDO_Movie_API_3 as a string for HdoEmbedCallback, which also receives id. A
     * failure while building either request, including a missing config key, toasts and clears the
     * loading state.
     */
    final void loadServerLink(String id, String name){
        showLoading(HDOMovieDetailActivity.this);
        String[] linkParts = model.getLink().split("-");
        try {
            if (name.equals(config.get("HDO_Embed_Server").toString())) {
                HttpLoader.with(HDOMovieDetailActivity.this)
                        .request("GET", config.get("HDO_Movie_API_2").toString() + id)
                        .noCache().asJsonObject()
                        .setCallback(new HdoSourceCallback(HDOMovieDetailActivity.this));
            } else {
                // Example: id "7" and a link ending "-4512" give the prefix plus "7&mid=4512&_="
                // followed by the current epoch milliseconds, so no two request URLs are the same.
                String url = config.get("HDO_Movie_API_3").toString() + id + "&mid=" + linkParts[linkParts.length-1] + "&_=" + System.currentTimeMillis();
                HttpLoader.with(HDOMovieDetailActivity.this)
                        .request("GET", url)
                        .noCache().asString()
                        .setCallback(new HdoEmbedCallback(HDOMovieDetailActivity.this, id));
            }
        } catch(Exception ex) {
            Toast.makeText(HDOMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            dismissLoading();
            ex.printStackTrace();
        }
    }

    /**
     * Expects a JSON object whose playlist array holds sources in its first entry. Each label goes
     * into fileName and each file value into fileLink in the same step, so dialog row i matches
     * fileLink.get(i); a source without a label is listed as "480p".
     */
    final void parsePlaylist(String result){
        try {
            Logger.info(tag, "Result === " + result);
            List<String> fileName = new ArrayList<>();
            List<String> fileLink = new ArrayList<>();
            JSONObject jsonRootObject = new JSONObject(result);
            // If sources is not an array, or is absent, getJSONArray throws and the catch below
            // reads it as a single object; if that also throws, the outer catch shows the
            // unavailable toast.
            try {
                JSONArray jsonArray = jsonRootObject.getJSONArray("playlist").getJSONObject(0).getJSONArray("sources");
                // An empty sources array toasts unavailable and leaves fileName empty, so the
                // dialog below is skipped.
                if (jsonArray.length()>0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("file");
                        String quality = "480p";
                        try {
                            quality = jsonObject.getString("label");
                        } catch (Exception ex){}
                        fileName.add(quality);
                        fileLink.add(name);
                    }
                    progressBar.setVisibility(View.GONE);
                    dismissLoading();
                } else {
                    Toast.makeText(HDOMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                    dismissLoading();
                }
            } catch (Exception ex) {
                // "sources" may be a single object instead of an array
                JSONObject jsonObject = jsonRootObject.getJSONArray("playlist").getJSONObject(0).getJSONObject("sources");
                String name = jsonObject.getString("file");
                String quality = "480p";
                try {
                    quality = jsonObject.getString("label");
                } catch (Exception ex2){}
                fileName.add(quality);
                fileLink.add(name);
                progressBar.setVisibility(View.GONE);
                dismissLoading();
                ex.printStackTrace();
            }

            // The dialog opens with no row preselected (-1), and HdoLinkDialogCallback is given
            // the fileLink list built in parallel with the labels.
            if (fileName.size()>0) {
                new MaterialDialog.Builder(HDOMovieDetailActivity.this)
                        .title("Quality")
                        .items(fileName)
                        .itemsCallbackSingleChoice(-1, new HdoLinkDialogCallback(HDOMovieDetailActivity.this, fileLink))
                        .positiveText("Choose")
                        .show();
            }
        } catch (Exception e) {
            Toast.makeText(HDOMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            progressBar.setVisibility(View.GONE);
            dismissLoading();
            e.printStackTrace();
        }
    }

    /**
     * An "http:" prefix is added only when the text contains "http" nowhere, so a scheme-relative
     * value starting with "//" gains the http scheme; then every "preview" in it becomes "view"
     * before parsing.
     */
    final void openInBrowser4(String url){
        try {
            if (!url.contains("http")) {
                url = "http:" + url;
            }
            Uri uri = Uri.parse(url.replace("preview","view"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the external viewer start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Placed after startActivity, so an opening that throws (for example, when no app
            // handles the URI) is not counted toward the popup threshold.
            AppPreferences.setShowPopupAtMovieScreen(HDOMovieDetailActivity.this, AppPreferences.getShowPopupAtMovieScreen(HDOMovieDetailActivity.this) + 1);
            Toast.makeText(HDOMovieDetailActivity.this, getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();
        } catch(Exception ex){
            Toast.makeText(HDOMovieDetailActivity.this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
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
        // Clears the value set in onCreate before the activity goes away.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(null);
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
        if (config != null && AppPreferences.getShowPopupAtMovieScreen(HDOMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(HDOMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Number")) {
            // Example: with Admob_Popup_Movie_Detail_Value 3 and Admob_Popup_Movie_Detail_Number
            // 2, the third browser opening sets the count to 3, and once the start count is at
            // least 2 the next resume tries a popup. If showRandomPopup returns false, the count
            // stays as it is and a later resume tries again.
            if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(HDOMovieDetailActivity.this, 0);

            }
        }
    }

    /**
     * Repeats onResume's threshold test and counter reset, so the same popup logic also runs
     * whenever a() is invoked.
     */
    @Override
    public void a() {
        if (config != null && AppPreferences.getShowPopupAtMovieScreen(HDOMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(HDOMovieDetailActivity.this) >= (int) config.get("Admob_Popup_Movie_Detail_Number")) {
            if (MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(HDOMovieDetailActivity.this, 0);

            }
        }
    }
}
