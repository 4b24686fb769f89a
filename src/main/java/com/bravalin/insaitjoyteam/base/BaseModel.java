/*
 * A Parcelable base that writes no fields and returns 0 from describeContents.
 */
package com.bravalin.insaitjoyteam.base;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
