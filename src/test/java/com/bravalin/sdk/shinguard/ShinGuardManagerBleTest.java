/*
 * Runs the shin-guard jobs (scan, connect, bind, unbind, sync, clear) through the ShinGuardManager
 * singleton and the BLE SensorManager against a seeded simulated pair of guards. setUp installs
 * the simulation, resets the singleton and registers listeners whose callbacks only write fields.
 * Each test then starts a job and polls those fields with await, which advances the main looper's
 * fake clock. The simulation keeps the commands each guard received and its resulting state, so
 * tests check both what the app reported and what reached the devices. Binding, reading and
 * syncing all need connectPair first.
 */
package com.bravalin.sdk.shinguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.ble.dic.ScanErrorState;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.listener.SGBindListener;
import com.bravalin.sdk.shinguard.listener.SGConnectListener;
import com.bravalin.sdk.shinguard.listener.SGHandleListener;
import com.bravalin.sdk.shinguard.listener.SGScanListener;
import com.bravalin.sim.SimSession;
import com.bravalin.sim.SimShinGuard;
import com.bravalin.sim.SimShinGuardPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The shin-guard jobs through ShinGuardManager and the BLE layer against the simulated pair.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShinGuardManagerBleTest {

    /**
     * Written by binding and expected back upper-cased with its dashes removed.
     */
    private static final String USER_ID = "8c1f3a2e-5b6d-4e7f-9a0b-1c2d3e4f5a6b";

    private SimShinGuardPair pair;
    private Activity activity;
    private ShinGuardManager manager;

    /**
     * A null Boolean means the callback has not fired yet, so await can wait for a false report as
     * well as a true one.
     */
    private ShinSuiteModel foundSuite;
    private Boolean connected;
    private Boolean bindStatus;
    private Boolean unbindStatus;
    /**
     * Separate done flags are kept because the reported user id and the stat may legitimately be
     * null, as unbindClearsTheUserId and clearedGuardsSyncToNoStats expect.
     */
    private boolean userIdReadDone;
    private String userIdRead;
    private String firmwareVersion;
    private String hardwareVersion;
    private Boolean cleaned;
    private boolean statDone;
    private JoyShinGuardsStat stat;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Installed with a fixed seed; the sync test reads the generated sessions back from
        // pair.sessions instead of hard-coding them.
        pair = SimShinGuardPair.install(20240617L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Reset before getInstance so that this test's manager is the one that receives the
        // listeners set below.
        ShinGuardManager.clearInstance();
        manager = ShinGuardManager.getInstance();
        manager.setContext(activity);
        // Height 172 is what the connect test later expects to reach the right guard as height
        // class 0.
        manager.setPhysicalSigns(172, 70);
        manager.setScanListener(new SGScanListener() {
            @Override public void showScanDevice() { }
            @Override public void showStopScanDevice() { }
            @Override public void findScanBleDevice(ScanBleDevice device) { }
            @Override public void findSuiteModel(ShinSuiteModel shinGuard) { foundSuite = shinGuard; }
            @Override public void showError(ScanErrorState state) { }
        });
        manager.setConnectListener(new SGConnectListener() {
            @Override public void onShinGuardsConnected(ShinSuiteModel shinGuard) { connected = true; }
            @Override public void onShinGuardsFailedToConnect(ShinSuiteModel shinGuard) { connected = false; }
            @Override public void onShinGuardsDisconnected(ShinSuiteModel shinGuard) { }
        });
        manager.setBindListener(new SGBindListener() {
            @Override public void onShinGuardsMarkBindStatus(ShinSuiteModel shinGuard, boolean success) { bindStatus = success; }
            @Override public void onShinGuardsMarkUnBindStatus(ShinSuiteModel shinGuard, boolean success) { unbindStatus = success; }
        });
        manager.setHandleListener(new SGHandleListener() {
            @Override public void onShinGuardsStatSyncData(JoyShinGuardsStat s) { stat = s; statDone = true; }
            @Override public void onShinGuardsBatteryStatusChanged(ShinSuiteModel shinGuard) { }
            @Override public void onShinGuardsFirmwareVersionRead(ShinSuiteModel shinGuard, String v) { firmwareVersion = v; }
            @Override public void onShinGuardsHardwareVersionRead(ShinSuiteModel shinGuard, String v) { hardwareVersion = v; }
            @Override public void onShinGuardsNameChanged(boolean success) { }
            @Override public void onShinGuardsStatsClean(boolean success) { cleaned = success; }
            @Override public void onUserIdRead(String userId) { userIdRead = userId; userIdReadDone = true; }
        });
    }

    @After
    public void tearDown() {
        // Stops the manager for the activity, drops every sensor connection, then removes the
        // simulation, in that order, before the next test installs its own.
        manager.contextStop(activity);
        SensorManager.getInstance().disconnectFromAllSensors();
        pair.uninstall();
    }

    @Test
    public void scanFindsThePair() {
        assertTrue(manager.startScanning());
        await(() -> foundSuite != null, 2000);

        assertEquals(SimShinGuardPair.LEFT_MAC, foundSuite.getLeftMacAddress());
        assertEquals(SimShinGuardPair.RIGHT_MAC, foundSuite.getRightMacAddress());
        assertEquals("07", foundSuite.getName());
        assertTrue(foundSuite.getLeft().getPaired());
        assertFalse(foundSuite.getLeft().getBinded());
    }

    @Test
    public void connectReadsBatteryAndVersions() {
        connectPair();

        // Version reads arrive through the handle listener after connecting, so they get their own
        // wait after connectPair.
        await(() -> firmwareVersion != null && hardwareVersion != null, 2000);
        assertEquals("1.0.3", firmwareVersion);
        assertEquals("SG_01_02", hardwareVersion);
        SensorManager sensors = SensorManager.getInstance();
        assertEquals(80, sensors.getBatteryInfo(foundSuite.getLeftDevice()).getVolume());
        assertEquals(64, sensors.getBatteryInfo(foundSuite.getRightDevice()).getVolume());
        assertEquals("1.0.3", sensors.getFirmwareVersion(foundSuite.getRightDevice()));
        // the handshake after connecting: connect result and the height class of 172 cm
        await(() -> pair.right.heightClass >= 0, 2000);
        assertTrue(sent(pair.left, 0x0A));
        assertEquals(0, pair.right.heightClass);
    }

    @Test
    public void connectAndBindWriteTheUserId() {
        connectPair();

        // Reported through onShinGuardsMarkBindStatus; success is then checked against both
        // guards' stored id as exposed by userIdHex.
        manager.binding(USER_ID);
        await(() -> bindStatus != null, 3000);

        assertTrue(bindStatus);
        // Example: the 36-character dashed id loses its 4 dashes and becomes 32 upper-case hex
        // characters.
        String hex = USER_ID.replace("-", "").toUpperCase();
        assertTrue(pair.left.bound && pair.right.bound);
        assertEquals(hex, pair.left.userIdHex());
        assertEquals(hex, pair.right.userIdHex());
        manager.userIdRead();
        await(() -> userIdReadDone, 2000);
        assertEquals(hex, userIdRead);
    }

    @Test
    public void unbindClearsTheUserId() {
        connectPair();
        manager.binding(USER_ID);
        await(() -> bindStatus != null, 3000);

        manager.unbinding();
        await(() -> unbindStatus != null, 3000);

        assertTrue(unbindStatus);
        assertFalse(pair.left.bound || pair.right.bound);
        // After unbinding the stored id is all zeros, and reading it back through the manager
        // reports null rather than that zero string.
        assertEquals("00000000000000000000000000000000", pair.left.userIdHex());
        manager.userIdRead();
        await(() -> userIdReadDone, 2000);
        assertNull(userIdRead);
    }

    @Test
    public void syncYieldsStatsOfTheGeneratedSession() {
        connectPair();

        manager.syncStatData();
        // Sixty seconds of fake time is the largest budget here; statDone, not stat, is polled
        // because the stat may be null.
        await(() -> statDone, 60000);

        assertNotNull(stat);
        // Expected values come from the simulation's sessions: counts, seconds and distance are
        // summed, while speed, power, acceleration and jump height take the largest value of any
        // session.
        int seconds = 0, steps = 0, turns = 0, jumps = 0, high = 0, sprints = 0, power = 0, acc = 0, jumpCm = 0;
        int leftTouches = 0, touches = 0;
        double distance = 0, maxSpeed = 0;
        for (SimSession s : pair.sessions) {
            seconds += s.seconds;
            steps += s.steps;
            turns += s.turns;
            jumps += s.jumps;
            high += s.highSpeedCount;
            sprints += s.sprintCount;
            distance += s.distance;
            maxSpeed = Math.max(maxSpeed, s.maxSpeed);
            power = Math.max(power, s.maxPower);
            acc = Math.max(acc, s.maxAccelerationCenti);
            jumpCm = Math.max(jumpCm, s.maxJumpCm);
            leftTouches += s.leftTouches;
            // Touches add both feet, so the left ratio is left touches over all touches; 30 left
            // and 70 right give 0.3.
            touches += s.leftTouches + s.rightTouches;
        }
        assertEquals(seconds, stat.getTotalTime());
        assertEquals(steps, stat.getStepCount());
        assertEquals(turns, stat.getTurnCount());
        assertEquals(jumps, stat.getJumpCount());
        assertEquals(high, stat.getHighSpeedCount());
        assertEquals(sprints, stat.getSprintCount());
        assertEquals(power, stat.getMaximumPower());
        // The simulation's value is divided by 10 and rounded before comparing, e.g. 1234 becomes
        // 123.
        assertEquals(Math.round(acc / 10f), stat.getMaximumAcceleration(), 0.001);
        // the app counts 80 % of the distance the legs measured; leg speeds carry ±3 % noise
        assertEquals(0.8 * distance, stat.getDistance(), 0.01 * 0.8 * distance);
        // Multiplying by 3.6 takes m/s to km/h; a 7 m/s session expects 25.2, allowed 3 % plus
        // 0.5, about 1.26 either way.
        assertEquals(maxSpeed * 3.6, stat.getMaximumSpeed(), 0.03 * maxSpeed * 3.6 + 0.5);
        // jump height in dm, plus the up to 0.15 m that JoyShinGuardsStat adds
        double jump = Math.round(jumpCm / 10f) / 10.0;
        assertTrue(stat.getMaximumJumpHeight() >= jump && stat.getMaximumJumpHeight() <= jump + 0.15);
        assertEquals((double) leftTouches / touches, stat.getLeftFootednessRatio(), 0.05);
        assertEquals(1.0, stat.getLeftFootednessRatio() + stat.getRightFootednessRatio(), 0.001);
        assertTrue(stat.getTotalScore() > 0);
    }

    @Test
    public void clearedGuardsSyncToNoStats() {
        connectPair();

        manager.cleanStatData();
        await(() -> cleaned != null, 2000);
        assertTrue(cleaned);
        // Cleaning must empty both guards' record lists; a later sync still finishes but reports a
        // null stat.
        assertTrue(pair.left.records.isEmpty() && pair.right.records.isEmpty());

        manager.syncStatData();
        await(() -> statDone, 5000);
        assertNull(stat);
    }

    @Test
    public void refusedBindIsTriedThreeTimesThenReported() {
        // The left guard refuses command 0x08 three times, so every bind attempt in this test
        // fails.
        pair.left.failCommand(0x08, 3);
        connectPair();

        manager.binding(USER_ID);
        await(() -> bindStatus != null, 3000);

        assertFalse(bindStatus);
        int attempts = 0;
        // Counts the bind commands the left guard received; exactly three shows the retries
        // stopped at the third.
        for (byte[] c : pair.left.commands) if (c[0] == 0x08) attempts++;
        assertEquals(3, attempts);
        // no user id is written unless both sides bound
        assertFalse(sent(pair.right, 0x0D));
    }

    @Test
    public void unreachableGuardFailsToConnectAfterOneRetry() {
        manager.startScanning();
        await(() -> foundSuite != null, 2000);
        // Made unreachable only after the scan found it, so the pair is known but the connection
        // to the right guard cannot succeed.
        pair.right.reachable = false;

        manager.setupTargetDevice(SimShinGuardPair.LEFT_MAC, SimShinGuardPair.RIGHT_MAC);
        assertTrue(manager.connect());
        await(() -> connected != null, 30000);

        assertFalse(connected);
        // Two attempts: the first connect and one retry, before onShinGuardsFailedToConnect fires.
        assertEquals(2, pair.right.connectionAttempts);
    }

    /**
     * The scan must report the suite before setupTargetDevice and connect; asserting that
     * connected is true stops a failed connect from surfacing later as a timeout in another wait.
     */
    private void connectPair() {
        assertTrue(manager.startScanning());
        await(() -> foundSuite != null, 2000);
        manager.setupTargetDevice(SimShinGuardPair.LEFT_MAC, SimShinGuardPair.RIGHT_MAC);
        assertTrue(manager.connect());
        await(() -> connected != null, 5000);
        assertTrue(connected);
    }

    /**
     * Compares the first byte as an unsigned value, so a code such as 0x80 matches byte -128,
     * since -128 & 0xFF is 128; empty commands are skipped.
     */
    private static boolean sent(SimShinGuard guard, int cmd) {
        for (byte[] c : guard.commands) {
            if (c.length > 0 && (c[0] & 0xFF) == cmd) return true;
        }
        return false;
    }

    /**
     * Runs the main looper in 10 ms steps of fake time until done; the sync parses on its own
     * thread, so past the fake-time budget it also waits a little in real time.
     */
    private static void await(BooleanSupplier done, long fakeMillis) {
        // Runs at most fakeMillis/10 + 500 steps: for 2000 that is 200 fake-only steps, then up to
        // 500 more that each also sleep 10 ms, about 5 s of real waiting.
        for (int i = 0; i < fakeMillis / 10 + 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (i >= fakeMillis / 10) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
