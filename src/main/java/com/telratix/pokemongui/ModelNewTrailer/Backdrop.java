package com.telratix.pokemongui.ModelNewTrailer;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a TMDb images response; file_path is relative, e.g. "/abc.jpg".
 */
public class Backdrop {

    @SerializedName("file_path")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
