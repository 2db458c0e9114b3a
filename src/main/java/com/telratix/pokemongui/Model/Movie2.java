package com.telratix.pokemongui.Model;

import java.io.Serializable;

/**
 * The detail record of one movie as a site parser reads it from the movie's page. The five-value
 * form keeps the page text as one description; the eight-value form keeps the labelled fields
 * (director, cast, genres or views, year) separately.
 */
public class Movie2 implements Serializable {

    private String image;
    private String link;
    private String title;
    private String titleVn;
    private String description;
    private String director;
    private String cast;
    private String genres;
    private String releaseDate;

    /**
     * @param image       poster address
     * @param link        the watch link (several links are joined with commas)
     * @param title       English title
     * @param titleVn     local title, often ""
     * @param description the text shown on the detail screen
     */
    public Movie2(String image, String link, String title, String titleVn, String description) {
        this.image = image;
        this.link = link;
        this.title = title;
        this.titleVn = titleVn;
        this.description = description;
    }

    public Movie2(String image, String link, String title, String titleVn, String director, String cast, String genres, String releaseDate) {
        this(image, link, title, titleVn, null);
        this.director = director;
        this.cast = cast;
        this.genres = genres;
        this.releaseDate = releaseDate;
        this.description = title + "\n" + releaseDate + "\n" + genres + "\n" + director + "\n" + cast;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return image;
    }

    public String getPoster() {
        return image;
    }

    public String getThumbnail() {
        return image;
    }

    public String getLink() {
        return link;
    }

    /**
     * The watch links joined with commas, as GoServerScraper stores them.
     */
    public String getLinks() {
        return link;
    }

    public String getUrl() {
        return link;
    }


    public String getDescription() {
        return description;
    }

    public String getInfo() {
        return description;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getGenres() {
        return genres;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }
}
