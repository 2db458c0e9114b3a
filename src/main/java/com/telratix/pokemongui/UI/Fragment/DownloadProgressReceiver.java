/*
 * Applies download progress broadcasts to the fragment's list. Each broadcast names a row position
 * and carries a serialized item, and that item's status selects which fields of the stored row
 * item are updated. When the row is on screen, its view holder is updated directly rather than
 * rebuilding the adapter. A status 6 broadcast also saves the whole list.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telratix.pokemongui.Adapter.DownloadViewHolder;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.DownloadItem;

class DownloadProgressReceiver extends BroadcastReceiver {
    final DownloadListFragment fragment;

    DownloadProgressReceiver(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Intents without an action are ignored; the equals check guards the one action the
        // fragment's filter registers.
        if (action == null) return;
        if (action.equals("com.aspsine.multithreaddownload.demo:action_download_broad_cast")) {
            // -1 marks a missing position extra; that or a null item ends handling without
            // touching the list.
            int position = intent.getIntExtra("extra_position", -1);
            DownloadItem item = (DownloadItem) intent.getSerializableExtra("extra_app_info");

            if (item == null || position == -1) return;

            // The position indexes fragment.appList directly, so the sender's positions must match
            // the order of the list the fragment holds.
            final DownloadItem downloadItem = fragment.appList.get(position);

            // Statuses other than 0, 1, 3, 4, 5 and 6 fall to default and change nothing.
            switch (item.getStatus()) {
                // Status 0 copies status, progress and size text, then refreshes all four views of
                // the row.
                case 0:
                    downloadItem.setStatus(0);
                    downloadItem.setProgress(item.getProgress());
                    downloadItem.setSizeText(item.getSizeText());

                    if (fragment.isPositionVisible(position)) {
                        final DownloadViewHolder holder = fragment.getViewHolderAt(position);
                        holder.statusText.setText(downloadItem.getStatusText());
                        holder.downloadButton.setText(downloadItem.getButtonText());
                        holder.progressBar.setProgress(downloadItem.getProgress());
                        holder.sizeText.setText(downloadItem.getSizeText());
                    }
                    break;
                // Only the status changes here, so only the status and button texts are redrawn;
                // case 4 does the same.
                case 1:
                    downloadItem.setStatus(1);
                    if(fragment.isPositionVisible(position)) {
                        DownloadViewHolder holder = fragment.getViewHolderAt(position);
                        holder.statusText.setText(downloadItem.getStatusText());
                        holder.downloadButton.setText(downloadItem.getButtonText());
                    }
                    break;
                // Status 3 copies the same fields as status 0 and redraws the same four views.
                case 3:
                    downloadItem.setStatus(3);
                    downloadItem.setProgress(item.getProgress());
                    downloadItem.setSizeText(item.getSizeText());

                    if (fragment.isPositionVisible(position)) {
                        DownloadViewHolder holder = fragment.getViewHolderAt(position);
                        holder.sizeText.setText(downloadItem.getSizeText());
                        holder.progressBar.setProgress(downloadItem.getProgress());
                        holder.statusText.setText(downloadItem.getStatusText());
                        holder.downloadButton.setText(downloadItem.getButtonText());
                    }

                    break;
                case 4:
                    downloadItem.setStatus(4);
                    if (fragment.isPositionVisible(position)) {
                        DownloadViewHolder holder = fragment.getViewHolderAt(position);
                        holder.statusText.setText(downloadItem.getStatusText());
                        holder.downloadButton.setText(downloadItem.getButtonText());
                    }
                    break;
                case 5:
                    // Status 5 clears the size text both in the item and on screen.
                    downloadItem.setStatus(5);
                    downloadItem.setSizeText("");
                    if (fragment.isPositionVisible(position)) {
                        final DownloadViewHolder holder = fragment.getViewHolderAt(position);
                        holder.statusText.setText(downloadItem.getStatusText());
                        holder.sizeText.setText("");
                        holder.downloadButton.setText(downloadItem.getButtonText());
                    }
                    break;
                case 6:
                    // Status 6 is held only briefly: after progress and size are copied the item
                    // becomes 8, so the row shows the texts for 8 and a later tap plays the video
                    // instead of installing.
                    downloadItem.setStatus(6);
                    downloadItem.setProgress(item.getProgress());
                    downloadItem.setSizeText(item.getSizeText());
                    downloadItem.setStatus(8);
                    if (fragment.isPositionVisible(position)) {
                        final DownloadViewHolder holder = fragment.getViewHolderAt(position);
                        holder.statusText.setText(downloadItem.getStatusText());
                        holder.downloadButton.setText(downloadItem.getButtonText());
                        holder.sizeText.setText(downloadItem.getSizeText());
                        holder.progressBar.setProgress(downloadItem.getProgress());
                    }
                    // The list is saved only in this case, so status 8 persists, while other
                    // progress updates stay in memory.
                    AppPreferences.saveDownloadVideos(fragment.getContext(), fragment.appList);
                    break;
                default:
                    break;
            }
        }
    }
}
