package com.telratix.pokemongui.Model;

import java.io.Serializable;

/**
 * One entry of the download list. The id (the list size when it was added) names the download
 * task; status, progress and the size text follow the task. Statuses: 0 not started, 1 connecting,
 * 2 connect error, 3 downloading, 4 paused, 5 download error, 6 complete (APK), 7 installed,
 * 8 complete (video).
 */
public class DownloadItem implements Serializable {

    public static final int STATUS_NOT_DOWNLOAD = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECT_ERROR = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_DOWNLOAD_ERROR = 5;
    public static final int STATUS_COMPLETE = 6;
    public static final int STATUS_INSTALLED = 7;
    public static final int STATUS_VIDEO_COMPLETE = 8;

    private String id;
    private String name;
    private String iconUrl;
    private String url;
    private int status;
    private int progress;
    private String sizeText;

    /**
     * @param id      the entry's number, also the download task's tag
     * @param name    title shown in the list
     * @param iconUrl poster or thumbnail address
     * @param url     the file to download
     */
    public DownloadItem(String id, String name, String iconUrl, String url) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
        this.status = STATUS_NOT_DOWNLOAD;
        this.sizeText = "";
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The tag the download task is known by.
     */
    public String getPackageName() {
        return id;
    }

    /**
     * The saved file's name without extension: the title with characters a file name cannot hold
     * replaced, then the id.
     */
    public String getFileName() {
        String base = name != null ? name.replaceAll("[\\\\/:*?\"<>|\\s]+", "_") : "download";
        return base + "_" + id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    /**
     * Downloaded and total size, e.g. "1.2MB/10.0MB".
     */
    public String getDownloadPerSize() {
        return sizeText;
    }

    public String getStatusText() {
        switch (status) {
            case STATUS_CONNECTING:
                return "Connecting";
            case STATUS_CONNECT_ERROR:
                return "Connect error";
            case STATUS_DOWNLOADING:
                return "Downloading";
            case STATUS_PAUSED:
                return "Paused";
            case STATUS_DOWNLOAD_ERROR:
                return "Download error";
            case STATUS_COMPLETE:
            case STATUS_VIDEO_COMPLETE:
                return "Complete";
            case STATUS_INSTALLED:
                return "Installed";
            default:
                return "Not downloaded";
        }
    }

    /**
     * The label of the row's button: what a tap does in the current status.
     */
    public String getButtonText() {
        switch (status) {
            case STATUS_CONNECTING:
            case STATUS_DOWNLOADING:
                return "Restart";
            case STATUS_PAUSED:
                return "Resume";
            case STATUS_CONNECT_ERROR:
            case STATUS_DOWNLOAD_ERROR:
                return "Try again";
            case STATUS_COMPLETE:
                return "Install";
            case STATUS_INSTALLED:
                return "Uninstall";
            case STATUS_VIDEO_COMPLETE:
                return "Play";
            default:
                return "Download";
        }
    }

    public String getActionText() {
        return getButtonText();
    }
}
