package com.telratix.pokemongui.Model;

import java.io.Serializable;

/**
 * A coming-soon movie or a trailer as SiteScraper reads it: the video id from the link, the title,
 * the image and, for coming-soon rows, the info text (genre, director, stars, release date).
 */
public class ComingSoonItem implements Serializable {

    private String id;
    private String title;
    private String imageUrl;
    private String info;

    public ComingSoonItem(String id, String title, String imageUrl) {
        this(id, title, imageUrl, null);
    }

    public ComingSoonItem(String id, String title, String imageUrl, String info) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.info = info;
    }

    public String getId() {
        return id;
    }

    public String getVideoId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The link's text, i.e. the title; the trailer list hands it to the player as its title.
     */
    public String getLink() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInfo() {
        return info;
    }
}
