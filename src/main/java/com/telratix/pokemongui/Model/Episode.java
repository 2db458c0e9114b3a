package com.telratix.pokemongui.Model;

import java.io.Serializable;

/**
 * One episode or server button of a detail page: the label shown and the link or id it opens.
 * FreeMovie entries also carry the film id and the server name the player API asks for, and the
 * position of the entry on the page.
 */
public class Episode implements Serializable {

    private int index;
    private String name;
    private String link;
    private String filmId;
    private String title;

    public Episode(String name, String link) {
        this.name = name;
        this.link = link;
    }

    /**
     * @param server the data-server value, kept as the link
     * @param filmId the data-film value
     * @param name   the data-name value
     */
    public Episode(String server, String filmId, String name) {
        this(name, server);
        this.filmId = filmId;
    }

    public Episode(int index, String server, String filmId, String name, String title) {
        this(server, filmId, name);
        this.index = index;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    /**
     * The text shown for the entry: its own title when the page gave one, else its name.
     */
    public String getTitle() {
        return title != null ? title : name;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return link;
    }

    /**
     * The link as the id the server APIs take (for example "ep-4521").
     */
    public String getId() {
        return link;
    }

    public String getDataId() {
        return link;
    }


    public String getFilmId() {
        return filmId;
    }

    public int getIndex() {
        return index;
    }
}
