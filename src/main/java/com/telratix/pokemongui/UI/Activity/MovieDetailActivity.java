/*
 * Shows a movie's detail screen from the `movie` and `model` extras, with episodes taken from
 * `SiteScraper.getEpisodeLinks()`. `loadVideo` hands a URL to `YouTubeApi.fetchLatest` with
 * `youtubeListener`. `playVideo` then works on the resulting list at `currentIndex`: it opens a
 * link parsed out of `embedHtml`, starts `CustomLightboxActivity` for links containing `youtube`,
 * or fetches again with `driveListener`. The activity is also its own rewarded-ad listener.
 * `onRewarded` adds to a stored balance, and `onRewardedVideoAdClosed` spends the configured
 * amount and retries `loadVideo(videoLink)`. The popup counter bumped by `openInChrome` drives the
 * same popup gate in `onResume` and `a()`.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.c.a.f_2;
import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.Model.QualityOption;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.api.YouTubeApi;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rewarded ad events arrive here because `onCreate` registers this activity as the ad's listener.
 */
public class MovieDetailActivity extends BaseActivity implements RewardedVideoAdListener,
        fm.jiecao.jcvideoplayer_lib.n {

    private Button downloadButton;
    private ImageView avatarView;
    private TextView infoText;
    private RecyclerView recyclerView;
    private Button watchButton;
    private EpisodeAdapter adapter;
    /**
     * This link is retried by `onRewardedVideoAdClosed` once enough reward has been earned.
     */
    String videoLink;
    Movie3 model;
    ImageView favoriteView;
    HashMap<String, Object> config;
    /**
     * Receives results of `fetchLatest` calls made in `loadVideo`.
     */
    protected a.a.a.a.a.k youtubeListener = new MovieLinkResponseHandler2(this);
    private RewardedVideoAd rewardedAdLoader;
    Movie2 movie;
    List<QualityOption> movieList;
    private TextView toolbarTitle;
    String sourceUrl;
    /**
     * Holds whatever the latest `YouTubeApi` call returned; it is overwritten by each `loadVideo`
     * and by the last branch of `playVideo`.
     */
    private a.a.a.a.a.a_2 rewardedAd;
    private GridLayoutManager layoutManager;
    /**
     * The index into the URL list that `playVideo` reads; a value at or past the list size sends
     * `playVideo` to the `embedHtml` fallback.
     */
    int currentIndex;
    List<String> videoUrls;
    /**
     * HTML searched for a `docid` parameter or an `iframe` link when no usable URL list exists.
     */
    String embedHtml;
    /**
     * Set to true when a closed rewarded ad leads to a retry of the video load.
     */
    boolean rewardGranted = false;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_detail);
        config = MyApplication.getInstance().getConfig();
        fm.jiecao.jcvideoplayer_lib.l.setOnBackKeyPress(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new MovieDetailCloseClickListener(MovieDetailActivity.this));
        Intent intent = getIntent();
        movie = (Movie2) intent.getSerializableExtra("movie");
        model = (Movie3) intent.getSerializableExtra("model");
        // The ad instance and its listener are set before `setupViews`, so the buttons wired there
        // can request an ad right away.
        rewardedAdLoader = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAdLoader.setRewardedVideoAdListener(MovieDetailActivity.this);
        try {
            setupViews();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Requests an ad with the config unit key only when none is loaded; display happens later in
     * `onRewardedVideoAdLoaded`.
     */
    final void loadRewardedAd() {

        if (!rewardedAdLoader.isLoaded()) {
            rewardedAdLoader.loadAd((String) config.get("Admob_Reward_Youtube_Server_Key"), new AdRequest.Builder().build());
        }
    }

    private void setupViews() {
        // Episodes are laid out five per row.
        layoutManager = new GridLayoutManager(this, 5);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(android.view.View.VISIBLE);

        // Episode taps go to `ServerSelectCallback`, which gets this activity.
        adapter = new EpisodeAdapter(this, SiteScraper.getEpisodeLinks(), new ServerSelectCallback(this));
        recyclerView.setAdapter(adapter);
        favoriteView = (ImageView) findViewById(R.id.img_favorite);
        if (FavoriteManager.isFavorite(this, model)) {
            favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteView.setTag("red");
        } else {
            favoriteView.setImageResource(R.drawable.ic_favorite);
            favoriteView.setTag("grey");
        }
        favoriteView.setOnClickListener(new MovieDetailFavoriteClickListener(MovieDetailActivity.this));
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        f_2.a(this)
                .a(movie.getImageUrl())
                .a(R.drawable.place_holder_vertical)
                .c()
                .a(avatarView);
        infoText =  (TextView) findViewById(R.id.tv_info);
        // Builds the info text with the title, then a line holding one space, then release date,
        // genres, director and cast, each on its own line.
        String details =  movie.getTitle() + "\n" + " " + "\n"
                + movie.getReleaseDate() + "\n"
                + movie.getGenres() + "\n"
                + movie.getDirector() + "\n"
                + movie.getCast();
        infoText.setText(details);

        watchButton = (Button) findViewById(R.id.btn_watching);
        watchButton.setOnClickListener(new MovieDetailReloadClickListener(this));
        downloadButton = (Button) findViewById(R.id.btn_download);
        // The button stays hidden until the stored start count reaches `enableDownloadByNumber`.
        downloadButton.setOnClickListener(new RewardServerClickListener(MovieDetailActivity.this));
        if (AppPreferences.getStartCount(this)
                >= (Integer) config.get("enableDownloadByNumber")) {
            downloadButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Starts loading the video links for the given URL.
     */
    final void loadVideo(String url) {
        rewardedAd = YouTubeApi.fetchLatest(this, url, youtubeListener);
    }

    /**
     * Receives results of the `fetchWithQuery` call in the last branch of `playVideo`.
     */
    protected a.a.a.a.a.k driveListener = new QualityResponseHandler(this);

    void playVideo(List<String> videoUrl) {
        // The `isUsingDrive` cast is checked first, so when it is true the URL list is never
        // consulted. Otherwise a null or empty list, or an out-of-range `currentIndex`, takes this
        // branch.
        if ((Boolean) config.get("isUsingDrive") || videoUrl == null || videoUrl.size() <= 0 || currentIndex >= videoUrl.size()) {
            try {
                // Worked example: for `...docid=ABC&x=1`, `parts[1]` is `=ABC&x=1`,
                // `split("&")[0]` is `=ABC` with length 4, and `substring(1, 4)` gives `ABC`.
                // Without `docid`, `parts[1]` throws and the `iframe` path is tried.
                String[] parts = this.embedHtml.split("docid");
                String docId = parts[1].substring(1, parts[1].split("&")[0].length());
                Logger.info(tag, "Movie link === " + docId);
                openInChrome("https://drive.google.com/file/d/" + docId + "/view");
            } catch (Exception ex) {
                try {
                    // Worked example: for ` src="U/preview"` after the first `iframe`, six
                    // characters are skipped and the text up to `preview` remains, giving `U/`.
                    // The `preview` check matters because `view` is found three characters later
                    // inside `preview`.
                    String[] parts = this.embedHtml.split("iframe");
                    int preview = parts[1].indexOf("view");
                    if (parts[1].contains("preview")) {
                        preview = parts[1].indexOf("preview");
                    }
                    Logger.info(tag, "index === " + preview);
                    Logger.info(tag, "Movie link === " + parts[1].substring(6, preview));
                    openInChrome(parts[1].substring(6, preview));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
                }
                // If both attempts fail, the errors are logged and a message is shown; dismissLoading still runs.
                ex.printStackTrace();
            }
            // Clears the loading indicator whichever parse attempt succeeded or failed.
            dismissLoading();
        } else if (videoUrl.get(currentIndex).contains("youtube")) {
            Intent intent = new Intent(MovieDetailActivity.this, CustomLightboxActivity.class);
            Uri link = Uri.parse(videoUrl.get(currentIndex));
            intent.putExtra("KEY_VIDEO_ID", link.getQueryParameter("v") != null ? link.getQueryParameter("v") : link.getLastPathSegment());
            startActivity(intent);
            dismissLoading();
        } else {
            // Any other URL is fetched again, and its result is handled by `driveListener`.
            rewardedAd = YouTubeApi.fetchWithQuery(this, videoUrl.get(currentIndex), driveListener);
        }

    }

    /**
     * Adds one to the popup counter, flags that an external link was opened, and targets the first
     * handler whose package name contains the checked string. If none matches, the intent stays
     * implicit and the system picks a handler.
     */
    private void openInChrome(String baseLinkData) {
        AppPreferences.setShowPopupAtMovieScreen(MovieDetailActivity.this,
                AppPreferences.getShowPopupAtMovieScreen(MovieDetailActivity.this) + 1);
        MyApplication.getInstance().setExternalLinkOpened(true);
        Uri uri = Uri.parse(baseLinkData);
        Intent action = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> info = getPackageManager().queryIntentActivities(action, 0);
        for (int x = 0; x < info.size(); x++) {
            Logger.info(tag, "Package name === " + info.get(x).activityInfo.packageName);
            if (info.get(x).activityInfo.packageName.contains("com.android.chrome")) {
                action.setPackage(info.get(x).activityInfo.packageName);
                break;
            }
        }
        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(action);
    }

    /**
     * The positive button passes the link to `RewardServerDialogListener`; the negative one passes
     * it to `RetryDialogListener`.
     */
    final void showDownloadDialog(final String link) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this);
        dialog.content(getString(R.string.confirm_download_content))
                .positiveText(getString(R.string.download))
                .negativeText(getString(R.string.watch))
                .onPositive(new RewardServerDialogListener(MovieDetailActivity.this, link)).onNegative(new RetryDialogListener(MovieDetailActivity.this,link)).show();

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
        // Releases the rewarded ad instance created in `onCreate`.
        if (rewardedAdLoader != null) {
            rewardedAdLoader.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!fm.jiecao.jcvideoplayer_lib.l.A()) {
            super.onBackPressed();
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
    protected void onResume() {
        super.onResume();
        try {
            fm.jiecao.jcvideoplayer_lib.l.x();
        } catch (Exception e) {
        }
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

    /**
     * Shows the ad as soon as it finishes loading, so one `loadRewardedAd` call leads straight to
     * display.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.info(tag, "Rewarded: onRewardedVideoAdLoaded");
        try {
            if (rewardedAdLoader.isLoaded()) {
                rewardedAdLoader.show();
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.info(tag, "Rewarded: onRewardedVideoAdOpened");
        dismissLoading();
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.info(tag, "Rewarded: onRewardedVideoStarted");
        dismissLoading();
    }

    /**
     * Spends reward only when the balance exceeds the threshold: a balance of 5 with a threshold
     * of 3 leaves 2 and retries the load, while a balance of exactly 3 does nothing.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Logger.info(tag, "Rewarded: onRewardedVideoAdClosed");

        if (AppPreferences.getRewardedVideo(this)
                > (Integer) config.get("Admob_Reward_Other_Server_Number")) {
            int counted = AppPreferences.getRewardedVideo(this)
                    - (Integer) config.get("Admob_Reward_Other_Server_Number");
            AppPreferences.setRewardedVideo(this, counted > 0 ? counted : 0);
            showLoading(this);
            rewardGranted = true;
            loadVideo(videoLink);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.info(tag, "Rewarded:  onRewarded! currency: " + rewardItem.getType() + "  amount: " +
                rewardItem.getAmount());
        // The earned amount is added to the stored balance, so a balance of 2 plus 1 becomes 3,
        // ready for the check on close.
        int rewardedAmount = AppPreferences.getRewardedVideo(this) + rewardItem.getAmount();
        AppPreferences.setRewardedVideo(this, rewardedAmount);
        dismissLoading();

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.info(tag, "Rewarded: onRewardedVideoAdLeftApplication ");
        dismissLoading();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A load failure shows `error_load_ads` and clears the loading indicator so the screen
        // does not stay blocked.
        Logger.info(tag, "Rewarded: onRewardedVideoAdFailedToLoad: " + errorCode);
        Toast.makeText(this, getString(R.string.error_load_ads), Toast.LENGTH_LONG).show();
        dismissLoading();
    }
}
