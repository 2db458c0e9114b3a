package com.telratix.pokemongui.ModelNewTrailer;

import java.io.Serializable;

/**
 * An item of the TMDb lists and pagers. Items travel between screens inside a RecyclerListItem,
 * so they are Serializable.
 */
public interface RecyclerItem extends Serializable {
}
