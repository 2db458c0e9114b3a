/*
 * Shows trailers in a RecyclerView as items with a thumbnail and a name. Each thumbnail URL is
 * built from the trailer's source id. Each bind gives the holder a TrailerClickListener made with
 * this adapter and the trailer at that position. openTrailer counts the launch in AppPreferences
 * and then starts TrailerActivity with the source id as extra_trailer_id.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Listener.OnItemClickListener;
import com.telratix.pokemongui.ModelNewTrailer.Trailer;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.Activity.TrailerActivity;
import com.telratix.pokemongui.UI.View.FadeInNetworkImageView;
import com.storysoftstudio.freehdmovies.R;

import java.util.List;

public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.TrailerViewHolder> {

    private List<Trailer> trailers;
    private Context context;

    public TrailerAdapter(Context context, List<Trailer> Trailer) {

        trailers = Trailer;
        this.context = context;
    }

    static class TrailerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.movie_trailer_thumbnail)
        protected FadeInNetworkImageView trailerThumbnail;

        @Bind(R.id.movie_trailer_name)
        protected TextView trailerName;

        private OnItemClickListener listener;

        public TrailerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Works only after bindItem has set the listener, and the position is read when the
            // click happens.
            listener.onItemClick(v, this.getPosition());
        }
    }

    @Override
    public TrailerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public TrailerViewHolder createItemView(ViewGroup parentView, int viewType) {

        // Inflated without a parent, so the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_trailer_item, null, false);

        return new TrailerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(TrailerViewHolder viewHolder, int i) {

        bindItem(viewHolder, i);
    }

    public void bindItem(TrailerViewHolder holder, int i) {

        Trailer trailer = trailers.get(i);
        // A null entry leaves the holder's thumbnail and name as they were, yet it still gets a
        // listener below.
        if (trailer != null) {

            //InitThumbnail
            ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
            holder.trailerThumbnail.setImageUrl(buildThumbnailUrl(trailer.getSource()), imageLoader);

            //InitName
            holder.trailerName.setText(trailer.getName());
        }

        holder.setListener(new TrailerClickListener(this, trailer));

    }

    private String buildThumbnailUrl(String videoId) {
        //http://img.youtube.com/vi/XsX3ATc3FbA/mqdefault.jpg
        return "http://img.youtube.com/vi/" + videoId + "/" + "mqdefault.jpg";
    }

    void openTrailer(Trailer trailer) {
        // Reads the stored count and writes it back one higher, so a count of 3 becomes 4, before
        // the activity starts.
        int showPopupTrailerComingSoon = AppPreferences.getShowPopupTrailerComingSoon(context);
        AppPreferences.setShowPopupTrailerComingSoon(context, showPopupTrailerComingSoon + 1);

        Intent intent = new Intent(context, TrailerActivity.class);
        intent.putExtra("extra_trailer_id", trailer.getSource());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return trailers.size();
    }


}
