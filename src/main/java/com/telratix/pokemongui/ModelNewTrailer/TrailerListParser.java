package com.telratix.pokemongui.ModelNewTrailer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A TMDb trailers response: the YouTube list, "youtube" in /movie/{id}/trailers or "results" in
 * /movie/{id}/videos.
 */
public class TrailerListParser {

    @SerializedName(value = "youtube", alternate = {"results"})
    private List<Trailer> trailerList;

    /**
     * The YouTube entries; null when the response had no trailer list.
     */
    public List<Trailer> getTrailerList() {
        if (trailerList == null) {
            return null;
        }
        List<Trailer> youTube = new ArrayList<>();
        for (Trailer trailer : trailerList) {
            if (trailer.isYouTube()) {
                youTube.add(trailer);
            }
        }
        return youTube;
    }
}
