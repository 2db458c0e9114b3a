package com.telratix.pokemongui.Control;

import android.content.Context;

import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.Model.PlaylistItem;
import com.telratix.pokemongui.UI.Activity.BackupMovieDetailActivity;

import java.util.List;

/**
 * Favourites over the lists AppPreferences stores: YouTube videos in FAVORITE_VIDEOS, playlists in
 * FAVORITE_PLAY_LIST, movies of the back-up (PhimMoi) server in FAVORITE_VIDEOS_BACK_UP_SERVER, which
 * its favourites screen lists, and movies of every other movie server (Meli included) in
 * FAVORITE_VIDEOS_OTHER_SERVER. A movie's list is chosen by the screen that asks. An item counts as
 * saved when an equal item is in its list (videos by id, playlists by id, movies by link), and adding
 * a saved item does not store it twice.
 */
public class FavoriteManager extends AppPreferences {

    private static FavoriteManager instance;

    public static synchronized FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    public static boolean isFavorite(Context context, FavoriteVideo video) {
        return contains(getInstance().getFavoriteVideos(context), video);
    }

    public static boolean isFavorite(Context context, PlaylistItem playlist) {
        return contains(getInstance().getFavoritePlayList(context), playlist);
    }

    public static boolean isFavorite(Context context, Movie3 movie) {
        return contains(isBackUpServer(context) ? getInstance().getBackUpServerVideos(context)
                : getInstance().getOtherServerVideos(context), movie);
    }

    public static boolean isMeliFavorite(Context context, Movie3 movie) {
        return isFavorite(context, movie);
    }

    public static void add(Context context, FavoriteVideo video) {
        getInstance().addFavorite(context, video);
    }

    public static void remove(Context context, FavoriteVideo video) {
        getInstance().removeFavorite(context, video);
    }

    public void addFavorite(Context context, FavoriteVideo video) {
        if (!isFavorite(context, video)) {
            addFavoriteVideo(context, video);
        }
    }

    public void addFavorite(Context context, PlaylistItem playlist) {
        if (!isFavorite(context, playlist)) {
            addFavoritePlayList(context, playlist);
        }
    }

    public void addFavorite(Context context, Movie3 movie) {
        if (isFavorite(context, movie)) {
            return;
        }
        if (isBackUpServer(context)) {
            addBackUpServerVideo(context, movie);
        } else {
            addOtherServerVideo(context, movie);
        }
    }

    public void removeFavorite(Context context, FavoriteVideo video) {
        removeFavoriteVideo(context, video);
    }

    public void removeFavorite(Context context, PlaylistItem playlist) {
        removeFavoritePlayList(context, playlist);
    }

    public void removeFavorite(Context context, Movie3 movie) {
        if (isBackUpServer(context)) {
            removeBackUpServerVideo(context, movie);
        } else {
            removeOtherServerVideo(context, movie);
        }
    }

    /** The back-up server's movie page keeps its favourites apart. */
    private static boolean isBackUpServer(Context context) {
        return context instanceof BackupMovieDetailActivity;
    }

    private static boolean contains(List<?> list, Object item) {
        return list != null && item != null && list.contains(item);
    }
}
