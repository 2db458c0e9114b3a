/*
 * Rebuilds FavoriteVideo objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel delegates to readItem, which reads nine strings in a fixed order into value1
 * through value9, and newArray delegates to createItemArray to make typed arrays.
 */
package com.telratix.pokemongui.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class ItemParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createItemArray(size);
    }

    /**
     * Parcel data is positional, so these reads must follow the exact order the strings were
     * written; swapping two reads silently moves values between fields.
     */
    public FavoriteVideo readItem(Parcel parcel) {
        FavoriteVideo item = new FavoriteVideo();
        item.value1 = parcel.readString();
        item.value2 = parcel.readString();
        item.value3 = parcel.readString();
        item.value4 = parcel.readString();
        item.value5 = parcel.readString();
        item.value6 = parcel.readString();
        item.value7 = parcel.readString();
        item.value8 = parcel.readString();
        item.value9 = parcel.readString();
        return item;
    }

    public FavoriteVideo[] createItemArray(int size) {
        return new FavoriteVideo[size];
    }
}
