/*
 * Drives the device screens end to end against a simulated pair of shin guards and the test
 * server. The flows covered are adding a pair and refusing one bound elsewhere, deleting it, its
 * details with rename and factory reset, a firmware upgrade that succeeds or fails, a permission
 * denial on the connect screen, and the hidden debug tool. Before each test, permissions are
 * granted, a fresh simulated pair is installed and the guard manager is cleared; these are torn
 * down afterwards. Most steps tap real screens and then poll with await until the screen or the
 * simulated guards reach the expected state.
 */
package com.bravalin.insaitjoyteam.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravalin.insaitjoy.modules.ShinInfoActivity;

import com.bravalin.insait.modules.setting.AboutActivity;
import com.bravalin.insait.modules.setting.debug.BleConnectActivity;
import com.bravalin.insait.modules.setting.debug.ShinGuardDebugActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.ble.ui.bind.ShinBindActivity;
import com.bravalin.insaitjoyteam.modules.upgrade.DfuService;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.ui.activity.SGShinAddActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sim.SimShinGuardPair;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The device library, a pair's details, the firmware upgrade, the debug tool. */
@RunWith(RobolectricTestRunner.class)
public class ShinGuardJobsTest extends StartedApp {

    /**
     * The simulated guards. Tests set its flags (bound, user id, firmware version) before acting,
     * and read them afterwards to see what the app wrote to each guard.
     */
    private SimShinGuardPair pair;

    @Before
    public void guards() {
        // Granted up front so scanning and connecting run without a permission prompt; the
        // connect-screen test denies the two location permissions again.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        pair = SimShinGuardPair.install(15);
        ShinGuardManager.clearInstance(); // a fresh install: no manager of an earlier test's process
    }

    @After
    public void off() throws Exception {
        // Stopped first, while the simulated guards are still installed, before they are removed
        // and the sensors are disconnected; the instance is then cleared again for the next test.
        ShinGuardManager.getInstance().contextStop(app()); // its helpers stop listening to the guards
        pair.uninstall();
        SensorManager.getInstance().disconnectFromAllSensors();
        ShinGuardManager.clearInstance();
    }

    /** Runs the app in 10 ms steps of its time while the server answers in real time, until done. */
    private static void await(BooleanSupplier done) {
        // The limit is in real time. Each pass sleeps at least 2 ms, so 30 s allow at most 15 000
        // passes, that is at most 150 s of app time at 10 ms a pass.
        long end = System.currentTimeMillis() + 30_000; // a loaded machine runs the app slowly
        while (!done.getAsBoolean()) {
            // Checked before every pass, so a condition that never holds fails with "timed out"
            // rather than hanging.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The short real sleep gives the server's threads time to answer before the app's
                // clock moves on again.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private static HomeActivity library(boolean withPair) throws Exception {
        // With a pair, the setup stores one on the server through the account's token, in the same
        // shape addThePairToMyLibrary reads back: lower-case MACs, "07" as the device name and the
        // user's label as deviceNo.
        HomeActivity home = logInToHome(token -> {
            if (withPair) call(token, "POST", "joy-shinguard/group-devices", "{\"macAddressLeft\":\"c4:5a:10:00:00:01\","
                    + "\"macAddressRight\":\"c4:5a:10:00:00:02\",\"deviceName\":\"07\",\"deviceNo\":\"Keeper's pair\"}");
        });
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(1).select();
        // Runs the tab switch's pending main-thread work so the library's views exist on return.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** On an add screen: the pair found is connected, named and added. */
    private static void addThePair(Activity screen) {
        // The naming dialog comes up asynchronously after the tap, so its input field is polled
        // for before any text is typed into it.
        tapThePairFound(screen);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_input)).setText("Keeper's pair");
        tapDialog(R.id.btn_dialog_confirm);
        // The toast text is the completion signal; callers check the server write afterwards.
        await(() -> "添加成功".equals(toast()));
    }

    private static void tapThePairFound(Activity screen) {
        // Polls until the list exists and holds at least one found pair, then taps the connect
        // button of its first row.
        await(() -> screen.findViewById(android.R.id.list) != null && ((ListView) screen.findViewById(android.R.id.list)).getCount() > 0);
        ((ListView) screen.findViewById(android.R.id.list)).getChildAt(0).findViewById(R.id.btn_connect_device).performClick();
    }

