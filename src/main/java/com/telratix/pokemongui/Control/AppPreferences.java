/*
 * Keeps the app's settings and saved lists in one private SharedPreferences file named
 * "pokemongui.pref". Counters and flags are read with getInt or getString and a default (0, null,
 * or a configured server name), and written through putIntValue and putStringValue, which log the
 * value and commit synchronously. Each list (favorites, back-up server videos, other server
 * videos, downloads, playlist) is a Gson JSON array under its own fixed key. Changes follow a
 * read-modify-write cycle: the getter decodes a fresh ArrayList, add, remove or clear changes that
 * copy, and the save method re-encodes the whole list.
 */
package com.telratix.pokemongui.Control;

import android.content.Context;
import android.content.SharedPreferences;

import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.Model.PlaylistItem;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppPreferences {

    private static final String logTag = AppPreferences.class.getSimpleName();
    private static final String EXTRA_START_COUNT = "EXTRA_START_COUNT";
    private static final String EXTAR_SHOW_POPUP = "EXTAR_SHOW_POPUP";
    private static final String EXTAR_SHOW_POPUP_AT_MOVIE_SCREEN = "EXTRA_SHOW_POPUP_AT_MOVIE_SCREEN";

    private static final String EXTAR_SHOW_REWARDED_VIDEO = "EXTRA_REWARDED_VIDEO";
    private static final String EXTAR_NOTICE_NUMBER = "EXTRA_NOTICE_NUMBER";
    private static final String NEXT_COMING_SOON = "EXTRA_NEXT_COMING_SOON";
    private static final String EXTRA_SHOW_POPUP_TRAILER_COMING_SOON = "EXTRA_SHOW_POPUP_TRAILER_COMING_SOON";

    private static final String SERVER_CONFIG = "EXTRA_SERVER_CONFIG";

    /**
     * Every method here uses this same file name in private mode, so all keys share one namespace.
     * The list methods open the file by name directly rather than through this method, so a rename
     * must change both.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE);
    }

    /**
     * commit() writes synchronously and returns whether the change reached storage, and every int
     * setter passes that result back. The value is logged before the write, whether or not the
     * write succeeds.
     */
    private static boolean putIntValue(SharedPreferences prefs, String key, int value) {
        Logger.info(logTag, "saveValue Key:" + key + " Value:" + value);
        return prefs.edit().putInt(key, value).commit();
    }

    /**
     * Works like putIntValue, for strings. Passing null to SharedPreferences.Editor.putString
     * removes the key, so later reads return their default.
     */
    private static boolean putStringValue(SharedPreferences prefs, String key, String value) {
        Logger.info(logTag, "saveValue Key:" + key + " Value:" + value);
        return prefs.edit().putString(key, value).commit();
    }

    /**
     * Stores under any key the caller chooses in the same file as the fixed keys. A key such as
     * "FAVORITE_VIDEOS" passed here would overwrite that stored list.
     */
    public static boolean setString(Context context, String key, String value) {
        return putStringValue(getPrefs(context), key, value);
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getString2(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    /**
     * Like the other int getters, this returns 0 for a key never written, so an unset value cannot
     * be told apart from an explicit 0.
     */
    public static int getNoticeNumber(Context context) {
        return getPrefs(context).getInt(EXTAR_NOTICE_NUMBER, 0);
    }

    public static boolean setNoticeNumber(Context context, int value) {
        return putIntValue(getPrefs(context), EXTAR_NOTICE_NUMBER, value);
    }

    public static int getRewardedVideo(Context context) {
        return getPrefs(context).getInt(EXTAR_SHOW_REWARDED_VIDEO, 0);
    }

    public static boolean setRewardedVideo(Context context, int value) {
        return putIntValue(getPrefs(context), EXTAR_SHOW_REWARDED_VIDEO, value);
    }

    public static int getShowPopupAtMovieScreen(Context context) {
        return getPrefs(context).getInt(EXTAR_SHOW_POPUP_AT_MOVIE_SCREEN, 0);
    }

    public static boolean setShowPopupAtMovieScreen(Context context, int value) {
        return putIntValue(getPrefs(context), EXTAR_SHOW_POPUP_AT_MOVIE_SCREEN, value);
    }

    public static int getShowPopup(Context context) {
        return getPrefs(context).getInt(EXTAR_SHOW_POPUP, 0);
    }

    public static boolean setShowPopup(Context context, int value) {
        return putIntValue(getPrefs(context), EXTAR_SHOW_POPUP, value);
    }

    public static int getShowPopupTrailerComingSoon(Context context) {
        return getPrefs(context).getInt(EXTRA_SHOW_POPUP_TRAILER_COMING_SOON, 0);
    }

    public static boolean setShowPopupTrailerComingSoon(Context context, int value) {
        return putIntValue(getPrefs(context), EXTRA_SHOW_POPUP_TRAILER_COMING_SOON, value);
    }

    public static int getStartCount(Context context) {
        return getPrefs(context).getInt(EXTRA_START_COUNT, 0);
    }

    /**
     * Stores the value as given and does no counting itself. For example, setStartCount(ctx,
     * getStartCount(ctx) + 1) turns 0 into 1 on the first call.
     */
    public static boolean setStartCount(Context context, int value) {
        return putIntValue(getPrefs(context), EXTRA_START_COUNT, value);
    }

    public static boolean setNextComingSoon(Context context, String status) {
        return putStringValue(getPrefs(context), NEXT_COMING_SOON, status);
    }

    public static String getNextComingSoon(Context context) {
        return getPrefs(context).getString(NEXT_COMING_SOON, null);
    }

    public static boolean setServerConfig(Context context, String status) {
        return putStringValue(getPrefs(context), SERVER_CONFIG, status);
    }

    /**
     * The default is the application config's "DefaultServer" entry converted with toString().
     * Java evaluates this argument on every call, even when a saved value exists.
     */
    public static String getServerConfig(Context context) {
        return getPrefs(context).getString(SERVER_CONFIG, MyApplication.getInstance().getConfig().get("DefaultServer").toString());
    }

    /**
     * Replaces the whole stored favorites list with the JSON of the given list and ignores the
     * commit result. A null list is written as the JSON text null, which getFavoriteVideos then
     * reports as null.
     */
    public void saveFavoriteVideos(Context context, List<FavoriteVideo> favorites) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        Logger.info(logTag, "saveValue Key:" + "FAVORITE_VIDEOS" + " Value:" + jsonFavorites);

        editor.putString("FAVORITE_VIDEOS", jsonFavorites);
        editor.commit();
    }

    /**
     * Appends without checking for an equal entry, so adding the same video twice stores it twice.
     * When nothing is stored or the JSON fails to decode, it starts from an empty list, so an
     * undecodable value is replaced by a one-item list.
     */
    public void addFavoriteVideo(Context context, FavoriteVideo favoriteVideo) {
        List<FavoriteVideo> favorites = getFavoriteVideos(context);
        if (favorites == null)
            favorites = new ArrayList<FavoriteVideo>();

        favorites.add(favoriteVideo);
        saveFavoriteVideos(context, favorites);
    }

    /**
     * List.remove drops only the first element equal to the argument by FavoriteVideo.equals. If
     * no element matches, the list is rewritten unchanged; if nothing is stored, nothing is
     * written.
     */
    public void removeFavoriteVideo(Context context, FavoriteVideo favoriteVideo) {
        ArrayList<FavoriteVideo> favorites = getFavoriteVideos(context);
        if (favorites != null) {
            favorites.remove(favoriteVideo);
            saveFavoriteVideos(context, favorites);
        }
    }

    /**
     * Returns null both when the key is absent and when decoding throws; otherwise it returns a
     * new ArrayList.
     */
    public ArrayList<FavoriteVideo> getFavoriteVideos(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE);
        List<FavoriteVideo> favoriteVideos;

        if (prefs.contains("FAVORITE_VIDEOS")) {
            try {
                String json = prefs.getString("FAVORITE_VIDEOS", null);
                FavoriteVideo[] servers = new Gson().fromJson(json, FavoriteVideo[].class);
                // Arrays.asList is a fixed-size view of the array. Copying it into an ArrayList
                // lets callers such as addFavoriteVideo and removeFavoriteVideo change the list.
                favoriteVideos = Arrays.asList(servers);
                return new ArrayList<>(favoriteVideos);
            } catch (Exception ex) {
                return null;
            }
        } else
            return null;
    }


    /**
     * Back up server
     */
    public void saveBackUpServerVideos(Context context, List<Movie3> favorites) {
        // Repeats the favorites pattern with Movie3 items under a key of its own, so this list and
        // the favorites never overwrite each other.
        SharedPreferences.Editor editor = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        Logger.info(logTag, "saveValue Key:" + "FAVORITE_VIDEOS_BACK_UP_SERVER" + " Value:" + jsonFavorites);

        editor.putString("FAVORITE_VIDEOS_BACK_UP_SERVER", jsonFavorites);
        editor.commit();
    }

    /**
     * Same as addFavoriteVideo: there is no duplicate check, and it starts a fresh list when
     * nothing is stored or the JSON fails to decode.
     */
    public void addBackUpServerVideo(Context context, Movie3 favoriteVideo) {
        List<Movie3> favorites = getBackUpServerVideos(context);
        if (favorites == null)
            favorites = new ArrayList<Movie3>();

        favorites.add(favoriteVideo);
        saveBackUpServerVideos(context, favorites);
    }

    /**
     * Removal depends on Movie3.equals. When no list is stored, nothing is written.
     */
    public void removeBackUpServerVideo(Context context, Movie3 favoriteVideo) {
        ArrayList<Movie3> favorites = getBackUpServerVideos(context);
        if (favorites != null) {
            favorites.remove(favoriteVideo);
            saveBackUpServerVideos(context, favorites);
        }
    }

    /**
     * Returns null when the key is absent or the JSON fails to decode.
     */
    public ArrayList<Movie3> getBackUpServerVideos(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE);
        List<Movie3> favoriteVideos;

        if (prefs.contains("FAVORITE_VIDEOS_BACK_UP_SERVER")) {
            try {
                String json = prefs.getString("FAVORITE_VIDEOS_BACK_UP_SERVER", null);
                Movie3[] servers = new Gson().fromJson(json, Movie3[].class);
                favoriteVideos = Arrays.asList(servers);
                return new ArrayList<>(favoriteVideos);
            } catch (Exception ex) {
                return null;
            }
        } else
            return null;
    }

    /**
     * Other server
     */
    public void saveOtherServerVideos(Context context, List<Movie3> favorites) {
        // A third independent Movie3 list under its own key. It is written, read and changed
        // exactly like the back-up server list.
        SharedPreferences.Editor editor = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        Logger.info(logTag, "saveValue Key:" + "FAVORITE_VIDEOS_OTHER_SERVER" + " Value:" + jsonFavorites);

        editor.putString("FAVORITE_VIDEOS_OTHER_SERVER", jsonFavorites);
        editor.commit();
    }

    /**
     * Appends with no duplicate check and starts a fresh list when nothing is stored or decoding
     * fails.
     */
    public void addOtherServerVideo(Context context, Movie3 favoriteVideo) {
        List<Movie3> favorites = getOtherServerVideos(context);
        if (favorites == null)
            favorites = new ArrayList<Movie3>();

        favorites.add(favoriteVideo);
        saveOtherServerVideos(context, favorites);
    }

    /**
     * Removes the first element equal by Movie3.equals; when nothing is stored, nothing is
     * written.
     */
    public void removeOtherServerVideo(Context context, Movie3 favoriteVideo) {
        ArrayList<Movie3> favorites = getOtherServerVideos(context);
        if (favorites != null) {
            favorites.remove(favoriteVideo);
            saveOtherServerVideos(context, favorites);
        }
    }

    /**
     * Returns null when the key is absent or decoding throws.
     */
    public ArrayList<Movie3> getOtherServerVideos(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE);
        List<Movie3> favoriteVideos;

        if (prefs.contains("FAVORITE_VIDEOS_OTHER_SERVER")) {
            try {
                String json = prefs.getString("FAVORITE_VIDEOS_OTHER_SERVER", null);
                Movie3[] servers = new Gson().fromJson(json, Movie3[].class);
                favoriteVideos = Arrays.asList(servers);
                return new ArrayList<>(favoriteVideos);
            } catch (Exception ex) {
                return null;
            }
        } else
            return null;
    }


    /**
     * Static, unlike the favorites methods, so download lists can be saved without an
     * AppPreferences instance. The commit result is ignored.
     */
    public static void saveDownloadVideos(Context context, List<DownloadItem> favorites) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        Logger.info(logTag, "saveValue Key:" + "DOWNLOAD_VIDEOS" + " Value:" + jsonFavorites);

        editor.putString("DOWNLOAD_VIDEOS", jsonFavorites);
        editor.commit();
    }

    /**
     * Appends with no duplicate check. A null result from getDownloadVideos starts a new list.
     */
    public static void addDownloadVideo(Context context, DownloadItem favoriteVideo) {
        List<DownloadItem> favorites = getDownloadVideos(context);
        if (favorites == null)
            favorites = new ArrayList<DownloadItem>();

        favorites.add(favoriteVideo);
        saveDownloadVideos(context, favorites);
    }

    /**
     * Keeps the key and stores an empty JSON array, so getDownloadVideos afterwards returns an
     * empty list rather than null. When the key is absent, nothing is written.
     */
    public static void clearDownloadVideos(Context context) {
        ArrayList<DownloadItem> favorites = getDownloadVideos(context);
        if (favorites != null) {
            favorites.clear();
            saveDownloadVideos(context, favorites);
        }
    }

    /**
     * This reader has no try/catch, so malformed JSON, or a stored null that leaves the array
     * null, raises an exception to the caller instead of returning null.
     */
    public static ArrayList<DownloadItem> getDownloadVideos(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE);
        List<DownloadItem> favoriteVideos;

        if (prefs.contains("DOWNLOAD_VIDEOS")) {
            String json = prefs.getString("DOWNLOAD_VIDEOS", null);
            DownloadItem[] data = new Gson().fromJson(json, DownloadItem[].class);
            favoriteVideos = Arrays.asList(data);

            // The copy gives callers such as clearDownloadVideos a list they can resize.
            return new ArrayList<>(favoriteVideos);
        } else
            return null;
    }

    ///////////////////////////////////////////////
    // PlayList
    //////////////////////////////////////////////
    public void saveFavoritePlayList(Context context, List<PlaylistItem> favorites) {
        // Replaces the stored playlist with the JSON of the given list and ignores the commit
        // result.
        SharedPreferences.Editor editor = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        Logger.info(logTag, "saveValue Key:" + "FAVORITE_PLAY_LIST" + " Value:" + jsonFavorites);

        editor.putString("FAVORITE_PLAY_LIST", jsonFavorites);
        editor.commit();
    }

    /**
     * Appends with no duplicate check and starts a new list when nothing is stored.
     */
    public void addFavoritePlayList(Context context, PlaylistItem favorite) {
        List<PlaylistItem> favorites = getFavoritePlayList(context);
        if (favorites == null)
            favorites = new ArrayList<PlaylistItem>();

        favorites.add(favorite);
        saveFavoritePlayList(context, favorites);
    }

    /**
     * Removes the first element equal by PlaylistItem.equals. When nothing is stored, nothing is
     * written.
     */
    public void removeFavoritePlayList(Context context, PlaylistItem favorite) {
        ArrayList<PlaylistItem> favorites = getFavoritePlayList(context);
        if (favorites != null) {
            favorites.remove(favorite);
            saveFavoritePlayList(context, favorites);
        }
    }

    /**
     * Like getDownloadVideos, a decoding failure is raised to the caller. The method returns null
     * only when the key is absent.
     */
    public ArrayList<PlaylistItem> getFavoritePlayList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("pokemongui.pref", Context.MODE_PRIVATE);
        List<PlaylistItem> playlistItems;

        if (prefs.contains("FAVORITE_PLAY_LIST")) {
            String json = prefs.getString("FAVORITE_PLAY_LIST", null);
            PlaylistItem[] data = new Gson().fromJson(json, PlaylistItem[].class);
            playlistItems = Arrays.asList(data);

            return new ArrayList<>(playlistItems);
        } else
            return null;
    }
}
