/*
 * Walks the app's first launch once, without asserts, and saves a PNG of each screen it reaches.
 * startServer brings up ApiServer before the test and publishes its URLs as system properties.
 * firstLaunch starts the launcher activity, captures and accepts the consent dialog, then starts
 * the activity the splash asked for. start and screen share the shots counter that numbers the
 * files.
 */
package com.bravalin.insaitjoyteam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubserver.ApiServer;

/**
 * The start, not a test (surefire's default includes leave it out): the app as a new user meets it on
 * first launch, against the stand-in backend. Robolectric creates BaseApp; the launcher's activity
 * starts; its consent dialog is accepted; the screen that follows starts. Each screen reached is
 * printed and saved as target/screens/NN-Name.png.
 *
 *     mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Static, so the class-level start and stop methods reach the same server.
     */
    private static ApiServer server;
    /**
     * JUnit makes a new instance for each test, so numbering starts again at 1 in every test.
     */
    private int shots;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(0);
        // These properties are set before the test method runs, so they are already in place when
        // Robolectric creates the application.
        System.setProperty("insait.baseUrl", server.baseUrl());
        System.setProperty("insait.activityUrl", server.activityUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("app: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);

        // The latest dialog is the one the splash showed; it is saved before its confirm button is
        // clicked.
        Dialog consent = ShadowDialog.getLatestDialog();
        screen(consent.getClass().getSimpleName(), consent.getWindow());
        consent.findViewById(R.id.btn_dialog_confirm).performClick();

        // Builds the activity the splash started after consent and saves its screen too.
        start(shadowOf(splash).getNextStartedActivity());
    }

    private Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screen(type.getSimpleName(), activity.getWindow());
        return activity;
    }

    private void screen(String name, Window window) throws IOException {
        // Idling first runs pending main-thread work, so the drawn screen includes it.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Shot numbers are padded to two digits, so the third shot of HomeActivity becomes
        // 03-HomeActivity.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file);
    }
}
