/*
 * Shows the saved download items in a list and routes each tap to the download service, the APK
 * installer or a video player, based on the item's status. onCreate loads the saved list and
 * merges in values from the task lookup, and onActivityCreated hands that list to the adapter. The
 * progress receiver is registered in onResume and removed in onPause, so only a resumed fragment
 * gets broadcasts. The receiver and the delete listener reach back into the package-private fields
 * appList, adapter and listView, and use isPositionVisible and getViewHolderAt to update rows in
 * place.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.b.a.d_2;
import com.b.a.e;
import com.telratix.pokemongui.Adapter.DownloadAdapter;
import com.telratix.pokemongui.Adapter.DownloadViewHolder;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.Service.DownloadService;
import com.telratix.pokemongui.listener.ItemClickListener;
import com.telratix.pokemongui.util.FileUtils;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.io.File;
import java.util.List;

public class DownloadListFragment extends Fragment implements ItemClickListener<DownloadItem> {
    ListView listView;
    Button deleteButton;
    /**
     * Shared with DownloadProgressReceiver, which indexes it by the broadcast position, and
     * replaced by DeleteClickListener; its order must match the adapter's rows.
     */
    List<DownloadItem> appList;
    DownloadAdapter adapter;
    private File downloadDir;
    private DownloadProgressReceiver downloadReceiver;

    public static DownloadListFragment newInstance() {
        return new DownloadListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // installApk builds its file paths from this folder under external storage.
        downloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
        adapter = new DownloadAdapter();
        adapter.setActionListener(this);
        appList = AppPreferences.getDownloadVideos(getContext());
        if (appList != null) {
            for (DownloadItem downloadItem : appList) {
                // For each saved item whose package name yields a non-null task, progress and size
                // text are refreshed from the task and the status is forced to 4, all before any
                // view exists.
                d_2 task = e.a().c(downloadItem.getPackageName());
                if (task != null) {
                    downloadItem.setProgress(task.c());
                    downloadItem.setSizeText(FileUtils.formatSize(task.e(), task.d()));
                    downloadItem.setStatus(4);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_list_view_download, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        deleteButton = (Button) view.findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(adapter);
        // appList is still null here if nothing was saved, and setItems is then skipped.
        if (appList != null)
            adapter.setItems(appList);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver();
    }

    @Override
    public void onItemSelected(DownloadItem item) {
    }

    @Override
    public void onItemClick(View view, int position, DownloadItem item) {
        // Status 3 or 1 restarts by package name, 6 installs the APK, 8 plays the video, and any
        // other status starts a fresh download tagged with this row position.
        if (item.getStatus() == 3 || item.getStatus() == 1) {
            startDownloadByPackage(item.getPackageName());
        } else if(item.getStatus() == 6) {
            installApk(item);
        } else if(item.getStatus() == 8) {
            playVideo(item);
        } else {
            startDownload(position, item.getPackageName(), item);
        }
    }

    private void registerReceiver() {
        // A new receiver is made on every resume, and unregisterReceiver removes the one held most
        // recently.
        downloadReceiver = new DownloadProgressReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.aspsine.multithreaddownload.demo:action_download_broad_cast");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(downloadReceiver, filter);
    }

    final void unregisterReceiver() {
        // Null only before the first onResume; the field is never cleared afterwards.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadReceiver);
        }
    }

    private void startDownload(int position, String packageName, DownloadItem item) {
        DownloadService.start(getActivity(), position, packageName, item);
    }

    private void startDownloadByPackage(String packageName) {
        DownloadService.startByPackage(getActivity(), packageName);
    }

    final void stopAllDownloads() {
        DownloadService.stopAll(getActivity());
    }

    private void installApk(DownloadItem item) {
        // For file name "x" this is Download/x.apk in the folder set in onCreate.
        File file = new File(downloadDir, item.getFileName() + ".apk");
        FileUtils.installApk(getActivity(), file);
    }

    private void playVideo(DownloadItem item) {
        // For file name "x" the URI is the external storage path plus /Download/x.mp4, the same
        // folder installApk uses.
        Uri mUri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + item.getFileName() + ".mp4");
        Logger.info("AppLog", "Link === " + mUri);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
        mIntent.setDataAndType(mUri, "video/mp4");
        // startActivity throws when no installed app can play the video; that case is only logged.
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException ex) {
            Logger.info("AppLog", "No activity to play " + mUri);
        }
    }

    boolean isPositionVisible(int position) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        // Both ends are inclusive: first 3 and last 7 make positions 3 through 7 visible.
        return position >= first && position <= last;
    }

    DownloadViewHolder getViewHolderAt(int position) {
        // Converts the adapter position to a child index, e.g. position 5 with first visible 3
        // gives child 2; callers check isPositionVisible first, because getChildAt returns null
        // outside the visible range.
        return (DownloadViewHolder) listView.getChildAt(position - listView.getFirstVisiblePosition()).getTag();
    }
}
