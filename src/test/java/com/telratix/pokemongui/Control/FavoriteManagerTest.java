package com.telratix.pokemongui.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.Model.PlaylistItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Favourites: a screen rebuilds its item, so an equal item (same id or link) is found and removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FavoriteManager favorites = FavoriteManager.getInstance();

    @Test
    public void videosAreAddedOnceFoundAndRemovedById() {
        FavoriteVideo video = new FavoriteVideo("v1", "2018", "ch", "Title", "D", "max", null, "Chan", "PT1M");
        FavoriteVideo again = new FavoriteVideo("v1", null, null, "Other", null, null, null, null);
        assertFalse(FavoriteManager.isFavorite(context, video));
        FavoriteManager.add(context, video);
        FavoriteManager.add(context, again);
        assertTrue(FavoriteManager.isFavorite(context, again));
        assertEquals(1, favorites.getFavoriteVideos(context).size());
        assertEquals("Title", favorites.getFavoriteVideos(context).get(0).getTitle());
        FavoriteManager.remove(context, again);
        assertFalse(FavoriteManager.isFavorite(context, video));
    }

    @Test
    public void playlistsAreAddedOnceFoundAndRemovedById() {
        PlaylistItem list = new PlaylistItem("p1", "2018", "ch", "Chan", "Mix", "D", null, "med", 9, "public");
        favorites.addFavorite(context, list);
        favorites.addFavorite(context, new PlaylistItem("p1", null, null, null, "Copy", null, null, null, 0, null));
        assertEquals(1, favorites.getFavoritePlayList(context).size());
        assertEquals(9, favorites.getFavoritePlayList(context).get(0).getVideoCount());
        assertTrue(FavoriteManager.isFavorite(context, list));
        favorites.removeFavorite(context, new PlaylistItem("p1", null, null, null, null, null, null, null, 0, null));
        assertFalse(FavoriteManager.isFavorite(context, list));
        assertFalse(FavoriteManager.isFavorite(context, new FavoriteVideo("p1", null, null, null, null, null, null, null)));
    }

    @Test
    public void moviesAreAddedOnceFoundAndRemovedByLink() {
        Movie3 movie = new Movie3("p.jpg", "http://site/m1", "", "M1", "HD", "7.1");
        favorites.addFavorite(context, movie);
        favorites.addFavorite(context, new Movie3(null, "http://site/m1", null, null, null, null));
        assertEquals(1, favorites.getOtherServerVideos(context).size());
        assertEquals("M1", favorites.getOtherServerVideos(context).get(0).getTitle());
        assertTrue(FavoriteManager.isMeliFavorite(context, new Movie3(null, "http://site/m1", null, null, null, null)));
        favorites.removeFavorite(context, movie);
        assertFalse(FavoriteManager.isFavorite(context, movie));
    }
}
