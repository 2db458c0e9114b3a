package com.telratix.pokemongui.Model;

import java.io.Serializable;

/**
 * A YouTube channel as a channels response describes it; the video screens look it up by channel
 * id to show its picture.
 */
public class Channel implements Serializable {

    private String id;
    private String title;
    private String thumbnailUrl;

    public Channel(String id, String title, String thumbnailUrl) {
        this.id = id;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * The channel's picture, shown as the avatar beside its videos.
     */
    public String getAvatarUrl() {
        return thumbnailUrl;
    }
}
