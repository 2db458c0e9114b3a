package com.telratix.pokemongui.Model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Rebuilds a BaseModel from a Parcel in the order BaseModel.writeToParcel writes it: the class
 * name, a Bundle holding the value map under "content_url", then the subclass extras.
 */
final class ModelCreator implements Parcelable.Creator<BaseModel> {

    @Override
    @SuppressWarnings("unchecked")
    public BaseModel createFromParcel(Parcel parcel) {
        String className = parcel.readString();
        BaseModel model;
        try {
            model = BaseModel.createInstance(className);
        } catch (Exception e) {
            // An unknown or non-instantiable class still yields a plain model with the values.
            model = new BaseModel();
        }
        Bundle extras = parcel.readBundle(BaseModel.class.getClassLoader());
        if (extras != null) {
            HashMap<String, Object> values = (HashMap<String, Object>) extras.getSerializable("content_url");
            if (values != null) {
                model.values.putAll(values);
            }
        }
        model.readExtras(parcel);
        return model;
    }

    @Override
    public BaseModel[] newArray(int size) {
        return new BaseModel[size];
    }
}
