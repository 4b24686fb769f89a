/*
 * Parcelable root for the training dimension models; it writes nothing, so each subclass's parcel
 * starts with its own fields.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseTrainModel implements Parcelable {

    public BaseTrainModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
