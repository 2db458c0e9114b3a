/*
 * Looks up the views of one download row by id once, so DownloadAdapter can reuse them from the
 * view tag and write name, size, status, progress, action text and icon into its public fields.
 * The close control is an ImageView rather than a Button, but both take a click listener.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.storysoftstudio.freehdmovies.R;

public final class DownloadViewHolder {
    public ImageView icon;
    public TextView name;
    public ProgressBar progressBar;
    public TextView statusText;
    public TextView sizeText;
    public Button downloadButton;
    public ImageView closeButton;

    public DownloadViewHolder(View view) {
        this.icon = (ImageView) view.findViewById(R.id.ivIcon);
        this.name = ((TextView) view.findViewById(R.id.tvName));
        this.downloadButton = ((Button) view.findViewById(R.id.btnDownload));
        this.sizeText = (TextView) view.findViewById(R.id.tvDownloadPerSize);
        this.statusText = (TextView) view.findViewById(R.id.tvStatus);
        this.progressBar = ((ProgressBar) view.findViewById(R.id.progressBar));
        closeButton = (ImageView) view.findViewById(R.id.img_close);
    }
}
