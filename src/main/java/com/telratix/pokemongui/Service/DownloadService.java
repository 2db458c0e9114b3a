package com.telratix.pokemongui.Service;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.b.a.d_2;
import com.b.a.e;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.util.FileUtils;
import com.telratix.pokemongui.util.Logger;

import java.io.File;
import java.util.List;

/**
 * Runs the download list's tasks on the download manager and reports each change as a local
 * broadcast that DownloadProgressReceiver applies to the row at "extra_position". Every broadcast
 * carries a copy of the row's item in "extra_app_info" with the new status (1 connecting,
 * 3 downloading, 4 paused, 5 error, 6 complete), progress and size text. Files are saved as
 * <external storage>/Download/<fileName>.mp4, where the list plays them from.
 */
public class DownloadService {

    public static final String ACTION_DOWNLOAD_BROAD_CAST = "com.aspsine.multithreaddownload.demo:action_download_broad_cast";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_APP_INFO = "extra_app_info";

    private static final String logTag = DownloadService.class.getSimpleName();

    /**
     * Starts (or resumes) the item's download under its tag. A task already running under that tag
     * is left as it is.
     */
    public static void start(Context context, final int position, String tag, final DownloadItem item) {
        final Context appContext = context.getApplicationContext();
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        File file = new File(dir, item.getFileName() + ".mp4");
        Logger.info(logTag, "start " + tag + " " + item.getUrl() + " -> " + file);
        send(appContext, position, item, DownloadItem.STATUS_CONNECTING, item.getProgress(), item.getSizeText());
        e.a().start(item.getUrl(), file, tag, new e.Listener() {
            @Override
            public void onProgress(d_2 info) {
                send(appContext, position, item, DownloadItem.STATUS_DOWNLOADING, info.c(), FileUtils.formatSize(info.e(), info.d()));
            }

            @Override
            public void onCompleted(d_2 info) {
                send(appContext, position, item, DownloadItem.STATUS_COMPLETE, 100, FileUtils.formatSize(info.e(), info.d()));
            }

            @Override
            public void onPaused(d_2 info) {
                send(appContext, position, item, DownloadItem.STATUS_PAUSED, info.c(), FileUtils.formatSize(info.e(), info.d()));
            }

            @Override
            public void onFailed(d_2 info, Exception error) {
                Logger.info(logTag, "download " + info.getTag() + " failed: " + error);
                send(appContext, position, item, DownloadItem.STATUS_DOWNLOAD_ERROR, info.c(), "");
            }
        });
    }

    /**
     * Called for a row left connecting or downloading: starts again the download stored under the
     * tag, at its row in the stored list (the list the screen shows). A task that was paused
     * resumes where its file ends; one still running is left as it is (see start).
     */
    public static void startByPackage(Context context, String tag) {
        List<DownloadItem> items = AppPreferences.getDownloadVideos(context);
        for (int i = 0; items != null && i < items.size(); i++) {
            if (tag.equals(items.get(i).getPackageName())) {
                Logger.info(logTag, "restart " + tag);
                start(context, i, tag, items.get(i));
                return;
            }
        }
    }

    /**
     * Stops every task and forgets it, so a row added later under a reused tag starts afresh.
     */
    public static void stopAll(Context context) {
        e.a().cancelAll();
    }

    private static void send(Context context, int position, DownloadItem item, int status, int progress, String sizeText) {
        // A copy per broadcast: the broadcast is handled later on the main thread, after the
        // item may have moved on.
        DownloadItem state = new DownloadItem(item.getPackageName(), item.getName(), item.getIconUrl(), item.getUrl());
        state.setStatus(status);
        state.setProgress(progress);
        state.setSizeText(sizeText);
        Intent intent = new Intent(ACTION_DOWNLOAD_BROAD_CAST);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_APP_INFO, state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
