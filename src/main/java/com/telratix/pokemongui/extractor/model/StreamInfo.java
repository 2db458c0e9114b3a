/*
 * Mutable holder for one stream entry: every field is public and set by callers, with encrypted
 * false and the rest null until assigned. toString dumps every field for logging.
 */
package com.telratix.pokemongui.extractor.model;

/**
 * Data holder class for a video's stream URL.
 */
public class StreamInfo {
    public String fallbackHost;
    public String streamParams;
    public String itag;
    public String type;
    public String quality;
    public String url;
    public String signature;
    public String title;
    public String mediatype;

    public boolean encrypted;

    public String extension;
    public FormatInfo resolution;
    public String html5PlayerJs;

    public CharSequence videoId;

    @Override
    public String toString() {
        // The output labels streamParams as s and signature as sig.
        return "FmtStreamMap [fallbackHost=" + fallbackHost + ", s=" + streamParams + ", itag=" + itag + ", type=" + type + ", quality=" + quality
                + ", url=" + url + ", sig=" + signature + ", title=" + title + ", mediatype="
                + mediatype + ", encrypted=" + encrypted + ", extension=" + extension + ", resolution=" + resolution
                + ", html5playerJS=" + html5PlayerJs + ", videoid=" + videoId + "]";
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return Extension with its resolution label, or null when no resolution is set.
     */
    public String getDisplayName() {
        // With extension "mp4" and label "720p" this gives "mp4 (720p)"; a null extension prints
        // as "null (720p)".
        return resolution != null ? String.format("%s (%s)", extension, resolution.resolutionLabel) : null;
    }

}
