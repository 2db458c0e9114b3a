package com.telratix.pokemongui.util;

import java.util.Collection;

public class CollectionUtils {

    /**
     * True for null and for a collection with no elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
