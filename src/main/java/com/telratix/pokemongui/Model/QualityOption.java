package com.telratix.pokemongui.Model;

import java.io.Serializable;

/**
 * One playable link with its quality label, e.g. ("720p", "http://.../video.mp4").
 */
public class QualityOption implements Serializable {

    private String label;
    private String url;

    public QualityOption(String label, String url) {
        this.label = label;
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The same text as getLabel; callers that list resolutions read it under this name.
     */
    public String getQuality() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return label;
    }
}
