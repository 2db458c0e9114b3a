package com.telratix.pokemongui.ModelNewTrailer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A TMDb /movie/{id}/images response: {"id":550,"backdrops":[{"file_path":...}],"posters":[...]}.
 */
public class ImageListParser {

    @SerializedName("backdrops")
    private List<Backdrop> backdrops;

    /**
     * Null when the response had no "backdrops".
     */
    public List<Backdrop> getBackdrops() {
        return backdrops;
    }
}
