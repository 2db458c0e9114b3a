/*
 * Keeps one playlist's fields exactly as the constructor receives them and exposes some of them
 * through getters. Equality and hash code use only the playlist id. So two items with id "PL1" but
 * different titles or video counts count as the same playlist, and an item whose id is null equals
 * only another null-id item.
 */
package com.telratix.pokemongui.Model;

/**
 * A YouTube playlist as PlaylistModel reads it. The favourite list stores it with Gson and finds
 * it again by its playlist id.
 */
public class PlaylistItem {

    private String playlistId;
    private String publishedAt;
    private String channelId;
    private String channelTitle;
    private String title;
    private String description;
    private String thumbnailUrl;
    /**
     * Kept beside thumbnailUrl so a caller can fall back to it when that field is null.
     */
    private String defaultThumbnailUrl;
    private int videoCount;
    private String privacyStatus;

    public PlaylistItem(String playlistId, String publishedAt, String channelId, String channelTitle, String title,
                        String description, String thumbnailUrl, String defaultThumbnailUrl, int videoCount,
                        String privacyStatus) {
        this.playlistId = playlistId;
        this.publishedAt = publishedAt;
        this.channelId = channelId;
        this.channelTitle = channelTitle;
        this.title = title;
        this.description = description;
        this.thumbnailUrl = thumbnailUrl;
        this.defaultThumbnailUrl = defaultThumbnailUrl;
        this.videoCount = videoCount;
        this.privacyStatus = privacyStatus;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The maxres thumbnail; null when the playlist has only the medium one.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDefaultThumbnailUrl() {
        return defaultThumbnailUrl;
    }

    public int getVideoCount() {
        return videoCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaylistItem)) return false;
        PlaylistItem other = (PlaylistItem) o;
        // The title, counts and thumbnails are ignored here. A stored copy with an old videoCount
        // still matches a freshly read item with the same id.
        return playlistId != null ? playlistId.equals(other.playlistId) : other.playlistId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, with 0 for a null id, so equal items
        // land in the same hash bucket.
        return playlistId != null ? playlistId.hashCode() : 0;
    }
}
