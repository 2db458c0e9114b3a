/*
 * Stand-in for MultiThreadDownload's (com.aspsine.multithreaddownload) DownloadInfo under the
 * shortened name the app's code uses: one download's URL, file, and finished / total bytes.
 */
package com.b.a;

import java.io.File;

public class d_2 {
    private final String tag;
    private final String url;
    private final File file;
    volatile long finished;
    volatile long total = -1;
    volatile boolean paused;

    d_2(String tag, String url, File file) {
        this.tag = tag;
        this.url = url;
        this.file = file;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    /** progress in percent (0 while the size is unknown) */
    public int c() {
        long size = total;
        return size > 0 ? (int) (finished * 100 / size) : 0;
    }

    /** total bytes (-1 while unknown) */
    public long d() {
        return total;
    }

    /** finished bytes */
    public long e() {
        return finished;
    }
}