    private static JsonObject theDeviceStored() throws Exception {
        // Reads the first entry of the server's library list. No test stores more than one pair,
        // so this is the one just added.
        return serverGet("joy-shinguard/group-devices").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void addThePairToMyLibrary() throws Exception {
        HomeActivity home = library(false);
        tap(home, R.id.btn_add_empty);
        addThePair(next(ShinBindActivity.class));
        JsonObject device = theDeviceStored();
        // The app stores the simulator's MAC constants in lower case.
        assertEquals(SimShinGuardPair.LEFT_MAC.toLowerCase(), device.get("macAddressLeft").getAsString());
        assertEquals(SimShinGuardPair.RIGHT_MAC.toLowerCase(), device.get("macAddressRight").getAsString());
        assertEquals("07", device.get("deviceName").getAsString());
        assertEquals("Keeper's pair", device.get("deviceNo").getAsString());
        // The library screen refreshes on its own and lists the new pair by its name.
        await(() -> shown(home).contains("Keeper's pair"));
    }

    @Test
    public void sgShinAddStartedDirectly() throws Exception {
        HomeActivity home = library(false);
        // Starts the add screen directly, with an empty list as its argument, instead of through
        // the library's button.
        SGShinAddActivity.redirectTo(home, new ArrayList<>());
        addThePair(next(SGShinAddActivity.class));
        assertEquals("Keeper's pair", theDeviceStored().get("deviceNo").getAsString());
    }

    /** The pair's details from the library's row, connected. */
    private static ShinInfoActivity details() throws Exception {
        HomeActivity home = library(true);
        SwipeRecyclerView rows = home.findViewById(R.id.swipe_recycler_view);
        // Waits for more than one child before looking up the row, so the list has been filled
        // from the server.
        await(() -> rows.getChildCount() > 1);
        View row = rows.findViewById(R.id.tv_shin_name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ShinInfoActivity info = next(ShinInfoActivity.class);
        // SG_01_02 is the identifier that upgrade() publishes firmware under; the details screen
        // is used only once it shows it.
        await(() -> shown(info).contains("SG_01_02"));
        return info;
    }

    @Test
    public void aPairBoundToAnotherAccountIsRefused() throws Exception {
        // Both guards report themselves bound, and a nonzero first byte goes into each one's
        // stored user id, so the scan finds a pair that is already bound.
        pair.left.bound = pair.right.bound = true;
        pair.left.userId[0] = pair.right.userId[0] = 0x5A;
        tap(library(false), R.id.btn_add_empty);
        tapThePairFound(next(ShinBindActivity.class));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null && ((TextView) ShadowDialog
                .getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString().contains("已绑定他人茵战ID"));
        // Nothing reached the server: the library's total stays 0.
        assertEquals(0, serverGet("joy-shinguard/group-devices").get("total").getAsInt());
    }

    @Test
    public void pairsInTheLibraryAreNotOffered() throws Exception {
        HomeActivity home = library(true);
        await(() -> shown(home).contains("Keeper's pair"));
        tap(home, R.id.btn_add);
        ShinBindActivity bind = next(ShinBindActivity.class);
        await(() -> bind.findViewById(android.R.id.list) != null);
        // Two seconds of app time let the scan run. The list must still be empty, because the only
        // pair nearby is already in the library.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, ((ListView) bind.findViewById(android.R.id.list)).getCount());
    }

    @Test
    public void bleConnectStartedDirectly() {
        // Location is denied again, so the screen has to ask for it.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<BleConnectActivity> screen = Robolectric.buildActivity(BleConnectActivity.class).setup();
        // One service binding is open once the screen is set up; it must be released by the time
        // the screen has stopped.
        assertEquals(1, shadowOf(app()).getBoundServiceConnections().size());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(BleConnectActivity.PERMISSION_REQUEST_COARSE_LOCATION, asked.requestCode);
        // Answers the recorded request as the system would, with both entries denied; the screen
        // reacts with its error toast.
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(text(R.string.connect_ble_cancel_turn_error), toast());
        screen.pause().stop();
        assertEquals(0, shadowOf(app()).getBoundServiceConnections().size());
    }

    @Test
    public void browseAndDeleteFromTheLibrary() throws Exception {
        HomeActivity home = library(true);
        await(() -> shown(home).contains("Keeper's pair"));
        SwipeRecyclerView rows = home.findViewById(R.id.swipe_recycler_view);
        // Clicks the first item of the row's swipe menu directly, without swiping the row open;
        // menus with no items are skipped.
        for (SwipeMenuView menu : views(rows.getChildAt(0), SwipeMenuView.class)) if (menu.getChildCount() > 0) menu.getChildAt(0).performClick();
        tapDialog(R.id.btn_dialog_confirm);
        // Waits until the row is gone and the empty-library button shows; settle() then runs
        // before the server is queried.
        await(() -> !shown(home).contains("Keeper's pair") && home.findViewById(R.id.btn_add_empty).isShown());
        settle();
        assertEquals(0, serverGet("joy-shinguard/group-devices").get("total").getAsInt());
    }

    @Test
    public void thePairsDetailsRenameAndReset() throws Exception {
        // The guards start out bound, which the factory reset below must undo.
        pair.left.bound = pair.right.bound = true;
        ShinInfoActivity info = details();
        // The trailing "|" ends the match at the text, so a longer string that merely starts with
        // the same text does not pass.
        assertTrue(shown(info).contains("Keeper's pair|"));
        assertFalse(info.findViewById(R.id.tv_shin_state_disconnect).isShown());
        assertTrue(shown(info).contains("1.0.3|"));
        // The battery bar's inner progress bar sits in a field, so its value is read by
        // reflection; 80 is the level the simulated left guard shows.
        Object leftBar = ReflectionHelpers.getField(info.findViewById(R.id.bar_shin_connect_battery_left), "mProgressBar");
        assertEquals(80f, (float) ReflectionHelpers.getField(leftBar, "process"), 0);
        // rename: on the device at once, in the library when the pair is next connected
        tap(info, R.id.layout_shin_info_name);
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_input) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_input)).setText("09");
        tapDialog(R.id.btn_dialog_confirm);
        // Both guards must carry the new short name; the screen's own label is checked separately
        // afterwards.
        await(() -> "09".equals(pair.left.shortName) && "09".equals(pair.right.shortName));
        await(() -> ((TextView) info.findViewById(R.id.tv_shin_info_name)).getText().toString().equals("09"));
        // factory reset: the records cleared, unbound, the screen closes
        tap(info, R.id.layout_shin_reset);
        tapDialog(R.id.btn_dialog_confirm);
        await(info::isFinishing);
        assertTrue(pair.left.records.isEmpty() && pair.right.records.isEmpty());
        assertFalse(pair.left.bound || pair.right.bound);
        settle();
        // After the reset the server's device name is 09, so the rename reached the library as
        // well.
        assertEquals("09", serverGet("joy-shinguard/group-devices").getAsJsonArray("list").get(0).getAsJsonObject().get("deviceName").getAsString());
    }

    /** The DFU service, which the app starts, reports on the guard it upgrades. */
    private static void dfuReports(String mac, int progress) {
        // Sent on the app's local broadcast manager with the guard's address and a percentage.
        // idle() then delivers it, since local broadcasts reach their receivers through the main
        // looper.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, mac).putExtra(DfuBaseService.EXTRA_DATA, progress));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next start of the DFU service: the guard's address and the package it is handed. */
    private static Intent dfuStarted(String mac) {
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] dfu = new Intent[1];
        // Each poll takes the next recorded service start, so starts of other services are
        // consumed and skipped until DfuService appears.
        await(() -> (dfu[0] = shadowOf(app()).getNextStartedService()) != null
                && dfu[0].getComponent().getClassName().equals(DfuService.class.getName()));
        assertEquals(mac, dfu[0].getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        return dfu[0];
    }

    /** The pair's details with newer firmware published (1.0.10 over 1.0.9) and its upgrade accepted. */
    private ShinInfoActivity upgrade() throws Exception {
        // Chosen so that a character-by-character string comparison would rank 1.0.9 above 1.0.10.
        pair.left.firmwareVersion = pair.right.firmwareVersion = "1.0.9";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // The published package is a zip holding one inner zip per side, each containing just the
        // side's letter; upgradeTheFirmware reads "R" back from the file handed to the right
        // guard's upgrade.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String side : new String[]{"L", "R"}) {
                out.putNextEntry(new ZipEntry("shinguard-" + side + "-1.0.10.zip"));
                out.write(side.getBytes());
            }
        }
        server.publishFirmware("SG_01_02", "1.0.10", zip.toByteArray());
        ShinInfoActivity info = details();
        await(() -> shown(info).contains(String.format(text(R.string.shin_info_version_update_tip), "1.0.10")));
        // Taps the details screen's own button with this id, then confirms the dialog that
        // follows.
        tap(info, R.id.btn_dialog_confirm);
        tapDialog(R.id.btn_dialog_confirm);
        return info;
    }

    @Test
    public void upgradeTheFirmware() throws Exception {
        ShinInfoActivity info = upgrade();
        // The right guard is upgraded first; the left one starts only after the right one reports
        // completion.
        Intent right = dfuStarted(SimShinGuardPair.RIGHT_MAC);
        File image = new File(((Uri) right.getParcelableExtra(DfuBaseService.EXTRA_FILE_URI)).getPath());
        // The file passed to the service holds exactly the right side's entry from the package.
        assertEquals("R", new String(Files.readAllBytes(image.toPath())));
        dfuReports(SimShinGuardPair.RIGHT_MAC, 50);
        // 50% of the first of two guards shows as 25% of the whole upgrade: (50 + 0) / 2 = 25.
        assertTrue(views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                .anyMatch(v -> v.getText().toString().equals(text(R.string.title_shin_update) + " (25%)")));
        backgroundAndBack(info); // the user looks at another app meanwhile
        // Completion arrives after the screen has been in the background and come back, and it
        // still moves the upgrade on to the left guard.
        dfuReports(SimShinGuardPair.RIGHT_MAC, DfuBaseService.PROGRESS_COMPLETED);
        dfuStarted(SimShinGuardPair.LEFT_MAC);
        dfuReports(SimShinGuardPair.LEFT_MAC, DfuBaseService.PROGRESS_COMPLETED);
        // With both guards done, the details screen closes itself.
        await(info::isFinishing);
    }

    @Test
    public void aFailedUpgradeIsReported() throws Exception {
        ShinInfoActivity info = upgrade();
        dfuStarted(SimShinGuardPair.RIGHT_MAC);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reports a disconnection of the right guard as a communication-state error, in the way
        // the DFU service's broadcasts are shaped.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(DfuBaseService.BROADCAST_ERROR)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, SimShinGuardPair.RIGHT_MAC)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.ERROR_DEVICE_DISCONNECTED)
                .putExtra(DfuBaseService.EXTRA_ERROR_TYPE, DfuBaseService.ERROR_TYPE_COMMUNICATION_STATE));
        // The progress dialog switches to its failure layout.
        await(() -> dialog.findViewById(R.id.layout_fail).isShown());
        dialog.findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling the failure opens a message dialog with the upgrade error text.
        assertEquals(text(R.string.msg_dialog_upgrade_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // The details screen stays open and marks the failed upgrade with its error icon.
        assertTrue(info.findViewById(R.id.img_upgrade_error).isShown());
        assertFalse(info.isFinishing());
    }

    /** Taps a command button of the debug tool and waits for its tip. */
    private static void command(Activity debug, int button, String tip) {
        // Each debug command reports through a toast, so the helper waits for that exact text.
        tap(debug, button);
        await(() -> tip.equals(toast()));
    }

    @Test
    public void theHiddenDebugTool() throws Exception {
        HomeActivity home = logInToHome(token -> { });
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(2).select();
        // Tab 2 holds the settings page, where the About entry is.
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, R.id.layout_setting_about);
        AboutActivity about = next(AboutActivity.class);
        // Five taps on the About logo open the hidden debug screen.
        for (int i = 0; i < 5; i++) tap(about, R.id.img_logo);
        ShinGuardDebugActivity debug = next(ShinGuardDebugActivity.class);
        // Bind with no guards selected is refused with a tip asking for a pair to be chosen.
        command(debug, R.id.shin_debug_bind, "请选中一对");
        ListView list = debug.findViewById(R.id.shin_debug_listView);
        // Both simulated guards are listed; selecting the two rows gives the commands their pair.
        await(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        // Unbind before any bind is refused with its own tip.
        command(debug, R.id.shin_debug_unbind, "请选择当前绑定");
        command(debug, R.id.shin_debug_unpaired, "清除配对完成");
        // Clearing the pairing removes each guard's partner address; pairing again makes each
        // guard the other's partner.
        assertTrue(pair.left.partnerMac == null && pair.right.partnerMac == null);
        command(debug, R.id.shin_debug_paired, "配对完成");
        assertEquals(SimShinGuardPair.RIGHT_MAC, pair.left.partnerMac);
        assertEquals(SimShinGuardPair.LEFT_MAC, pair.right.partnerMac);
        command(debug, R.id.shin_debug_bind, "绑定完成");
        assertTrue(pair.left.bound && pair.right.bound);
        command(debug, R.id.shin_debug_unbind, "解绑完成");
        assertFalse(pair.left.bound || pair.right.bound);
        command(debug, R.id.shin_debug_clear, "清除数据完成");
        assertTrue(pair.left.records.isEmpty() && pair.right.records.isEmpty());
        command(debug, R.id.shin_debug_close_30, "关闭计步滤波完成");
        assertFalse(pair.left.stepFilter || pair.right.stepFilter);
        command(debug, R.id.shin_debug_open_30, "开启计步滤波完成");
        assertTrue(pair.left.stepFilter && pair.right.stepFilter);
        ((EditText) debug.findViewById(R.id.edit_command_input)).setText("insait/clear/off");
        // The typed command turns off clearing data after sync. getBoolean's default is true, so
        // reading false proves the value was written.
        command(debug, R.id.btn_command, "同步后不清除数据");
        assertFalse(DefaultSpUtils.getInstance().getBoolean("shinguard_data_clear", true));
        // Read before closing, so the presenter can still be inspected after the screen is gone.
        Object presenter = ReflectionHelpers.getField(debug, "mBleConnectPresenter");
        tap(debug, R.id.shin_debug_close);
        closed(debug);
        // the presenter's scan ticker stops with the screen, which it would otherwise keep alive
        assertFalse(ReflectionHelpers.<android.os.Handler>getField(presenter, "mHandler")
                .hasCallbacks(ReflectionHelpers.getField(presenter, "mCheckScanTicker")));
    }
}
