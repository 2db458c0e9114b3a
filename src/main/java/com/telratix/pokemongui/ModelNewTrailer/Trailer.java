package com.telratix.pokemongui.ModelNewTrailer;

import com.google.gson.annotations.SerializedName;

/**
 * A YouTube trailer of a TMDb movie. getSource is the YouTube video id: "source" in the
 * /movie/{id}/trailers response, "key" in the /movie/{id}/videos one.
 */
public class Trailer {

    @SerializedName(value = "source", alternate = {"key"})
    private String source;

    @SerializedName("name")
    private String name;

    @SerializedName("site")
    private String site;

    public String getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    /**
     * True unless the entry names another site than YouTube (the trailers response names none).
     */
    boolean isYouTube() {
        return site == null || site.equalsIgnoreCase("YouTube");
    }
}
