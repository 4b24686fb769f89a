/*
 * Holds a device's name, UUID and kind, and makes it Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must write and read the same fields
 * in the same order.
 */
package com.bravalin.insait.modules.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.base.BaseModel;

public class DeviceInfo extends BaseModel {
    public String name;// 设备名称
    public String uuid;
    public EDeviceType eDeviceType;

    public DeviceInfo(EDeviceType eDeviceType) {
        this.eDeviceType = eDeviceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.uuid);
        // The kind is written as its ordinal, with -1 standing for null; reordering the
        // EDeviceType constants would change which kind an already written ordinal maps back to.
        dest.writeInt(this.eDeviceType == null ? -1 : this.eDeviceType.ordinal());
    }

    protected DeviceInfo(Parcel in) {
        this.name = in.readString();
        this.uuid = in.readString();
        int tmpEDeviceType = in.readInt();
        // Reverses the ordinal encoding: -1 restores null, and any other value indexes values().
        this.eDeviceType = tmpEDeviceType == -1 ? null : EDeviceType.values()[tmpEDeviceType];
    }

    public static final Parcelable.Creator<DeviceInfo> CREATOR = new Parcelable.Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel source) {
            return new DeviceInfo(source);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
