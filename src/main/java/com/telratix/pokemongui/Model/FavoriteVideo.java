package com.telratix.pokemongui.Model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A YouTube video as the list models read it. The nine values keep their order in the Parcel
 * (see ItemParcelCreator): video id, published date, channel id, title, description, maxres
 * thumbnail, medium thumbnail, channel title, duration. The favourite list stores it with Gson and
 * finds it again by its video id.
 */
public class FavoriteVideo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ItemParcelCreator();

    String value1; // video id
    String value2; // published date
    String value3; // channel id
    String value4; // title
    String value5; // description
    String value6; // maxres thumbnail
    String value7; // medium thumbnail
    String value8; // channel title
    String value9; // duration (ISO 8601, e.g. PT4M13S); reads as empty when never set

    public FavoriteVideo() {
    }

    public FavoriteVideo(String videoId, String publishedAt, String channelId, String title, String description,
                         String highThumbnailUrl, String defaultThumbnailUrl, String channelTitle) {
        this(videoId, publishedAt, channelId, title, description, highThumbnailUrl, defaultThumbnailUrl, channelTitle, null);
    }

    public FavoriteVideo(String videoId, String publishedAt, String channelId, String title, String description,
                         String highThumbnailUrl, String defaultThumbnailUrl, String channelTitle, String duration) {
        value1 = videoId;
        value2 = publishedAt;
        value3 = channelId;
        value4 = title;
        value5 = description;
        value6 = highThumbnailUrl;
        value7 = defaultThumbnailUrl;
        value8 = channelTitle;
        value9 = duration;
    }

    public String getVideoId() {
        return value1;
    }

    public void setVideoId(String videoId) {
        value1 = videoId;
    }

    public String getPublishedAt() {
        return value2;
    }

    public String getCreatedAt() {
        return value2;
    }

    public void setCreatedAt(String createdAt) {
        value2 = createdAt;
    }

    public String getChannelId() {
        return value3;
    }

    public void setChannelId(String channelId) {
        value3 = channelId;
    }

    public String getTitle() {
        return value4;
    }

    public void setTitle(String title) {
        value4 = title;
    }

    public String getDescription() {
        return value5;
    }

    public void setDescription(String description) {
        value5 = description;
    }

    public String getHighThumbnailUrl() {
        return value6;
    }

    /**
     * The maxres thumbnail, or the medium one when the video has no maxres.
     */
    public String getThumbnailUrl() {
        return value6 != null ? value6 : value7;
    }

    public String getDefaultThumbnailUrl() {
        return value7;
    }

    public String getChannelTitle() {
        return value8;
    }

    public void setChannelTitle(String channelTitle) {
        value8 = channelTitle;
    }

    public String getDuration() {
        return value9 == null ? "" : value9;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value1);
        dest.writeString(value2);
        dest.writeString(value3);
        dest.writeString(value4);
        dest.writeString(value5);
        dest.writeString(value6);
        dest.writeString(value7);
        dest.writeString(value8);
        dest.writeString(value9);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavoriteVideo)) return false;
        FavoriteVideo other = (FavoriteVideo) o;
        return value1 != null ? value1.equals(other.value1) : other.value1 == null;
    }

    @Override
    public int hashCode() {
        return value1 != null ? value1.hashCode() : 0;
    }
}
