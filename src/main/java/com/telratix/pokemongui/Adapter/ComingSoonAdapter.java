/*
 * List adapter that shows coming-soon items, one row per item with a picture and an info text.
 * Callers fill it with setItems, which replaces the contents, or with addItems, which appends.
 * getView reuses recycled rows through a holder kept in the view tag, then binds each item's image
 * URL and info text.
 */
package com.telratix.pokemongui.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.c.a.f_2;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.List;

public class ComingSoonAdapter extends ArrayAdapter<com.telratix.pokemongui.Model.ComingSoonItem> {

    private List<com.telratix.pokemongui.Model.ComingSoonItem> originalItems;
    private List<com.telratix.pokemongui.Model.ComingSoonItem> items;
    private Activity activity;

    public ComingSoonAdapter(Activity activity) {
        super(activity, -1);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        com.telratix.pokemongui.Model.ComingSoonItem item = getItem(position);

        ComingSoonViewHolder holder;

        // A row is inflated only when no recycled view is offered; caching the holder in the tag
        // lets later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_coming_soon, null);

            holder = new ComingSoonViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ComingSoonViewHolder) convertView.getTag();

        // Passes the item's image URL, the vertical placeholder drawable and the holder's avatar
        // view through the f_2 call chain.
        f_2.b(getContext()).a(item.getImageUrl()).a(R.drawable.place_holder_vertical).c().a(holder.avatar);

        holder.info.setText(item.getInfo());

        return convertView;
    }

    /**
     * Clears first, so a null list leaves the adapter empty; otherwise it keeps the list, a
     * separate copy in originalItems, and adds every element.
     */
    public synchronized void setItems(List<com.telratix.pokemongui.Model.ComingSoonItem> items) {
        clear();
        if (items != null) {
            this.items = items;

            originalItems = new ArrayList<>();
            originalItems.addAll(this.items);

            addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current rows without clearing; a null list is ignored.
     */
    public synchronized void addItems(List<com.telratix.pokemongui.Model.ComingSoonItem> items) {
        if (items != null) {
            addAll(items);
            notifyDataSetChanged();
        }
    }

}
