package com.telratix.pokemongui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * Done and total bytes as text, e.g. (1258291, 10485760) gives "1.20MB/10.00MB". A total below
     * zero (size not known yet) shows as "?".
     */
    public static String formatSize(long done, long total) {
        return formatBytes(done) + "/" + (total < 0 ? "?" : formatBytes(total));
    }

    private static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        } else if (bytes < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", bytes / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", bytes / (1024f * 1024 * 1024));
    }

    /**
     * Opens the system installer for the APK file.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
