package com.bravalin.sim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.Random;

/**
 * A stand-in for the shin guards, the Bluetooth LE device this app drives: a simulated left/right
 * pair on Robolectric's Bluetooth shadows (test code only, nothing of it is in the app).
 * <p>
 * A run turns it on from a Robolectric test with {@code SimShinGuardPair.install(seed)}: it switches
 * the shadow adapter on, hooks each guard's BluetoothDevice so that the GATT link the app opens goes
 * to that guard (SimShinGuard), and advertises both guards every 300 ms to the app's running LE scans
 * (names "L JOY name" / "R JOY name", the partner's MAC and the paired/bound flags in the
 * manufacturer data). Each guard holds two training records made by SimSession from the seed; a sync
 * streams them, so the app's own code computes the stats. {@code uninstall()} stops advertising.
 */
public class SimShinGuardPair {

    public static final String LEFT_MAC = "C4:5A:10:00:00:01";
    public static final String RIGHT_MAC = "C4:5A:10:00:00:02";
    private static final long ADVERT_INTERVAL = 300;

    public final SimShinGuard left;
    public final SimShinGuard right;
    public final ArrayList<SimSession> sessions = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean advertising = true;

    private final Runnable advertiser = new Runnable() {
        @Override
        public void run() {
            if (!advertising) {
                return;
            }
            advertise(left);
            advertise(right);
            handler.postDelayed(this, ADVERT_INTERVAL);
        }
    };

    public static SimShinGuardPair install(long seed) {
        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        return new SimShinGuardPair(new Random(seed));
    }

    private SimShinGuardPair(Random random) {
        left = new SimShinGuard(LEFT_MAC, true, "07", 80);
        right = new SimShinGuard(RIGHT_MAC, false, "07", 64);
        left.partnerMac = RIGHT_MAC;
        right.partnerMac = LEFT_MAC;
        for (int i = 0; i < 2; i++) {
            SimSession session = new SimSession(random, 300 + random.nextInt(600), 0.7);
            sessions.add(session);
            left.records.add(session);
            right.records.add(session);
        }
        handler.post(advertiser);
    }

    public void uninstall() {
        advertising = false;
        handler.removeCallbacks(advertiser);
    }

    private void advertise(SimShinGuard guard) {
        if (!guard.powered || guard.isConnected()) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            return;
        }
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        ScanResult result = new ScanResult(guard.device(), ScanRecord.parseFromBytes(guard.advert()),
                -50 - (guard.isLeft ? 0 : 4), SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }
}
