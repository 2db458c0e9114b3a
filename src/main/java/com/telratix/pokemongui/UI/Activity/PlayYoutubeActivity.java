/*
 * Plays one video passed in the intent next to a list of other videos, and lets the user switch
 * videos, mark favorites, share and pick a download stream. onCreate reads the video, a channel
 * map and a video list from the intent, starts the embedded player, builds the views and fills the
 * info panel; once the player is ready, it cues whatever videoModel holds. When remote config's
 * isRelatedVideo flag is true, a related-videos search through YouTubeApi replaces the list,
 * parsed in rewardCallback; otherwise the intent's list is shown. The download button is gated by
 * a reward count kept in AppPreferences, and its stream results arrive through playlistCallback on
 * success or videoCallback on failure.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.telratix.pokemongui.Adapter.DetailVideoAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Model.Channel;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.extractor.VideoDataLoader;
import com.telratix.pokemongui.extractor.model.StreamInfo;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.api.YouTubeApi;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.storysoftstudio.freehdmovies.R;

import network.http.async.client.request.RequestHandle;
import network.http.async.client.request.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Handles list row clicks, rewarded-ad events and player initialization itself, so these callbacks
 * share the activity's fields.
 */
public class PlayYoutubeActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        RewardedVideoAdListener, YouTubePlayer.OnInitializedListener {
    private TextView titleView;
    private TextView channelView;
    private TextView dateView;
    private ListView videoListView;
    DetailVideoAdapter videoListAdapter;
    ProgressDialog loadingDialog;
    ProgressBar progressBar;
    ImageView favoriteView;
    private FloatingActionButton fab;
    MaterialRefreshLayout refreshLayout;
    /**
     * Null until onInitializationSuccess; playVideo ignores calls made before then.
     */
    private YouTubePlayer player;
    TextView descriptionView;
    ImageView arrowView;
    private ImageView avatarView;
    /**
     * Video shown in the info panel; it is set from the intent before initViews and replaced on
     * each list click. The favorite, share and download actions and the related-videos search all
     * read it.
     */
    FavoriteVideo videoModel;
    private ImageView shareView;
    /**
     * Maps a channel id to its Channel; showVideoInfo looks up each video's avatar here.
     */
    private HashMap<String, Channel> channelMap;
    private String thumbnailUrl;
    View connectionFailedLayout;
    /**
     * Rows of the list, indexed by list position; it starts as the intent's list and is replaced
     * when a related search is parsed.
     */
    List<FavoriteVideo> videoList;
    HashMap<String, Object> remoteConfig;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog downloadDialog;
    /**
     * Handle of the related-videos request, cleared once its response arrives.
     */
    private RequestHandle mCurrentRequest;
    /**
     * Set when the user cancels the loading dialog, so that playlistCallback drops the stream
     * results; showLoading clears it for each new load.
     */
    private boolean streamLoadCancelled;
    protected MaterialDialog waitDialog;

    @Override
    protected void showProgress(Context context) {
        // Show wait dialog
        waitDialog = new MaterialDialog.Builder(context).title("Loading data")
                .content("Please wait a moment ...")
                .cancelable(false)
                .progress(true, 0).show();
    }

    @Override
    protected void dismissProgress() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Names are added in the same order as streamInfos, so the clicked index picks the matching
     * stream; a null or empty list shows nothing.
     */
    void showDownloadChoices(final List<StreamInfo> streamInfos) {
        if (streamInfos != null && streamInfos.size() > 0) {
            List<String> strings = new ArrayList<>();
            for(int i=0; i<streamInfos.size(); i++) {
                StreamInfo item = streamInfos.get(i);
                strings.add(item.getDisplayName());
            }
            String[] items = new String[strings.size()];
            strings.toArray(items);
            hideLoading();
            downloadDialog = new AlertDialog.Builder(this).setTitle("Select download type")
                    .setIcon(R.mipmap.ic_launcher)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                StreamInfo info = streamInfos.get(which);
                                // Hand the chosen stream to an app that can download it
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            downloadDialog.show();
        }
    }

