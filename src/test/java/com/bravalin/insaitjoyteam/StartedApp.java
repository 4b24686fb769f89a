package com.bravalin.insaitjoyteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyteam.base.MyActivityManager;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.view.MyInputView;
import com.bravalin.wheelpicker.widget.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

/**
 * Shared setup of the job tests: the stand-in server on a free port, the app started from its
 * launcher activity, and the steps a user takes on the screens (type, tap, follow to the next
 * screen). The server writes the codes it would send by SMS to its log; they are read from there.
 */
public abstract class StartedApp {
    protected static ApiServer server;
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private static final Pattern CODE = Pattern.compile("captcha for (\\S+): (\\d+)");
    private static final Handler CODE_READER = new Handler() {
        @Override
        public void publish(LogRecord r) {
            lastRequest = System.currentTimeMillis();
            Matcher m = CODE.matcher(String.valueOf(r.getMessage()));
            if (m.find()) codes.put(m.group(1), m.group(2));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private static volatile long lastRequest;
    private static long lastPhone = 13_800_000_000L + System.nanoTime() % 1_000_000 * 100;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(0);
        System.setProperty("insait.baseUrl", server.baseUrl());
        System.setProperty("insait.activityUrl", server.activityUrl());
        System.setProperty("insait.qiniuUpHost", server.uploadHost());
        Logger.getLogger("stubserver").addHandler(CODE_READER);
        Logger.getLogger("stubserver").setLevel(Level.FINE);
    }

    @AfterClass
    public static void stopServer() {
        Logger.getLogger("stubserver").removeHandler(CODE_READER);
        Logger.getLogger("stubserver").setLevel(null);
        server.stop();
    }

    /** Each test is a fresh install: the app's singletons of an earlier test's process are dropped. */
    @Before
    public void freshProcess() throws Exception {
        controllers.clear();
        dropAppSingletons();
    }

    static void dropAppSingletons() throws Exception {
        for (String name : new String[]{"com.bravalin.insaitjoyteam.utils.DefaultSpUtils",
                "com.bravalin.insaitjoyteam.utils.UserSpUtils", "com.bravalin.shinguard.presenter.SGTeamPresenter",
                "com.bravalin.insaitjoyteam.presenter.SGDevicePresenter"}) {
            Field f = Class.forName(name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        for (String name : new String[]{"mCurrentActivity", "mBaseActivity"}) {
            Field f = MyActivityManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(MyActivityManager.getInstance(), null);
        }
        // The gallery's double-tap guard forgets the last opening (the clock starts again in each test).
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.set(null, -1_000_000L);
        // FileProvider keeps the roots it read for an authority, which hold an earlier test's data directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The answers still on their way when a test ends come in while its screens are there, not in the next
     * test; then the app's singletons are not left to the tests that follow, some of which start no app.
     */
    @After
    public void leaveAFreshProcess() throws Exception {
        settle();
        freshProcess();
    }

    protected static String newPhone() {
        return String.valueOf(++lastPhone);
    }

    /** The code the server last sent to this account. */
    protected static String codeFor(String account) {
        idleUntil(() -> codes.containsKey(account));
        return codes.remove(account);
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the steps with the app pointed at a port where no server answers, then back at the server. */
    protected static void withServerDown(Runnable steps) throws IOException {
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        System.setProperty("insait.baseUrl", gone.baseUrl());
        try {
            steps.run();
        } finally {
            System.setProperty("insait.baseUrl", server.baseUrl());
        }
    }

    /** Runs the main looper until the server has been quiet for a while: the answers are in. */
    protected static void settle() {
        long start = System.currentTimeMillis();
        idleUntil(() -> System.currentTimeMillis() - Math.max(start, lastRequest) > 500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next screen the app started (waiting for it), started as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent[] intent = new Intent[1];
        idleUntil(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertTrue(intent[0].getComponent().getClassName(),
                expected.getName().equals(intent[0].getComponent().getClassName()));
        return start(expected, intent[0]);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The user leaves the app from this screen (started by start or next) and comes back to it. */
    protected static void backgroundAndBack(Activity a) {
        controllers.get(a).pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen (started by start or next) that has finished is paused, stopped and destroyed. */
    protected static void closed(Activity a) {
        assertTrue(a.isFinishing());
        controllers.get(a).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First launch from the launcher: the consent dialog is accepted, the login screen follows. */
    protected static LoginActivity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(com.bravalin.insaitjoyteam.base.SplashActivity.class, launcher).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_dialog_confirm).performClick();
        return next(LoginActivity.class);
    }

    protected static void type(Activity a, int inputId, String text) {
        EditText edit = ((MyInputView) a.findViewById(inputId)).findViewById(R.id.edit_input);
        edit.setText(text);
    }

    protected static void tap(Activity a, int id) {
        assertNotNull(a.findViewById(id));
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An account made at the server directly, as on another phone: phone, code, password. Its token. */
    protected static String registerAtServer(String phone, String password) throws IOException {
        call(null, "POST", "joy-football/captcha", "{\"phone\":\"" + phone + "\"}");
        return call(null, "POST", "joy-football/account/register", "{\"phone\":\"" + phone + "\",\"nickname\":\""
                + phone + "\",\"password\":\"" + password + "\",\"captcha\":\"" + codeFor(phone) + "\"}")
                .getAsJsonObject().get("access_token").getAsString();
    }

    /** A request to the server as the given user (token) or, with a null token, as anyone: its data. */
    protected static JsonElement call(String token, String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    /** What the server hands the logged-in user at this path (its data). */
    protected static JsonObject serverGet(String path) throws IOException {
        JsonElement data = call(DefaultSpUtils.getInstance().getString("accessToken", ""), "GET", path, null);
        return data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    /** A user who completed the profile earlier (the token given to setup, then) logs in with a code and reaches Home. */
    protected static HomeActivity logInToHome(SetUp setUp) throws Exception {
        String phone = newPhone();
        String token = registerAtServer(phone, "secret77");
        call(token, "PUT", "joy-football/account/profile", "{\"name\":\"Keeper\",\"height\":180,\"weight\":75}");
        setUp.with(token);
        logInWithCode(launch(), phone);
        HomeActivity home = next(HomeActivity.class);
        settle();
        return home;
    }

    protected interface SetUp {
        void with(String token) throws Exception;
    }

    /** The text of the last toast, a plain one or one with its own view (blankj's ToastUtils). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView v = t.getView().findViewById(android.R.id.message);
        return v == null ? null : v.getText().toString();
    }

    protected static String text(int resId) {
        return app().getString(resId);
    }

    /** Spins each wheel of the picker on screen by the given number of items (a slow drag), then OK. */
    protected static void pick(int... steps) throws Exception {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = views(root, WheelView.class);
        Method itemHeight = WheelView.class.getDeclaredMethod("itemHeight");
        itemHeight.setAccessible(true);
        for (int i = 0; i < steps.length; i++) {
            WheelView w = wheels.get(i);
            float y = w.getHeight() / 2f, to = y - steps[i] * (float) itemHeight.invoke(w);
            long t = SystemClock.uptimeMillis();
            for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0),
                    MotionEvent.obtain(t, t + 60_000, MotionEvent.ACTION_MOVE, 10, to, 0),
                    MotionEvent.obtain(t, t + 120_000, MotionEvent.ACTION_MOVE, 10, to, 0),
                    MotionEvent.obtain(t, t + 180_000, MotionEvent.ACTION_UP, 10, to, 0)}) {
                w.dispatchTouchEvent(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (TextView v : views(root, TextView.class)) {
            if (v.getText().toString().equals(app().getString(android.R.string.ok))) v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <V extends View> List<V> views(View v, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** All the text a screen shows. */
    protected static String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (TextView v : views(a.getWindow().getDecorView(), TextView.class)) {
            if (v.isShown()) sb.append(v.getText()).append('|');
        }
        return sb.toString();
    }

    /** Taps a view of the dialog on screen. */
    protected static void tapDialog(int id) {
        assertTrue(ShadowDialog.getLatestDialog().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "More" in the open share dialog: the system's chooser starts; the image share it offers. */
    protected static Intent sharedBySystem() {
        tapDialog(R.id.layout_share_more);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** The screen a caller started for a result gives it back to the caller. */
    protected static void giveBack(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** The gallery (PictureSelector's screen) opened by the app hands back a picked image. */
    protected static void pickFromGallery() throws IOException {
        Intent gallery = shadowOf(app()).getNextStartedActivity();
        assertTrue(gallery.getComponent().getClassName(), gallery.getComponent().getClassName().startsWith("com.luck.picture"));
        BufferedImage image = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
        File file = new File(app().getCacheDir(), "picked" + System.nanoTime() + ".png");
        ImageIO.write(image, "png", file);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery refuses a second open at once
    }

    /** Logging in with a new phone number: code, agreement, log in (registered on the way). */
    protected static void logInWithCode(LoginActivity login, String phone) {
        type(login, R.id.input_login_account, phone);
        tap(login, R.id.btn_get_code);
        settle();
        type(login, R.id.input_verification_code, codeFor(phone));
        if (!login.findViewById(R.id.btn_login_rb).isSelected()) tap(login, R.id.btn_login_rb);
        tap(login, R.id.textView_next_or_done_btn);
    }
}
