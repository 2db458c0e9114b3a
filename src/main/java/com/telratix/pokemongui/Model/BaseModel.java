/*
 * A Parcelable base that keeps model data in a string-keyed HashMap and writes, in order, its
 * runtime class name, the map inside a Bundle, then any subclass extras; createInstance builds an
 * empty model from such a class name by reflection.
 */
package com.telratix.pokemongui.Model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class BaseModel implements Parcelable {

    public static final Creator<BaseModel> CREATOR = new ModelCreator();

    protected HashMap<String, Object> values;
    protected String className;

    public BaseModel() {
        values = new HashMap<>();
        className = getClass().getName();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The class name is written ahead of the bundle and the extras, so a reader must consume
        // them in that same order; the map goes under the key content_url, so every stored value
        // must be serializable.
        dest.writeString(getClassName());
        Bundle extras = new Bundle();
        extras.putSerializable("content_url", values);
        dest.writeBundle(extras);
        writeExtras(dest, flags);
    }

    protected void writeExtras(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClassName() {
        return className;
    }

    protected void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get2(String key) {
        return values.get(key);
    }

    public String getString3(String key) {
        // Returns null for an absent key and throws ClassCastException when the stored value is
        // not a String.
        return (String) get2(key);
    }

    /**
     * Needs a loadable class name with an accessible no-argument constructor; a class that is not
     * a BaseModel fails the cast with ClassCastException.
     */
    public static BaseModel createInstance(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        Class<?> modelClass = Class.forName(className);
        return (BaseModel) modelClass.newInstance();
    }

    protected void readExtras(Parcel in) {
    }

}
