package com.bravalin.sim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.bravalin.sdk.ble.util.BleConst;
import com.bravalin.sdk.ble.util.BleShinConst;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stand-in for the shin guards (see SimShinGuardPair): one simulated guard. It takes
 * the GATT link the app opens to it (through Robolectric's connection interceptor), answers service
 * discovery, reads and the commands the app writes, and streams its stored records on a sync.
 * Every answer reaches the app's callback posted on the main looper, as a radio would deliver it.
 */
public class SimShinGuard {

    private static final int GATT_ERROR = 133;
    private static final int GATT_REQUEST_NOT_SUPPORTED = BluetoothGatt.GATT_REQUEST_NOT_SUPPORTED;
    private static final long PACKET_INTERVAL = 8;

    public final String mac;
    public final boolean isLeft;
    public String shortName;
    public String partnerMac;
    public boolean bound;
    public boolean stepFilter = true;
    public byte[] userId = new byte[16];
    public int battery;
    public boolean charging;
    public String firmwareVersion = "1.0.3";
    public String hardwareVersion = "SG_01_02";
    public int heightClass = -1;
    public final List<SimSession> records = new ArrayList<>();
    // a powered guard advertises; an unreachable one answers every connection with an error
    public boolean powered = true;
    public boolean reachable = true;
    public int connectionAttempts;
    public final List<byte[]> commands = new ArrayList<>();

    private final BluetoothDevice device;
    /**
     * Answers are posted to this main-looper handler, whereas Android runs BluetoothGattCallback
     * methods on a binder thread unless connectGatt was given a Handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean algorithmNotifying;
    private boolean syncPending;
    private int failCommand = -1;
    private int failTimes;

    SimShinGuard(String mac, boolean isLeft, String shortName, int battery) {
        this.mac = mac;
        this.isLeft = isLeft;
        this.battery = battery;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setGattConnectionInterceptor(this::attach);
        setShortName(shortName);
    }

    /**
     * The next {@code times} commands whose first byte is {@code cmd} are refused with a GATT error.
     */
    public void failCommand(int cmd, int times) {
        failCommand = cmd;
        failTimes = times;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    public String userIdHex() {
        StringBuilder sb = new StringBuilder();
        for (byte b : userId) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    private void setShortName(String name) {
        shortName = name;
        ((ShadowBluetoothDevice) Shadow.extract(device)).setName((isLeft ? "L JOY " : "R JOY ") + name);
    }

    /**
     * Advertising data and scan response: flags, manufacturer data [company FFFF, product 02,
     * side, partner MAC, battery, record count, status (b0 paired, b1 bound, b2 charging), 5
     * reserved] and the complete local name.
     */
    byte[] advert() {
        byte[] name = ((isLeft ? "L JOY " : "R JOY ") + shortName).getBytes(StandardCharsets.UTF_8);
        byte[] adv = new byte[23 + 2 + name.length];
        adv[0] = 0x02; adv[1] = 0x01; adv[2] = 0x06;
        adv[3] = 0x13; adv[4] = (byte) 0xFF; adv[5] = (byte) 0xFF; adv[6] = (byte) 0xFF;
        adv[7] = 0x02;
        adv[8] = (byte) (isLeft ? 0 : 1);
        if (partnerMac != null) {
            String[] parts = partnerMac.split(":");
            for (int i = 0; i < 6; i++) adv[9 + i] = (byte) Integer.parseInt(parts[i], 16);
        }
        adv[15] = (byte) battery;
        adv[16] = (byte) records.size();
        adv[17] = (byte) ((partnerMac != null ? 1 : 0) | (bound ? 2 : 0) | (charging ? 4 : 0));
        adv[23] = (byte) (name.length + 1);
        adv[24] = 0x09;
        System.arraycopy(name, 0, adv, 25, name.length);
        return adv;
    }

    BluetoothDevice device() {
        return device;
    }

    private void attach(BluetoothGatt newGatt) {
        connectionAttempts++;
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattCallback appCallback = shadow.getGattCallback();
        if (!reachable) {
            handler.postDelayed(() -> appCallback.onConnectionStateChange(newGatt, GATT_ERROR, BluetoothProfile.STATE_DISCONNECTED), 100);
            return;
        }
        for (BluetoothGattService service : services()) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                if ((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadow.allowCharacteristicNotification(ch);
                }
            }
        }
        shadow.setGattCallback(new Link(appCallback));
        handler.postDelayed(() -> {
            gatt = newGatt;
            app = appCallback;
            algorithmNotifying = false;
            shadow.notifyConnection(mac);
        }, 30);
    }

    /**
     * A fresh service tree per link; every readable characteristic holds a value, the answer is
     * made from the guard's state when it is read.
     */
    private static List<BluetoothGattService> services() {
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        BluetoothGattService info = new BluetoothGattService(BleConst.UUID_SERVICE_DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(characteristic(BleConst.UUID_CHARA_R_FIRMWARE_VERSION, read));
        info.addCharacteristic(characteristic(BleConst.UUID_CHARA_R_HARDWARE_VERSION, read));
        BluetoothGattService data = new BluetoothGattService(BleConst.UUID_SERVICE_SENSOR_DATA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data.addCharacteristic(characteristic(BleConst.UUID_CHARA_W_SET_DEVICE, write));
        data.addCharacteristic(characteristic(BleConst.UUID_CHARA_W_CHANGE_MODEL, write));
        data.addCharacteristic(characteristic(BleConst.UUID_CHARA_R_N_BATTERY, read | notify));
        data.addCharacteristic(characteristic(BleConst.UUID_CHARA_R_TRAIN_DATA, read));
        data.addCharacteristic(characteristic(BleShinConst.UUID_CHARA_R_N_ALGORITHM, notify));
        data.addCharacteristic(characteristic(BleConst.UUID_CHARA_R_N_DEVICE_STATE_CHANGE, notify));
        data.addCharacteristic(characteristic(BleConst.UUID_CHARA_R_SENSOR_USE_INFO, read));
        return Arrays.asList(info, data);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid, properties, 0);
        ch.setValue(new byte[1]);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            ch.addDescriptor(new BluetoothGattDescriptor(BleConst.UUID_DESCRIPTOR_CCCD, 0));
        }
        return ch;
    }

    private byte[] read(UUID uuid) {
        if (BleConst.UUID_CHARA_R_FIRMWARE_VERSION.equals(uuid)) return firmwareVersion.getBytes(StandardCharsets.US_ASCII);
        if (BleConst.UUID_CHARA_R_HARDWARE_VERSION.equals(uuid)) return hardwareVersion.getBytes(StandardCharsets.US_ASCII);
        if (BleConst.UUID_CHARA_R_N_BATTERY.equals(uuid)) return new byte[]{(byte) battery, (byte) (charging ? 1 : 0)};
        if (BleConst.UUID_CHARA_R_TRAIN_DATA.equals(uuid)) return userId.clone();
        return new byte[16];
    }

    /**
     * Carries out a command and returns the GATT status the app gets for it.
     */
    private int write(UUID uuid, byte[] value) {
        commands.add(value.clone());
        if (value.length == 0) return GATT_REQUEST_NOT_SUPPORTED;
        int cmd = value[0] & 0xFF;
        if (cmd == failCommand && failTimes > 0) {
            failTimes--;
            return GATT_ERROR;
        }
        if (BleConst.UUID_CHARA_W_SET_DEVICE.equals(uuid)) {
            switch (cmd) {
                case 0x04: // pair: partner MAC
                    if (value.length < 8) return GATT_REQUEST_NOT_SUPPORTED;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 2; i < 8; i++) sb.append(i == 2 ? "" : ":").append(String.format("%02X", value[i] & 0xFF));
                    partnerMac = sb.toString();
                    return 0;
                case 0x05: // name
                    if (value.length < 2 || value.length < 2 + (value[1] & 0xFF)) return GATT_REQUEST_NOT_SUPPORTED;
                    setShortName(new String(value, 2, value[1] & 0xFF, StandardCharsets.UTF_8));
                    return 0;
                case 0x06: // unpair
                    partnerMac = null;
                    return 0;
                case 0x08: // bind 01 / unbind 00
                    if (value.length < 3) return GATT_REQUEST_NOT_SUPPORTED;
                    bound = value[2] == 1;
                    return 0;
                case 0x09: // clear stored records
                    records.clear();
                    return 0;
                case 0x0A: // connect result
                    return 0;
                case 0x0C: // step filter 01 on / 00 off
                    if (value.length < 3) return GATT_REQUEST_NOT_SUPPORTED;
                    stepFilter = value[2] == 1;
                    return 0;
                case 0x0B: // height class
                    if (value.length < 3) return GATT_REQUEST_NOT_SUPPORTED;
                    heightClass = value[2];
                    return 0;
                case 0x0D: // user id
                    if (value.length < 18) return GATT_REQUEST_NOT_SUPPORTED;
                    userId = Arrays.copyOfRange(value, 2, 18);
                    return 0;
                default:
                    return GATT_REQUEST_NOT_SUPPORTED;
            }
        }
        if (BleConst.UUID_CHARA_W_CHANGE_MODEL.equals(uuid)) {
            switch (cmd) {
                case 0x05: // LED
                case 0x06: // calibration
                    return 0;
                case 0x07: // sync
                    if (algorithmNotifying) handler.postDelayed(this::stream, 10); else syncPending = true;
                    return 0;
                case 0x0F: // shut down
                    handler.postDelayed(this::powerOff, 200);
                    return 0;
                default:
                    return GATT_REQUEST_NOT_SUPPORTED;
            }
        }
        return GATT_REQUEST_NOT_SUPPORTED;
    }

    private void powerOff() {
        powered = false;
        reachable = false;
        if (gatt != null) {
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(mac);
        }
    }

    /**
     * The sync stream on the algorithm characteristic: per record a tag packet (A0 x19, tag), its
     * frames, and at the end one end packet (0A x18, 00, record count).
     */
    private void stream() {
        List<byte[]> packets = new ArrayList<>();
        for (int tag = 0; tag < records.size(); tag++) {
            byte[] tagPacket = new byte[20];
            Arrays.fill(tagPacket, 0, 19, (byte) 0xA0);
            tagPacket[19] = (byte) tag;
            packets.add(tagPacket);
            packets.addAll(isLeft ? records.get(tag).left : records.get(tag).right);
        }
        byte[] end = new byte[20];
        Arrays.fill(end, 0, 18, (byte) 0x0A);
        end[19] = (byte) records.size();
        packets.add(end);
        send(gatt, packets, 0);
    }

    private void send(BluetoothGatt link, List<byte[]> packets, int index) {
        if (link == null || gatt != link || index >= packets.size()) {
            return;
        }
        BluetoothGattCharacteristic ch = link.getService(BleConst.UUID_SERVICE_SENSOR_DATA).getCharacteristic(BleShinConst.UUID_CHARA_R_N_ALGORITHM);
        app.onCharacteristicChanged(link, ch, packets.get(index));
        handler.postDelayed(() -> send(link, packets, index + 1), PACKET_INTERVAL);
    }

    /**
     * Sits between Robolectric's GATT shadow and the app's callback: the shadow reports every
     * operation as done at once; the guard decides the outcome and answers later on the main looper.
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback appCallback;

        Link(BluetoothGattCallback appCallback) {
            this.appCallback = appCallback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && gatt == g) {
                gatt = null;
                algorithmNotifying = false;
                syncPending = false;
            }
            handler.postDelayed(() -> appCallback.onConnectionStateChange(g, status, newState), 5);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.postDelayed(() -> appCallback.onServicesDiscovered(g, status), 5);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
            byte[] answer = read(ch.getUuid());
            handler.postDelayed(() -> appCallback.onCharacteristicRead(g, ch, answer, status), 5);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            int result = write(ch.getUuid(), ch.getValue());
            handler.postDelayed(() -> appCallback.onCharacteristicWrite(g, ch, result), 5);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (BleShinConst.UUID_CHARA_R_N_ALGORITHM.equals(d.getCharacteristic().getUuid())) {
                algorithmNotifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (algorithmNotifying && syncPending) {
                    syncPending = false;
                    handler.postDelayed(SimShinGuard.this::stream, 10);
                }
            }
            handler.postDelayed(() -> appCallback.onDescriptorWrite(g, d, status), 5);
        }
    }
}
