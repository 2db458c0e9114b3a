/*
 * Holds one trailer card's views, found once in the constructor, and fills them for each item in
 * bind, which also sets a click handler that reports the card to an ItemClickListener.
 */
package com.telratix.pokemongui.Viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.c.a.f_2;
import com.storysoftstudio.freehdmovies.R;
import com.telratix.pokemongui.Model.ComingSoonItem;
import com.telratix.pokemongui.listener.ItemClickListener;

/**
 * One trailer card (card_view_list_trailer): the image and the title. A click on the card tells
 * the listener the card's position and its item.
 */
public class LatestTrailerViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView title;

    public LatestTrailerViewHolder(View view) {
        super(view);
        photo = (ImageView) view.findViewById(R.id.photo);
        title = (TextView) view.findViewById(R.id.tv_title);
    }

    /**
     * The click handler is replaced on every call, so a recycled card reports only the item it was
     * bound to last.
     */
    public void bind(final ComingSoonItem item, final ItemClickListener listener) {
        title.setText(item.getTitle());
        f_2.b(itemView.getContext()).a(item.getImageUrl()).a(R.drawable.place_holder).c().a(photo);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not at bind time, so it follows
                // inserts and removals; onItemClick runs before onItemSelected.
                listener.onItemClick(v, getAdapterPosition(), item);
                listener.onItemSelected(item);
            }
        });
    }
}
