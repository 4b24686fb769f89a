/*
 * Collects what is known about one scanned peripheral: setScanRecord fills the name and paired
 * address from advertising bytes, setters add RSSI, flags, battery and version details, and
 * getBluetoothDevice turns the stored address back into a system device on demand. The transient
 * device and raw record are rebuilt from the address rather than stored. Parcel writing and
 * reading must keep the same field order, and compareTo orders devices by signal strength.
 */
package com.bravalin.sdk.ble.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;

/**
 * 扫描到的设备：地址、名称、配对设备地址、广播标记与连接后读到的信息。
 * 随 ShinSuiteModel 用 Gson 保存，BluetoothDevice 与原始广播包不参与序列化，按地址重新取得。
 */
public class ScanBleDevice implements Parcelable, Comparable<ScanBleDevice> {

    /**
     * Set only through setBluetoothDevice or parcel restore; getBluetoothDevice needs it to
     * recreate the device.
     */
    private String address;
    private String deviceName;
    // 广播包厂商数据中的配对设备 MAC（AA:BB:CC:DD:EE:FF），未配对为 null
    private String pairAddress;
    private int rssi;
    /**
     * Public and also exposed through a getter and setter, so writes may come by either path.
     */
    public long lastAdvertisingTime;
    private boolean binded;
    private boolean paired;
    /**
     * Has a setter but no getter here; in a parcel it travels as a volume and state pair, with
     * volume -1 standing for null.
     */
    private BatteryInfo batteryInfo;
    private String firmwareVersion;
    private String hardwareVersion;
    private String userId;

    /**
     * Filled lazily by getBluetoothDevice when absent, so it is null after deserialization until
     * first asked for.
     */
    private transient BluetoothDevice bluetoothDevice;
    private transient byte[] scanRecord;

    public ScanBleDevice() {
    }

    public BluetoothDevice getBluetoothDevice() {
        // Resolves and caches the device from the stored address; with no address or no default
        // adapter it returns null and tries again on the next call.
        if (bluetoothDevice == null && address != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                bluetoothDevice = adapter.getRemoteDevice(address);
            }
        }
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        if (bluetoothDevice != null) {
            // Keeps address in step with the device so the object can re-resolve it once the
            // device field is lost.
            address = bluetoothDevice.getAddress();
        }
    }

    /**
     * 解析广播包（广播数据 + 扫描响应）：名称取 0x09/0x08，厂商数据 0xFF 为
     * [公司 2B, 产品, 左右, 配对 MAC 6B, 电量, 记录数, 状态...]
     */
    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
        if (scanRecord == null) {
            return;
        }
        // Walks length-type-value structures: a length byte, then len bytes of which the first is
        // the type.
        int i = 0;
        while (i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            // Skips a zero length or a structure that would run past the array, moving on one
            // byte; in a 10-byte record, len 3 at index 7 would need index 10 and is skipped.
            if (len == 0 || i + len >= scanRecord.length) {
                i++;
                continue;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == 0x09 || type == 0x08) {
                // Data starts after the type byte and spans len - 1 bytes; when both name types
                // appear, the later structure wins.
                deviceName = new String(scanRecord, i + 2, len - 1, StandardCharsets.UTF_8).trim();
            } else if (type == 0xFF && len >= 11) {
                // Cleared first so an all-zero MAC in this structure drops any address parsed from
                // an earlier record.
                pairAddress = null;
                StringBuilder mac = new StringBuilder();
                boolean empty = true;
                for (int k = 0; k < 6; k++) {
                    byte b = scanRecord[i + 6 + k];
                    empty &= b == 0;
                    // Bytes 0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F become 0A:1B:2C:3D:4E:5F, in
                    // received order.
                    mac.append(k == 0 ? "" : ":").append(String.format("%02X", b & 0xFF));
                }
                // Six zero bytes mean no pairing and leave pairAddress null.
                if (!empty) {
                    pairAddress = mac.toString();
                }
            }
            // Jumps past the length byte and its len bytes to the next structure.
            i += len + 1;
        }
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public long getLastAdvertisingTime() {
        return lastAdvertisingTime;
    }

    public void setLastAdvertisingTime(long lastAdvertisingTime) {
        this.lastAdvertisingTime = lastAdvertisingTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDeviceName() {
        // Falls back to the system name when no advertised name was parsed; never returns null,
        // giving an empty string when there is no device, no name or a SecurityException.
        if (deviceName == null) {
            String name = null;
            try {
                // getBluetoothDevice() caches into bluetoothDevice, which is why the field can be
                // read directly right after.
                name = getBluetoothDevice() == null ? null : bluetoothDevice.getName();
            } catch (SecurityException ignored) {
            }
            return name == null ? "" : name;
        }
        return deviceName;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public boolean getBinded() {
        return binded;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public boolean getPaired() {
        return paired;
    }

    public void setPaired(boolean paired) {
        this.paired = paired;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 信号强的在前
     */
    @Override
    public int compareTo(ScanBleDevice o) {
        // Arguments are swapped so higher RSSI sorts first: -40 comes before -70.
        return Integer.compare(o.rssi, rssi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in the Parcel constructor, field for field.
        dest.writeString(address);
        dest.writeString(deviceName);
        dest.writeString(pairAddress);
        dest.writeInt(rssi);
        dest.writeLong(lastAdvertisingTime);
        dest.writeInt(binded ? 1 : 0);
        dest.writeInt(paired ? 1 : 0);
        // -1 marks a missing BatteryInfo; the reader turns any negative volume back into null.
        dest.writeInt(batteryInfo == null ? -1 : batteryInfo.getVolume());
        dest.writeInt(batteryInfo == null ? 0 : batteryInfo.getState());
        dest.writeString(firmwareVersion);
        dest.writeString(hardwareVersion);
        dest.writeString(userId);
    }

    /**
     * bluetoothDevice and scanRecord are not restored; getBluetoothDevice re-resolves from
     * address, and advertising-derived fields come only from the parcelled strings.
     */
    protected ScanBleDevice(Parcel in) {
        address = in.readString();
        deviceName = in.readString();
        pairAddress = in.readString();
        rssi = in.readInt();
        lastAdvertisingTime = in.readLong();
        binded = in.readInt() == 1;
        paired = in.readInt() == 1;
        int volume = in.readInt();
        int state = in.readInt();
        batteryInfo = volume < 0 ? null : new BatteryInfo(volume, state);
        firmwareVersion = in.readString();
        hardwareVersion = in.readString();
        userId = in.readString();
    }

    /**
     * Parcelable lookup object that rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ScanBleDevice> CREATOR = new Creator<ScanBleDevice>() {
        @Override
        public ScanBleDevice createFromParcel(Parcel source) {
            return new ScanBleDevice(source);
        }

        @Override
        public ScanBleDevice[] newArray(int size) {
            return new ScanBleDevice[size];
        }
    };
}
