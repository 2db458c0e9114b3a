package com.telratix.pokemongui.ModelNewTrailer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of items put into an Intent as one extra (e.g. the movies the detail pager pages through).
 */
public class RecyclerListItem<T> implements Serializable {

    private ArrayList<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
    }
}