    /**
     * The flag is reset first so that a new load isn't dropped because an earlier one was
     * cancelled. The dialog is created once and reused; the back key can cancel it but a touch
     * outside can't.
     */
    protected void showLoading() {
        streamLoadCancelled = false;
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, "Loading...", "Please wait...", true, true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // No request is cancelled here; the flag makes playlistCallback ignore the
                    // result when it arrives.
                    streamLoadCancelled = true;
                }
            });
        } else {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_youtube);
        // Do Youtube stuffs
        Intent intent = getIntent();
        // videoModel must be set before initViews, because initViews may call loadRelatedVideos,
        // which reads its id. The channel map and list go straight to the adapter.
        videoModel = intent.getParcelableExtra("VIDEO_MODEL");
        channelMap = (HashMap<String, Channel>) intent.getSerializableExtra("HASH_MAP_CHANNELS");
        videoList = intent.getParcelableArrayListExtra("VIDEO_LIST");
        // Load Youtube player from view
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        // Readiness is reported later to onInitializationSuccess, which cues videoModel.
        playerView.initialize(YouTubeApi.apiKey, this);
        // Load RemoteConfig from app
        remoteConfig = MyApplication.getInstance().getConfig();
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Do view stuffs
        initViews();
        // Show our Detail page
        showVideoInfo(videoModel);
    }

    /**
     * Loads only when no ad is ready; onRewardedVideoAdLoaded shows the ad as soon as it loads.
     * The ad unit id must be a String in remote config.
     */
    final void loadRewardedAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd((String)remoteConfig.get("Admob_Reward_Youtube_Server_Key"), new AdRequest.Builder().build());
        }
    }

    private void initViews() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remoteConfig == null || videoModel == null) {
                    return;
                }
                // Until enough rewards are collected, a rewarded video is shown first
                if (AppPreferences.getRewardedVideo(PlayYoutubeActivity.this) <= (int) remoteConfig.get("Admob_Reward_Youtube_Server_Number")) {
                    showProgress(PlayYoutubeActivity.this);
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        loadRewardedAd();
                    }
                } else {
                    showLoading();
                    // playlistCallback receives the stream list and videoCallback any error.
                    VideoDataLoader.load(videoModel.getVideoId(), playlistCallback, videoCallback);
                }
            }
        });
        try {
            // Show/Hide download button at this screen base on settings at Control panel
            if (remoteConfig != null && AppPreferences.getStartCount(this) >= (int) remoteConfig.get("enableDownloadByNumber")) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fab.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // Load materials refresh layout
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setSwipe(false);
        // Swipe and load-more are off; when a refresh is triggered, the listener runs the related
        // search again.
        refreshLayout.setLoadMore(false);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadRelatedVideos();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        channelView= (TextView) findViewById(R.id.tv_channel);
        channelView.setSelected(true);
        // Get our description View
        descriptionView = (TextView) findViewById(R.id.tv_description);
        // Makes links in descriptions tappable and lets long text scroll inside the view.
        descriptionView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        dateView = (TextView) findViewById(R.id.tv_created_at);
        avatarView = (ImageView)findViewById(R.id.img_avatar);
        arrowView = (ImageView)findViewById(R.id.img_arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show/hide description
                if (descriptionView.isShown()) {
                    // The arrow points down when the description is collapsed and up when it is
                    // expanded.
                    descriptionView.setVisibility(View.GONE);
                    arrowView.setImageDrawable(ContextCompat.getDrawable(PlayYoutubeActivity.this, R.drawable.ic_arrow_down));
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    arrowView.setImageDrawable(ContextCompat.getDrawable(PlayYoutubeActivity.this, R.drawable.ic_arrow_up));
                }
            }
        });
        favoriteView = (ImageView) findViewById(R.id.img_favorite);
        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the heart state: null or "grey" adds videoModel and sets "red",
                // and "red" removes it and sets "grey"; showVideoInfo resets the tag for each
                // video shown.
                if (v.getTag() == null || v.getTag().equals("grey")) {
                    if (videoModel == null) return;
                    FavoriteManager.add(PlayYoutubeActivity.this, videoModel);
                    favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
                    v.setTag("red");
                } else if (v.getTag().equals("red")) {
                    FavoriteManager.remove(PlayYoutubeActivity.this, videoModel);
                    favoriteView.setImageResource(R.drawable.ic_favorite);
                    v.setTag("grey");
                }
            }
        });
        shareView = (ImageView) findViewById(R.id.img_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoModel == null)
                    return;
                // The shared text is the standard watch URL for the video id, with the title as
                // subject.
                String shareURL = "https://www.youtube.com/watch?v=" + videoModel.getVideoId();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,
                        videoModel.getTitle());
                share.putExtra(Intent.EXTRA_TEXT,
                        shareURL);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
        videoListView = (ListView) findViewById(R.id.lv_video_play);
        // Add event click for detail page
        videoListView.setOnItemClickListener(this);
        // The adapter starts with the intent's list and uses the channel map for each row.
        videoListAdapter = new DetailVideoAdapter(this, videoList, channelMap);
        videoListView.setAdapter(videoListAdapter);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        connectionFailedLayout = findViewById(R.id.layout_connection_failed);
        Logger.info("PlayYoutubeActivity", "JSON_KEY_IS_RELATED_VIDEO === " + (remoteConfig != null ? remoteConfig.get("isRelatedVideo") : null));
        // isRelatedVideo must be a Boolean in config. When it is true, the progress bar shows
        // until rewardCallback answers; otherwise the intent's list is shown as it is.
        if (remoteConfig != null && (boolean) remoteConfig.get("isRelatedVideo")) {
            progressBar.setVisibility(View.VISIBLE);
            // Load related videos
            loadRelatedVideos();
        } else {
            videoListAdapter.setVideos(videoList);
        }
    }

    /**
     * Makes item the current video and fills the panel; the channel title comes from the video
     * itself and favorite state from FavoriteManager. The avatar URL comes from channelMap, and a
     * null map or unknown channel throws inside the try, leaving the avatar unchanged.
     */
    private void showVideoInfo(FavoriteVideo item) {
        videoModel = item;
        titleView.setText(item.getTitle());
        channelView.setText(item.getChannelTitle());
        dateView.setText(item.getCreatedAt());
        descriptionView.setText(item.getDescription());
        if (FavoriteManager.isFavorite(this, item)) {
            favoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            favoriteView.setTag("red");
        } else {
            favoriteView.setImageResource(R.drawable.ic_favorite);
            favoriteView.setTag("grey");
        }

        try {
            // Load thumbnail image
            Channel channel = channelMap.get(item.getChannelId());
            thumbnailUrl = channel.getThumbnailUrl();
            Picasso.with(this)
                    .load(thumbnailUrl)
                    .into(avatarView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The bitmap becomes a circle with a radius of half its larger side; a
                            // 120x80 bitmap gets a radius of 60.
                            Bitmap bitmap = ((BitmapDrawable) avatarView.getDrawable()).getBitmap();
                            RoundedBitmapDrawable imageDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                            imageDrawable.setCircular(true);
                            imageDrawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
                            avatarView.setImageDrawable(imageDrawable);
                        }

                        // A failed avatar load leaves the view as it was.
                        @Override
                        public void onError() {

                        }
                    });
        } catch (Exception ignored) {

        }
    }

    /**
     * Sets the same fullscreen behaviour as the playlist screen. If the player was restored from
     * saved state (b true), playback resumes; otherwise videoModel, which a list click may already
     * have changed, is cued.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        player = youTubePlayer;
        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        if (videoModel != null) {
            if (b) {
                player.play();
            } else {
                playVideo(videoModel.getVideoId());
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Errors the user can resolve get the library's dialog with request code 1; other errors
        // get a toast.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, getString(R.string.error_youtube), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes videoList, the list last given to the adapter. The panel switches
        // at once; if the player isn't ready yet, playVideo does nothing and
        // onInitializationSuccess later cues the new videoModel.
        FavoriteVideo item = videoList.get(position);
        Logger.info("devlog", "Title === " + item.getTitle());
        showVideoInfo(item);
        // Load video
        playVideo(item.getVideoId());
    }

    /**
     * cueVideo loads the video without starting it. Each cue adds one to a stored counter; with a
     * configured value of 3, the third cue tries an interstitial if the start count also meets its
     * threshold. The counter resets only when showRandomPopup returns true, and that call runs
     * only once both thresholds pass.
     */
    private void playVideo(String videoId) {
        if (player != null && videoId != null) {
            player.cueVideo(videoId);
            // Count plays; the counter is reset once the popup thresholds are reached
            AppPreferences.setShowPopupAtMovieScreen(this, AppPreferences.getShowPopupAtMovieScreen(this) + 1);
            if (remoteConfig != null && AppPreferences.getShowPopupAtMovieScreen(this) >= (int) remoteConfig.get("Admob_Popup_News_Feed_Value")
                    && AppPreferences.getStartCount(this) >= (int) remoteConfig.get("Admob_Popup_News_Feed_Number")
                    && MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(this, 0);
            }
        }
    }

    final void loadRelatedVideos() {
        // Searches for videos related to videoModel; the response goes to rewardCallback.
        mCurrentRequest = YouTubeApi.searchRelatedVideos(this, videoModel.getVideoId(), YouTubeApi.apiKey, false, rewardCallback);
    }

    /**
     * Used when related results can't be parsed: OK searches again, and Cancel closes the screen.
     */
    final void showLoadErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        loadRelatedVideos();
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        PlayYoutubeActivity.this.finish();
                    }
                }).show();
    }

    /**
     * Failure action for VideoDataLoader: closes both download dialogs and shows a toast.
     */
    Action1<Throwable> videoCallback = new Action1<Throwable>() {
        @Override
        public void call(Throwable t) {
            dismissProgress();
            hideLoading();
            Toast.makeText(PlayYoutubeActivity.this, getString(R.string.error_content), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Success action for VideoDataLoader: results are dropped if the user cancelled the loading
     * dialog; otherwise the streams are offered for download.
     */
    Action1<List<StreamInfo>> playlistCallback = new Action1<List<StreamInfo>>() {
        @Override
        public void call(List<StreamInfo> streamInfos) {
            Logger.info("YouTubeAPI", "Finish loading data to the player");
            if (streamLoadCancelled) {
                return;
            }
            hideLoading();
            showDownloadChoices(streamInfos);
        }
    };

    /**
     * Each item's id object gives the video id, and its snippet gives title, description, date,
     * channel id and channel title. The progress bar and failure layout are hidden before parsing.
     * The page is built in a local list, so a parse error keeps the old list and shows the failure
     * layout and retry dialog.
     */
    protected ResponseHandler rewardCallback = new ResponseHandler() {
        @Override
        public void onResponse(JSONObject response) {
            Logger.info("YouTubeAPI", "Finish loading related videos");
            refreshLayout.finishRefresh();
            connectionFailedLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // The request has finished, so there is nothing left to track.
            mCurrentRequest = null;
            try {
                JSONArray items = response.getJSONArray("items");
                final List<FavoriteVideo> playlistPage = new ArrayList<>();
                for (int i=0; i<items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject idObject = item.getJSONObject("id");
                    JSONObject snippetObject = item.getJSONObject("snippet");
                    FavoriteVideo video = new FavoriteVideo();
                    video.setVideoId(idObject.getString("videoId"));
                    video.setTitle(snippetObject.getString("title"));
                    video.setDescription(snippetObject.getString("description"));
                    video.setCreatedAt(snippetObject.getString("publishedAt"));
                    video.setChannelId(snippetObject.getString("channelId"));
                    video.setChannelTitle(snippetObject.getString("channelTitle"));
                    playlistPage.add(video);
                }
                videoList = playlistPage;
                videoListAdapter.setVideos(videoList);
            } catch (Exception e) {
                e.printStackTrace();
                connectionFailedLayout.setVisibility(View.VISIBLE);
                showLoadErrorDialog();
            }
        }
    };

    @Override
    public void onRewardedVideoAdLoaded() {
        // Completes the button flow when no ad was ready, by showing it as soon as it loads.
        Logger.info("PlayYoutubeActivity", "Rewarded: onRewardedVideoAdLoaded");
        try {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.info("PlayYoutubeActivity", "Rewarded: onRewardedVideoAdOpened");
        // The ad is on screen, so the wait dialog is closed.
        dismissProgress();
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.info("PlayYoutubeActivity", "Rewarded: onRewardedVideoStarted");
        dismissProgress();
    }

    /**
     * Continuing the threshold-2 example, a count of 2 plus a reward of 1 gives 3, above 2, so the
     * count becomes 1 and stream loading starts; a count at or below 2 starts nothing.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Logger.info("PlayYoutubeActivity", "Rewarded: onRewardedVideoAdClosed");
        if (AppPreferences.getRewardedVideo(this) > (int) remoteConfig.get("Admob_Reward_Youtube_Server_Number")) {
            int remain = AppPreferences.getRewardedVideo(this) - (int) remoteConfig.get("Admob_Reward_Youtube_Server_Number");
            AppPreferences.setRewardedVideo(this, (remain <= 0 ? 0 : remain));
            // Enough rewards collected: load the download streams
            showLoading();
            VideoDataLoader.load(videoModel.getVideoId(), playlistCallback, videoCallback);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.info("PlayYoutubeActivity","Rewarded:  onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
        // Adds the granted amount to the stored count, which the close handler then checks.
        AppPreferences.setRewardedVideo(this, AppPreferences.getRewardedVideo(this) + rewardItem.getAmount());
        dismissProgress();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.info("PlayYoutubeActivity", "Rewarded: onRewardedVideoAdLeftApplication ");
        dismissProgress();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The error code is only logged; closing the wait dialog lets the user try again.
        Logger.info("PlayYoutubeActivity", "Rewarded: onRewardedVideoAdFailedToLoad: " + i);
        Toast.makeText(PlayYoutubeActivity.this, getString(R.string.error_load_ads), Toast.LENGTH_LONG).show();
        dismissProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity's resume to the ad instance; onPause and onDestroy forward pause
        // and release the same way.
        mRewardedVideoAd.resume(this);
    }

    @Override
    protected void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
