package com.telratix.pokemongui.Model;

import java.io.Serializable;

/**
 * One entry of a movie list as the site parsers read it: poster, page link, the two titles, a
 * short info line (duration, quality or episode count) and the rating. Favourite lists store it
 * with Gson and find it again by its link.
 */
public class Movie3 implements Serializable {

    private String image;
    private String link;
    private String name;
    private String title;
    private String info;
    private String imdb;

    /**
     * @param image poster address
     * @param link  the movie's page
     * @param name  local-language title, often ""
     * @param title English title
     * @param info  duration, quality or episode text shown on the card
     * @param imdb  rating text
     */
    public Movie3(String image, String link, String name, String title, String info, String imdb) {
        this.image = image;
        this.link = link;
        this.name = name;
        this.title = title;
        this.info = info;
        this.imdb = imdb;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The local title, or the English one when the site gave none.
     */
    public String getName() {
        return (name != null && !name.isEmpty()) ? name : title;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return link;
    }


    public String getInfo() {
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Movie3)) return false;
        Movie3 other = (Movie3) o;
        return link != null ? link.equals(other.link) : other.link == null;
    }

    @Override
    public int hashCode() {
        return link != null ? link.hashCode() : 0;
    }
}
