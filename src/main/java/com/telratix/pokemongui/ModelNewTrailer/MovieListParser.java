package com.telratix.pokemongui.ModelNewTrailer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a TMDb movie list: {"page":1,"total_pages":3,"results":[...]}.
 */
public class MovieListParser {

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("results")
    private List<Movie> results;

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * The page's movies; empty when the response had none.
     */
    public List<Movie> getResults() {
        return results != null ? results : new ArrayList<Movie>();
    }
}
