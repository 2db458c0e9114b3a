package com.telratix.pokemongui.ModelNewTrailer;

import com.google.gson.annotations.SerializedName;

/**
 * A movie of a TMDb list response (results[] of /movie/now_playing, /upcoming, /{id}/similar).
 * Image paths are relative, e.g. "/abc.jpg", to be put after an image base such as
 * http://image.tmdb.org/t/p/w185/.
 */
public class Movie implements RecyclerItem {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("overview")
    private String overview;

    @SerializedName("release_date")
    private String releaseDate;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getOverview() {
        return overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }
}
