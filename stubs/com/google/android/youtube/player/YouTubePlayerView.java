package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerView, a plain stand-in of the player
 * service that the YouTube app hosts. It shows an empty view. initialize(key, listener) and its
 * shortened a(key, i) report success on the main looper with a player that plays nothing: it
 * records the ids of the videos it is asked to load or cue (getVideoIds, for tests) and reports
 * fullscreen changes to the listener it was given.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider, k {
    private final List<String> videoIds = new ArrayList<String>();
    private Player player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player(), false);
            }
        });
    }

    @Override
    public void a(String developerKey, final i listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(YouTubePlayerView.this, player(), false);
            }
        });
    }

    /** For tests: the ids of the videos this view's players were asked to load or cue, in order. */
    public List<String> getVideoIds() {
        return Collections.unmodifiableList(videoIds);
    }

    private Player player() {
        if (player == null || player.released) {
            player = new Player();
        }
        return player;
    }

    private final class Player implements YouTubePlayer, g {
        boolean released;
        boolean playing;
        boolean fullscreen;
        int timeMillis;
        int fullscreenFlags;
        PlayerStyle style = PlayerStyle.DEFAULT;
        h fullscreenListener;

        private void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        @Override
        public void play() {
            checkNotReleased();
            playing = true;
        }

        @Override
        public void cueVideo(String videoId) {
            checkNotReleased();
            videoIds.add(videoId);
            timeMillis = 0;
            playing = false;
        }

        @Override
        public void a(String videoId) {
            checkNotReleased();
            videoIds.add(videoId);
            timeMillis = 0;
            playing = true;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            checkNotReleased();
            this.style = style;
        }

        @Override
        public void setFullscreenControlFlags(int flags) {
            checkNotReleased();
            fullscreenFlags = flags;
        }

        @Override
        public void addFullscreenControlFlag(int flag) {
            checkNotReleased();
            fullscreenFlags |= flag;
        }

        @Override
        public void a(int millis) {
            checkNotReleased();
            timeMillis = millis;
        }

        @Override
        public void b(int flags) {
            setFullscreenControlFlags(flags);
        }

        @Override
        public void c(int flag) {
            addFullscreenControlFlag(flag);
        }

        @Override
        public void a(h listener) {
            checkNotReleased();
            fullscreenListener = listener;
        }

        @Override
        public void a(boolean fullscreen) {
            checkNotReleased();
            if (this.fullscreen != fullscreen) {
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.a(fullscreen);
                }
            }
        }

        @Override
        public void b() {
            released = true;
            playing = false;
            fullscreenListener = null;
        }

        @Override
        public int c() {
            checkNotReleased();
            return timeMillis;
        }
    }
}
