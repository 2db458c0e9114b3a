/*
 * Shows a movie detail screen, using the same layout as the backup variant, and immediately
 * fetches the movie's link through YouTubeApi with defaultCallback. The movie and model come from
 * the launching intent, and the poster, info text, favorite icon and download button are bound
 * once that fetch has started. The watch button, download button and choice dialog hand URLs to
 * watchOnline or to openInBrowser3. openInBrowser3 opens the URL in an outside viewer and raises
 * the popup counter that onResume and the player's back key check. Rewarded-ad points are added in
 * onRewarded and spent in onRewardedVideoAdClosed before movieLink is fetched.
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

import com.c.a.f_2;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.api.YouTubeApi;
import com.telratix.pokemongui.util.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;
import java.util.List;

public class BiluMovieDetailActivity extends BaseActivity implements RewardedVideoAdListener,
        fm.jiecao.jcvideoplayer_lib.n {

    /**
     * movie supplies the link, poster and info; model is the object FavoriteManager checks. A
     * missing "movie" extra makes initViews throw, and onCreate handles that.
     */
    Movie2 movie;

    Movie3 model;
    ProgressBar progressBar;
    private TextView infoView;
    private TextView titleView;
    private ImageView avatarView;
    private Button watchButton;
    private Button downloadButton;

    ImageView favoriteView;

    GridLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    EpisodeAdapter adapter;

    /**
     * URL fetched with watchOnline when a rewarded ad closes with enough points, so it must be set
     * before then.
     */
    String movieLink;
    String label;
    /**
     * Each fetch overwrites this with its newest request.
     */
    private a.a.a.a.a.a_2 request;

    /**
     * Integer settings looked up by key and unboxed where compared. A missing key raises
     * NullPointerException at that comparison.
     */
    HashMap<String, Object> config;

    List<QualityOption> items;



    private RewardedVideoAd rewardAd;
    /**
     * Set when points are spent in onRewardedVideoAdClosed, right before the watch fetch.
     */
    boolean rewarded = false;

    /**
     * Fetch results are routed by callback: defaultCallback for the first load, watchCallback for
     * watchOnline and downloadCallback for downloadMovie-style fetches.
     */
    protected a.a.a.a.a.k defaultCallback = new EpisodeListResponseHandler(this);
    protected a.a.a.a.a.k watchCallback = new MovieLinkResponseHandler(this);
    protected a.a.a.a.a.k downloadCallback = new QualityMovieResponseHandler(this);
    protected a.a.a.a.a.k fallbackCallback = new DecodeLinkResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail_backup);

        // Must be read before initViews, whose download-button check reads enableDownloadByNumber
        // from it.
        config = MyApplication.getInstance().getConfig();
        // Removed again in onDestroy, so the player only reaches this activity while it exists.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Tapping the toolbar's up arrow simply finishes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent args = getIntent();
        movie = (Movie2) args.getSerializableExtra("movie");
        model = (Movie3) args.getSerializableExtra("model");



        // The listener is attached before any ad load, so every load result arrives in the
        // callbacks below.
        rewardAd =  MobileAds.getRewardedVideoAdInstance(this);
        rewardAd.setRewardedVideoAdListener(this);

        // Any failure while binding views or reading config shows the no_available toast and
        // closes the screen, without logging the exception here.
        try {
            initViews();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Requests an ad only when none is ready. onRewardedVideoAdLoaded then shows it at once, so
     * this call effectively means play an ad.
     */
    final void loadRewardAd() {
        if (!rewardAd.isLoaded())
            rewardAd.loadAd((String) config.get("Admob_Reward_Youtube_Server_Key"), new AdRequest.Builder().build());

    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The link fetch is started first, and its response is handled by defaultCallback while
        // the rest of the screen is bound.
        loadMovie(movie.getLink());



        favoriteView = (ImageView) findViewById(R.id.img_favorite);
        // The icon and the tag ("red" or "grey") are kept in step, so the current favorite state
        // can be read from the view.
        if (FavoriteManager.isFavorite(this, model)) {
            favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteView.setTag("red");
        } else {
            favoriteView.setImageResource(R.drawable.ic_favorite);
            favoriteView.setTag("grey");
        }

        favoriteView.setOnClickListener(new FavoriteClickListener(this));

        avatarView = (ImageView) findViewById(R.id.img_avatar);

        f_2.a(this).a(movie.getImage()).a(R.drawable.place_holder_vertical).c().a(avatarView);

        infoView = (TextView) findViewById(R.id.tv_info);
        // Makes the info text scrollable inside its own view.
        infoView.setMovementMethod(new ScrollingMovementMethod());

        String info = movie.getInfo();

        infoView.setText(info);



        watchButton = (Button) findViewById(R.id.btn_watching);
        watchButton.setOnClickListener(new ReloadClickListener(this));

        downloadButton = (Button) findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(new RewardPlayClickListener(this));

        // Shows download only after enough app starts. With enableDownloadByNumber 3, start counts
        // 0 to 2 hide it and 3 or more show it.
        if (AppPreferences.getStartCount(this) >= (Integer) config.get("enableDownloadByNumber"))
            downloadButton.setVisibility(View.VISIBLE);
        else downloadButton.setVisibility(View.GONE);

    }

    /**
     * Starts a fresh fetch whose result goes to watchCallback.
     */
    final void watchOnline(String url) {
        request = YouTubeApi.fetchFresh(this, url, watchCallback);
    }

    private void loadMovie(String link) {
        request = YouTubeApi.fetchFresh(this, link, defaultCallback);
    }

    /**
     * Opens the link in whatever app handles ACTION_VIEW, then counts that as one step toward the
     * movie-screen popup.
     */
    final void openInBrowser3(String url) {
        try {
            // Every "preview" in the URL becomes "view", for example ".../file/preview" becomes
            // ".../file/view".
            Uri link = Uri.parse(url.replace("preview", "view"));
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            // Needed when starting the viewer as a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Raises the popup counter by one, so the next onResume may reach
            // Admob_Popup_Movie_Detail_Value and try a popup.
            AppPreferences.setShowPopupAtMovieScreen(this, AppPreferences.getShowPopupAtMovieScreen(this) + 1);
            Toast.makeText(this, getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The download choice runs RewardLoadCallback and the watch choice runs ClickLoadLinkCallback,
     * each given the same url.
     */
    final void  showChoiceDialog(String url) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .content(getString(R.string.confirm_download_content))
                .positiveText(getString(R.string.download))
                .negativeText(getString(R.string.watch))
                .onPositive(new RewardLoadCallback(this,url))
                .onNegative(new ClickLoadLinkCallback(this,url))
                .show();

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
        // Drops the back-key registration from onCreate before releasing the ad.
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(null);
        if (rewardAd != null) {
            rewardAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity's normal back handling runs only when the player call returns false.
        if (!fm.jiecao.jcvideoplayer_lib.l.A()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A failure in the player call is ignored, so onPause still finishes.
        try {
            fm.jiecao.jcvideoplayer_lib.l.w();
        }catch (Exception e){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            fm.jiecao.jcvideoplayer_lib.l.x();
        }catch (Exception e){}
        // Skips the popup check entirely when no config was loaded.
        if (config == null) return;
        // The counter is checked first, then the start count, and only then is showRandomPopup
        // called. A true result resets the counter to 0, so browser opens must accumulate again
        // before the next popup.
        if (AppPreferences.getShowPopupAtMovieScreen(this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Number")
                && MyApplication.getInstance().getAdsManager().showRandomPopup())
            AppPreferences.setShowPopupAtMovieScreen(this, 0);
    }

    // Back key callback registered with the video player.
    @Override
    public void a() {
        // Runs the same popup check as onResume when the player signals the back key.
        if (config == null) return;
        if (AppPreferences.getShowPopupAtMovieScreen(this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Value")
                && AppPreferences.getStartCount(this) >= (Integer) config.get("Admob_Popup_Movie_Detail_Number")
                && MyApplication.getInstance().getAdsManager().showRandomPopup())
            AppPreferences.setShowPopupAtMovieScreen(this, 0);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.debug(tag, "Rewarded: onRewardedVideoAdLoaded");
        try {
            // Displays the ad immediately after it loads.
            if (rewardAd.isLoaded())
                rewardAd.show();
        } catch (NullPointerException err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.debug(tag, "Rewarded: onRewardedVideoAdOpened");
        // Loading is hidden as soon as the ad opens.
        this.dismissLoading();
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.debug(tag, "Rewarded: onRewardedVideoStarted");
        this.dismissLoading();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.debug(tag, "Rewarded: onRewardedVideoAdClosed");
        int hasRewardNumber = AppPreferences.getRewardedVideo(this);
        // Points must exceed the threshold. For example, with Admob_Reward_Other_Server_Number 2,
        // holding 2 points does nothing, while holding 4 stores 2 and fetches movieLink.
        if (hasRewardNumber <= (Integer) config.get("Admob_Reward_Other_Server_Number")) return;
        // Spend the required reward points and load the link
        int update = hasRewardNumber - (Integer) config.get("Admob_Reward_Other_Server_Number");
        AppPreferences.setRewardedVideo(this, update <= 0 ? 0 : update);
        // Loading stays visible during the fetch that follows.
        showLoading(this);
        rewarded = true;
        watchOnline(movieLink);

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.debug(tag, "Rewarded:  onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
        // Each reward adds its amount to the stored points that onRewardedVideoAdClosed draws
        // from.
        AppPreferences.setRewardedVideo(this, AppPreferences.getRewardedVideo(this) + rewardItem.getAmount());
        this.dismissLoading();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.debug(tag, "Rewarded: onRewardedVideoAdLeftApplication ");
        this.dismissLoading();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.debug(tag, "Rewarded: onRewardedVideoAdFailedToLoad: " + i);
        // A failed ad load only shows a toast and hides loading.
        Toast.makeText(this, getString(R.string.error_load_ads), Toast.LENGTH_LONG).show();
        this.dismissLoading();
    }





}
