/*
 * List adapter for download rows, each with an icon, name, size, status, progress bar, action
 * button and close button. setItems copies the given items into the adapter's own list. getView
 * binds each row and attaches new click listeners that report through the shared actionListener
 * field: the action button reports its position and item, and the close button reports only the
 * item.
 */
package com.telratix.pokemongui.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.f.a.ak;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; setItems copies into it, so later changes to the caller's list do not
     * reach the rows.
     */
    private List<com.telratix.pokemongui.Model.DownloadItem> items = new ArrayList<>();

    /**
     * Package-visible so the click listener classes read it at click time; while it is null,
     * clicks do nothing.
     */
    com.telratix.pokemongui.listener.ItemClickListener actionListener;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Does not notify the list, so the caller must trigger a refresh after replacing items; a null
     * list makes addAll throw.
     */
    public void setItems(List<com.telratix.pokemongui.Model.DownloadItem> downloadItems) {
        items.clear();
        items.addAll(downloadItems);
    }

    public void setActionListener(com.telratix.pokemongui.listener.ItemClickListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public com.telratix.pokemongui.Model.DownloadItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
            holder = new DownloadViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag();
        }

        com.telratix.pokemongui.Model.DownloadItem item = items.get(position);

        holder.name.setText(item.getName());
        holder.sizeText.setText(item.getDownloadPerSize());
        holder.statusText.setText(item.getStatusText());
        holder.progressBar.setProgress(item.getProgress());
        holder.downloadButton.setText(item.getActionText());
        // Passes the icon URL and the icon view through the ak call chain.
        ak.a(parent.getContext()).a(item.getIconUrl()).a(holder.icon);

        // New listeners are made on every bind, so a recycled row never keeps the listener of an
        // item it showed before.
        holder.downloadButton.setOnClickListener(new DownloadItemClickListener(this, position, item));

        holder.closeButton.setOnClickListener(new DownloadCloseClickListener(this, item));

        return convertView;
    }
}
