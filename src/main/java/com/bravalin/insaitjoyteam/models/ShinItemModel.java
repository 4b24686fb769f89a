/*
 * Describes a device record with left and right MAC addresses plus a name and number, and lets it
 * travel between Android components as a Parcelable. MAC addresses are uppercased both when set
 * and when read. Values restored by the Parcel constructor or readFromParcel skip the setters, yet
 * still come back uppercase from the getters.
 */
package com.bravalin.insaitjoyteam.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

public class ShinItemModel extends BaseModel {

    private String id;
    private String macAddressLeft;
    private String macAddressRight;
    private String deviceName;
    private String deviceNo;

    public String getId() {
        return  id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Uppercases on every read because Parcel-restored values bypass the setter. Throws
     * NullPointerException if the field was never set or was restored as null.
     */
    public String getMacAddressLeft() {
        return macAddressLeft.toUpperCase();
    }

    /**
     * Requires a non-null argument, since toUpperCase is called on it before storing.
     */
    public void setMacAddressLeft(String macAddressLeft) {
        this.macAddressLeft = macAddressLeft.toUpperCase();
    }

    public String getMacAddressRight() {
        return macAddressRight.toUpperCase();
    }

    public void setMacAddressRight(String macAddressRight) {
        this.macAddressRight = macAddressRight.toUpperCase();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Writes the superclass data first, then the five strings in declaration order. The Parcel
     * constructor and readFromParcel read them back in that order, so all three must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.macAddressLeft);
        dest.writeString(this.macAddressRight);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceNo);
    }

    /**
     * Overwrites this instance's fields directly from the Parcel without uppercasing the MAC
     * addresses.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.macAddressLeft = source.readString();
        this.macAddressRight = source.readString();
        this.deviceName = source.readString();
        this.deviceNo = source.readString();
    }

    public ShinItemModel() {
    }

    protected ShinItemModel(Parcel in) {
        this.id = in.readString();
        this.macAddressLeft = in.readString();
        this.macAddressRight = in.readString();
        this.deviceName = in.readString();
        this.deviceNo = in.readString();
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns null-filled slots.
     */
    public static final Parcelable.Creator<ShinItemModel> CREATOR = new Parcelable.Creator<ShinItemModel>() {
        @Override
        public ShinItemModel createFromParcel(Parcel source) {
            return new ShinItemModel(source);
        }

        @Override
        public ShinItemModel[] newArray(int size) {
            return new ShinItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
