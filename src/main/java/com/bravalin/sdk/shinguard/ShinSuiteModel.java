/*
 * Pairs a left and a right shin guard found while scanning into one suite, which can be passed
 * between Android components as a Parcelable. The suite's id follows the left device's address
 * whenever a non-null left device is set. Equality and hashing both key on the two devices'
 * addresses. Writing to a Parcel and both read paths use the same field order: id, name, left,
 * right.
 */
package com.bravalin.sdk.shinguard;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.Objects;

public class ShinSuiteModel implements Parcelable {

    // 设备唯一ID
    private String id;
    //设备名称
    private String name;
    //左脚设备
    private ScanBleDevice left;
    //右脚设备
    private ScanBleDevice right;


    /**
     * Returns the older of the two sides' last advertising times, so the suite counts as seen only
     * as recently as its staler side. If either side is missing, the result is 0.
     */
    public long getLastAdvertisingTime() {
        if (left != null && right != null) {
            long leftLastTime = left.getLastAdvertisingTime();
            long rightLastTime = right.getLastAdvertisingTime();

            return Math.min(leftLastTime, rightLastTime);
        }
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ScanBleDevice getLeft() {
        return left;
    }

    /**
     * Setting null leaves the previous id in place.
     */
    public void setLeft(ScanBleDevice left) {
        this.left = left;
        if (left != null) {
            this.id = left.getAddress();
        }
    }

    public ScanBleDevice getRight() {
        return right;
    }

    public void setRight(ScanBleDevice right) {
        this.right = right;
    }

    public BluetoothDevice getLeftDevice() {
        return left == null ? null : left.getBluetoothDevice();
    }

    public BluetoothDevice getRightDevice() {
        return right == null ? null : right.getBluetoothDevice();
    }

    /**
     * Returns an empty string rather than null when the side is absent, so callers and hashCode
     * always get a non-null value.
     */
    public String getLeftMacAddress() {
        return left == null ? "" : left.getAddress();
    }

    public String getRightMacAddress() {
        return right == null ? "" : right.getAddress();
    }

    @Override
    public boolean equals(Object obj) {
        // Two distinct suites are equal only when both have both sides and their left and right
        // addresses match pairwise. If any side is missing on either suite, the result is false,
        // even when both suites lack the same side.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ShinSuiteModel) {
            boolean leftIsEqual = false;
            boolean rightIsEqual = false;
            ShinSuiteModel model = (ShinSuiteModel) obj;
            if (model.getLeft() != null && getLeft() != null) {
                leftIsEqual = model.getLeft().getAddress().equals(getLeft().getAddress());
            }

            if (model.getRight() != null && getRight() != null) {
                rightIsEqual = model.getRight().getAddress().equals(getRight().getAddress());
            }
            return leftIsEqual && rightIsEqual;
        }
        return false;
    }

    /** From the two addresses that equals compares. */
    @Override
    public int hashCode() {
        return Objects.hash(getLeftMacAddress(), getRightMacAddress());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeParcelable(this.left, i);
        parcel.writeParcelable(this.right, i);
    }

    /**
     * Reads into an existing instance, in the order writeToParcel wrote the fields.
     */
    public void readFromParcel(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.left = parcel.readParcelable(ScanBleDevice.class.getClassLoader());
        this.right = parcel.readParcelable(ScanBleDevice.class.getClassLoader());
    }

    public ShinSuiteModel() {
    }

    protected ShinSuiteModel(Parcel parcel) {
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.left = parcel.readParcelable(ScanBleDevice.class.getClassLoader());
        this.right = parcel.readParcelable(ScanBleDevice.class.getClassLoader());
    }

    /**
     * Lets Parcel rebuild suites through the protected constructor.
     */
    public static final Creator<ShinSuiteModel> CREATOR = new Creator<ShinSuiteModel>() {
        @Override
        public ShinSuiteModel createFromParcel(Parcel source) {
            return new ShinSuiteModel(source);
        }

        @Override
        public ShinSuiteModel[] newArray(int size) {
            return new ShinSuiteModel[size];
        }
    };
}
