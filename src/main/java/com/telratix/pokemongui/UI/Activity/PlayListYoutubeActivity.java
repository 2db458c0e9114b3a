/*
 * Shows one YouTube playlist: onCreate starts the embedded player and, meanwhile, a chain of
 * YouTubeApi requests that fetches the channel avatar, then the first playlist page, then the
 * details of its first video, which fill the info panel and are cued in the player. Each step's
 * handler (channelCallback, playlistCallback, videoCallback) starts the next step, and a failing
 * step opens a retry dialog that restarts at its own link. The player and the details response can
 * arrive in either order, so a video id that arrives first waits in pendingVideoId. The floating
 * button offers download streams from VideoDataLoader, gated by a reward count kept in
 * AppPreferences. Remote config values decide the button's visibility and how often an
 * interstitial is tried.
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
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.telratix.pokemongui.Adapter.DetailVideoAdapter;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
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
 * Acts as its own listener for list row clicks, rewarded-ad events and player initialization, so
 * all three kinds of callback run on this activity and share its fields.
 */
public class PlayListYoutubeActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        RewardedVideoAdListener,
        YouTubePlayer.OnInitializedListener {
    private TextView mTitleView;
    private TextView mChannelView;
    private TextView mDateView;
    private ListView mVideoListView;
    ProgressDialog loadingDialog;
    private FloatingActionButton fab;
    ImageView mFavoriteView;
    MaterialRefreshLayout refreshLayout;
    HashMap<String, Object> remoteConfig;
    /**
     * Stays null until onInitializationSuccess; while it is null, onItemClick loads nothing and
     * playVideo does nothing, which is why videoCallback keeps the id in pendingVideoId instead.
     */
    YouTubePlayer player;
    TextView descriptionView;
    ImageView arrowView;
    private ImageView avatarView;
    private ImageView shareView;
    DetailVideoAdapter adapter;
    ArrayList<FavoriteVideo> videoList;
    View infoLayout;
    private String playListId;
    private String channelTitle;
    private String channelId;

    // Video header info.
    String avatarUrl;
    String thumbnailUrl;
    /**
     * Current playlist page, replaced whole by playlistCallback and null until the first page
     * arrives; list positions index straight into it.
     */
    List<FavoriteVideo> videoItems;

    /**
     * Video whose details fill the info panel; the favorite, share and download buttons act on it,
     * and share and download return early while it is null.
     */
    FavoriteVideo currentVideo;
    String logTag = "PlayListYoutubeActivity";

    // Video waiting for the player to be initialized
    String pendingVideoId = null;
    boolean pendingPlay = false;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog downloadDialog;
    /**
     * Handle of the latest YouTubeApi request; each load method overwrites it, and cancelling the
     * loading dialog cancels whatever handle is held here.
     */
    private RequestHandle mCurrentRequest;
    /**
     * Index into videoItems of the video whose details were last requested from a list action; the
     * retry in showPlayErrorDialog reloads the video at this index.
     */
    int selectedIndex = 0;
    /**
     * Paging state of the page-by-page loaders (PlayListRefreshListener, ChannelsResponseHandler):
     * the token of the next playlist page, and whether the page being loaded replaces the list.
     */
    String nextPageToken;
    boolean refreshing = false;
    /**
     * Blocking dialog shown while a rewarded ad is fetched or shown; each showProgress call
     * replaces the reference, so dismissProgress closes only the latest one.
     */
    protected MaterialDialog waitDialog;

    /**
     * Not cancelable and indeterminate, so the user can't close it; the rewarded-ad callbacks or
     * errorCallback close it.
     */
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
     * Display names are added in the same order as streamInfos, so the index the dialog passes to
     * the click listener picks the matching StreamInfo; a null or empty list shows no dialog.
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
            // Closes the loading dialog before the choice dialog opens, so the two are never
            // stacked.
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
                                // A failure to open the chosen stream URL, such as no app able to
                                // view it, is only printed.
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
     * Builds the dialog once and reuses it on later calls; the back key can cancel it but a touch
     * outside can't, and cancelling also cancels the request held in mCurrentRequest.
     */
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, "Loading...", "Please wait...", true, true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (mCurrentRequest != null) {
                        mCurrentRequest.cancel();
                    }
                }
            });
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Only dismisses; the dialog object is kept so showLoading can show it again.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_youtube);
        Intent intent = getIntent();
        // The channel id drives the avatar lookup and is copied onto every parsed video; the
        // playlist id drives every page request, and the title is shown for every video because
        // parsed videos get no channel title of their own.
        channelId = intent.getStringExtra("EXTRA_CHANNEL_ID");
        playListId = intent.getStringExtra("EXTRA_PLAY_LIST_ID");
        channelTitle = intent.getStringExtra("EXTRA_CHANNEL_TITLE");
        // Load Youtube player from view
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youTubePlayerView);
        // Player setup finishes later, in onInitializationSuccess or onInitializationFailure; the
        // data chain started below runs meanwhile.
        playerView.initialize(YouTubeApi.apiKey, this);
        // Load RemoteConfig from app
        remoteConfig = MyApplication.getInstance().getConfig();
        // Use an activity context to get the rewarded video instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Registers this activity so load, reward and close events reach the listener methods
        // below.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Do view stuffs
        initViews();
        // Load channel thumbnail, then the play list
        loadPlayList();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad instance that was obtained with this activity as context.
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    /**
     * Loads only when no ad is ready; when loading ends, onRewardedVideoAdLoaded shows the ad
     * right away. The ad unit id comes from remote config and is cast to String, so config must
     * hold a String under that key.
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
                // With no config or no video yet, there is nothing to gate or download.
                if (remoteConfig == null || currentVideo == null) {
                    return;
                }
                // Until enough rewards are collected, a rewarded video is shown first
                if (AppPreferences.getRewardedVideo(PlayListYoutubeActivity.this) <= (int) remoteConfig.get("Admob_Reward_Youtube_Server_Number")) {
                    // The wait dialog stays up until the ad opens, starts, fails to load or pays a
                    // reward.
                    showProgress(PlayListYoutubeActivity.this);
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    } else {
                        loadRewardedAd();
                    }
                } else {
                    showLoading();
                    // Results come back through streamsCallback on success or errorCallback on
                    // failure.
                    VideoDataLoader.load(currentVideo.getVideoId(), streamsCallback, errorCallback);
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
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh reloads the first page with no continuation and no token, which replaces
                // the list and reloads the first video's details.
                loadPlaylistPage(false, null);
            }
        });
        infoLayout = findViewById(R.id.layout_info);
        // Hidden until videoCallback gets a details response.
        infoLayout.setVisibility(View.GONE);
        mTitleView = (TextView) findViewById(R.id.tv_title);
        // Load text view from View
        descriptionView = (TextView) findViewById(R.id.tv_description);
        // Makes web and e-mail addresses in descriptions tappable, and the movement method lets a
        // long description scroll inside the view.
        descriptionView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        mChannelView = (TextView) findViewById(R.id.tv_channel);
        mChannelView.setSelected(true);
        mDateView = (TextView) findViewById(R.id.tv_created_at);
        avatarView = (ImageView)findViewById(R.id.img_avatar);
        arrowView = (ImageView)findViewById(R.id.img_arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show/hide description
                if (descriptionView.isShown()) {
                    // Collapsing swaps in the down arrow and expanding swaps in the up arrow, so
                    // the icon always shows what the next tap will do.
                    descriptionView.setVisibility(View.GONE);
                    arrowView.setImageDrawable(ContextCompat.getDrawable(PlayListYoutubeActivity.this, R.drawable.ic_arrow_down));
                } else {
                    descriptionView.setVisibility(View.VISIBLE);
                    arrowView.setImageDrawable(ContextCompat.getDrawable(PlayListYoutubeActivity.this, R.drawable.ic_arrow_up));
                }
            }
        });
        mFavoriteView = (ImageView) findViewById(R.id.img_favorite);
        mFavoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the heart state: null or "grey" means not a favorite, so a tap
                // adds currentVideo and sets "red"; a tap on "red" removes it. showVideoInfo
                // resets the tag from FavoriteManager for each new video.
                if (v.getTag() == null || v.getTag().equals("grey")) {
                    if (currentVideo == null) return;
                    FavoriteManager.add(PlayListYoutubeActivity.this, currentVideo);
                    mFavoriteView.setImageResource(R.drawable.ic_favorite_pressed);
                    v.setTag("red");
                } else if (v.getTag().equals("red")) {
                    FavoriteManager.remove(PlayListYoutubeActivity.this, currentVideo);
                    mFavoriteView.setImageResource(R.drawable.ic_favorite);
                    v.setTag("grey");
                }
            }
        });
        shareView = (ImageView) findViewById(R.id.img_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentVideo == null)
                    return;
                // The shared text is the standard watch URL built from the video id, with the
                // title as subject, offered through a chooser.
                String shareURL = "https://www.youtube.com/watch?v=" + currentVideo.getVideoId();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT,
                        currentVideo.getTitle());
                share.putExtra(Intent.EXTRA_TEXT,
                        shareURL);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
        mVideoListView = (ListView) findViewById(R.id.lv_video_play);
        // Add event click for detail page
        mVideoListView.setOnItemClickListener(this);
        // videoItems is still null at this point; rows appear once playlistCallback passes a
        // parsed page to setVideos.
        adapter = new DetailVideoAdapter(this, videoItems, channelTitle);
        mVideoListView.setAdapter(adapter);
        adapter.setVideos(videoItems);
    }

    /**
     * Makes item the current video and fills the panel; favorite state is read fresh from
     * FavoriteManager. The avatar comes from avatarUrl, which channelCallback sets before it
     * requests the playlist.
     */
    void showVideoInfo(FavoriteVideo item) {
        currentVideo = item;
        mTitleView.setText(item.getTitle());
        mChannelView.setText(channelTitle);
        mDateView.setText(item.getCreatedAt());
        descriptionView.setText(item.getDescription());
        if (FavoriteManager.isFavorite(this, item)) {
            mFavoriteView.setImageResource(R.drawable.ic_favorite_pressed);
            mFavoriteView.setTag("red");
        } else {
            mFavoriteView.setImageResource(R.drawable.ic_favorite);
            mFavoriteView.setTag("grey");
        }

        Picasso.with(this)
               .load(avatarUrl)
               .into(avatarView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The loaded bitmap is wrapped in a circular drawable whose radius is half
                        // the larger side; a 200x100 bitmap gets a radius of 100.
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
    }

    /**
     * The player is set to control orientation and system UI and to go fullscreen in landscape. b
     * is true when the player was restored from saved state: then playback simply resumes and
     * pendingVideoId is kept; otherwise a waiting id from videoCallback is cued and cleared.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        player = youTubePlayer;
        youTubePlayer.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE);
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        if (pendingVideoId != null) {
            if (!b) {
                playVideo(pendingVideoId);
                pendingVideoId = null;
            } else {
                player.play();
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // For errors the user can resolve, the library's own dialog is shown with request code 1;
        // any other error only shows a toast.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, getString(R.string.error_youtube), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes videoItems directly; the selection is recorded even before the
        // player is ready, but details are requested only once it is.
        FavoriteVideo item = videoItems.get(position);
        selectedIndex = position;
        Logger.info("devlog", "Title === " + item.getTitle());
        if (player != null) {
            loadVideoStream(videoItems.get(selectedIndex).getVideoId());
        }
    }

    /**
     * First link of the chain; channelCallback reads the avatar and then requests the first
     * playlist page.
     */
    final void loadPlayList() {
        mCurrentRequest = YouTubeApi.getChannelThumbnails(this, channelId, YouTubeApi.apiKey, channelCallback);
    }

    void loadPlaylistPage(boolean continuation, String pageToken) {
        // continuation and pageToken pass straight to YouTubeApi; every caller uses false and
        // null, so each load fetches the first page and playlistCallback replaces the whole list.
        mCurrentRequest = YouTubeApi.getPlaylistItems(this, playListId, YouTubeApi.apiKey, continuation, pageToken, playlistCallback);
    }

    final void loadVideoStream(String videoId) {
        // The details come back in videoCallback, which shows the video and cues it.
        mCurrentRequest = YouTubeApi.getVideoDetails(this, videoId, YouTubeApi.apiKey, videoCallback);
    }

    /**
     * Used when the channel step fails: OK restarts the whole chain, and Cancel closes the screen,
     * since nothing can be listed without it.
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
                        loadPlayList();
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        PlayListYoutubeActivity.this.finish();
                    }
                }).show();
    }

    /**
     * Used when a playlist page can't be parsed: OK fetches the first page again, and Cancel
     * leaves the screen as it is.
     */
    final void showReloadErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        loadPlaylistPage(false, null);
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {

                    }
                }).show();
    }

    /**
     * Used when video details can't be parsed: OK retries the video at selectedIndex, and Cancel
     * keeps the current panel.
     */
    final void showPlayErrorDialog() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.error_title))
                .content(getString(R.string.error_content))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        loadVideoStream(videoItems.get(selectedIndex).getVideoId());
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {

                    }
                }).show();
    }

    /**
     * cueVideo loads the video without starting playback. Each cue adds one to a stored counter:
     * with a configured value of 3, the third cue reaches it, and if the start count also meets
     * its threshold an interstitial is tried. The counter resets only when showRandomPopup returns
     * true, so a declined popup is tried again on the next cue; because && short-circuits,
     * showRandomPopup runs only when both thresholds pass.
     */
    void playVideo(String videoId) {
        if (player != null && videoId != null) {
            player.cueVideo(videoId);
            // Count plays; the counter is reset once the popup thresholds are reached
            AppPreferences.setShowPopupAtMovieScreen(this, AppPreferences.getShowPopupAtMovieScreen(this) + 1);
            if (remoteConfig != null && AppPreferences.getShowPopupAtMovieScreen(this) >= (int) remoteConfig.get("Admob_Popup_Play_List_Value")
                    && AppPreferences.getStartCount(this) >= (int) remoteConfig.get("Admob_Popup_Play_List_Number")
                    && MyApplication.getInstance().getAdsManager().showRandomPopup()) {
                AppPreferences.setShowPopupAtMovieScreen(this, 0);
            }
        }
    }

    /**
     * Failure action for VideoDataLoader: closes both dialogs the download flow may have opened,
     * then shows a toast.
     */
    Action1<Throwable> errorCallback = new Action1<Throwable>() {
        @Override
        public void call(Throwable t) {
            dismissProgress();
            hideLoading();
            Toast.makeText(PlayListYoutubeActivity.this, getString(R.string.error_content), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Success action for VideoDataLoader: closes the loading dialog and offers the streams as
     * download choices.
     */
    Action1<List<StreamInfo>> streamsCallback = new Action1<List<StreamInfo>>() {
        @Override
        public void call(List<StreamInfo> streamInfos) {
            Logger.info("YouTubeAPI", "Finish loading data to the player");
            hideLoading();
            showDownloadChoices(streamInfos);
        }
    };

    /**
     * Each item's snippet gives title, description and date, and snippet.resourceId gives the
     * video id; the channel id is this screen's. The page is built in a local list and assigned
     * only after the loop, so a parse error partway through keeps the old list and opens the
     * reload dialog. A non-empty page selects and loads its first video; an empty page loads
     * nothing.
     */
    protected ResponseHandler playlistCallback = new ResponseHandler() {
        @Override
        public void onResponse(JSONObject response) {
            Logger.info("YouTubeAPI", "Finish loading play list");
            // Stops the refresh indicator before parsing, so it ends on success and on failure
            // alike.
            refreshLayout.finishRefresh();
            try {
                JSONArray items = response.getJSONArray("items");
                final List<FavoriteVideo> playlistPage = new ArrayList<>();
                for (int i=0; i<items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject snippetObject = item.getJSONObject("snippet");
                    JSONObject resourceId = snippetObject.getJSONObject("resourceId");
                    FavoriteVideo video = new FavoriteVideo();
                    video.setVideoId(resourceId.getString("videoId"));
                    video.setTitle(snippetObject.getString("title"));
                    video.setDescription(snippetObject.getString("description"));
                    video.setCreatedAt(snippetObject.getString("publishedAt"));
                    video.setChannelId(channelId);
                    playlistPage.add(video);
                }
                videoItems = playlistPage;
                adapter.setVideos(videoItems);
                if (!videoItems.isEmpty()) {
                    selectedIndex = 0;
                    loadVideoStream(videoItems.get(0).getVideoId());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showReloadErrorDialog();
            }
        }
    };

    /**
     * Only the first entry of items is read; an empty array throws and opens the play error
     * dialog. The info panel is made visible before parsing, so it shows even if parsing fails.
     * The id is cued now if the player is ready, or else kept in pendingVideoId for
     * onInitializationSuccess.
     */
    protected ResponseHandler videoCallback = new ResponseHandler() {
        @Override
        public void onResponse(JSONObject response) {
            Logger.info("YouTubeAPI", "Finish loading video details");
            // The request has finished, so the loading dialog has nothing left to cancel.
            mCurrentRequest = null;
            infoLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject item = response.getJSONArray("items").getJSONObject(0);
                JSONObject snippetObject = item.getJSONObject("snippet");
                FavoriteVideo video = new FavoriteVideo();
                video.setVideoId(item.getString("id"));
                video.setTitle(snippetObject.getString("title"));
                video.setDescription(snippetObject.getString("description"));
                video.setCreatedAt(snippetObject.getString("publishedAt"));
                video.setChannelId(channelId);
                showVideoInfo(video);
                if (player != null) {
                    playVideo(video.getVideoId());
                } else {
                    pendingVideoId = video.getVideoId();
                }
            } catch (Exception e) {
                e.printStackTrace();
                showPlayErrorDialog();
            }
        }
    };

    /**
     * Reads items[0].snippet.thumbnails.high.url as the avatar and only then requests the first
     * playlist page; a missing field anywhere on that path opens the load error dialog instead.
     */
    protected ResponseHandler channelCallback = new ResponseHandler() {
        @Override
        public void onResponse(JSONObject response) {
            Logger.info("YouTubeAPI", "Finish loading channel thumbnails");
            mCurrentRequest = null;
            try {
                JSONArray cItems = response.getJSONArray("items");
                JSONObject cSnippet = cItems.getJSONObject(0).getJSONObject("snippet");
                JSONObject cThumbnails = cSnippet.getJSONObject("thumbnails");
                avatarUrl = cThumbnails.getJSONObject("high").getString("url");
                loadPlaylistPage(false, null);
            } catch (Exception e) {
                e.printStackTrace();
                showLoadErrorDialog();
            }
        }
    };

    /**
     * Completes the button flow when no ad was ready: the ad is shown as soon as loading ends.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.info(logTag, "Rewarded: onRewardedVideoAdLoaded");
        try {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opening and starting both mean the ad is on screen, so the wait dialog is closed.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        Logger.info(logTag, "Rewarded: onRewardedVideoAdOpened");
        dismissProgress();
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.info(logTag, "Rewarded: onRewardedVideoStarted");
        dismissProgress();
    }

    /**
     * Runs after the ad closes. Continuing the threshold-2 example, a count of 2 plus a reward of
     * 1 gives 3, which is above 2, so the count drops to 3 − 2 = 1 and stream loading starts. A
     * count still at or below 2, for example when no reward was paid, starts nothing. remain is
     * above zero on this path, so the clamp keeps it as is.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        Logger.info(logTag, "Rewarded: onRewardedVideoAdClosed");
        if (AppPreferences.getRewardedVideo(this) > (int) remoteConfig.get("Admob_Reward_Youtube_Server_Number")) {
            int remain = AppPreferences.getRewardedVideo(this) - (int) remoteConfig.get("Admob_Reward_Youtube_Server_Number");
            AppPreferences.setRewardedVideo(this, (remain <= 0 ? 0 : remain));
            // Enough rewards collected: load the download streams
            showLoading();
            VideoDataLoader.load(currentVideo.getVideoId(), streamsCallback, errorCallback);
        }
    }

    /**
     * Adds the granted amount to the stored count, which onRewardedVideoAdClosed then checks
     * against the threshold.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Logger.info(logTag,"Rewarded:  onRewarded! currency: " + rewardItem.getType() + "  amount: " + rewardItem.getAmount());
        AppPreferences.setRewardedVideo(this, AppPreferences.getRewardedVideo(this) + rewardItem.getAmount());
        dismissProgress();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.info(logTag, "Rewarded: onRewardedVideoAdLeftApplication ");
        dismissProgress();
    }

    /**
     * i is the ad SDK's error code and is only logged; the toast and the closed wait dialog let
     * the user tap the button again.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Logger.info(logTag, "Rewarded: onRewardedVideoAdFailedToLoad: " + i);
        Toast.makeText(PlayListYoutubeActivity.this, getString(R.string.error_load_ads), Toast.LENGTH_LONG).show();
        dismissProgress();
    }
}
