package com.bravalin.insaitjoyteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyteam.base.MyActivityManager;
import com.bravalin.insaitjoyteam.base.SplashActivity;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.view.MyInputView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.ApiServer;

/**
 * Setup of the team job tests: the stand-in server on a free port, and a new user (whose account and
 * profile were made on another phone) logged in from the launcher with a code, up to the home screen.
 * The server writes the codes it would send by SMS to its log; they are read from there.
 */
public abstract class TeamJobsApp {
    protected static ApiServer server;
    /** The logged-in user's id and a token of theirs, for looking at what the server stores. */
    protected static String userId, token;
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Pattern CODE = Pattern.compile("captcha for (\\S+): (\\d+)");
    private static final Handler CODES = new Handler() {
        @Override
        public void publish(LogRecord r) {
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
    private static long lastPhone = 13_900_000_000L + System.nanoTime() % 1_000_000 * 100;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(0);
        System.setProperty("insait.baseUrl", server.baseUrl());
        System.setProperty("insait.activityUrl", server.activityUrl());
        Logger.getLogger("stubserver").addHandler(CODES);
        Logger.getLogger("stubserver").setLevel(Level.INFO);
    }

    @AfterClass
    public static void stopServer() {
        Logger.getLogger("stubserver").removeHandler(CODES);
        server.stop();
    }

    /** Each test is a fresh install: the singletons an earlier test's app left are dropped. */
    @Before
    public void freshProcess() throws Exception {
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
    }

    /** A new account with its profile done (as on another phone), logged in here from the launcher. */
    protected static HomeActivity logInNewUser() throws IOException {
        String phone = String.valueOf(++lastPhone);
        call("POST", "joy-football/captcha", "{\"phone\":\"" + phone + "\"}", null);
        String tokens = call("POST", "joy-football/account/register", "{\"phone\":\"" + phone + "\",\"nickname\":\"Coach "
                + phone.substring(7) + "\",\"password\":\"pw" + phone + "\",\"captcha\":\"" + codeFor(phone) + "\"}", null);
        token = tokens.replaceAll(".*\"access_token\":\"(\\w+)\".*", "$1");
        userId = tokens.replaceAll(".*\"userId\":\"(\\w+)\".*", "$1");
        call("PUT", "joy-football/account/profile", "{\"height\":175,\"weight\":70}", token);

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.input_login_account, phone);
        login.findViewById(R.id.btn_get_code).performClick();
        type(login, R.id.input_verification_code, codeFor(phone));
        login.findViewById(R.id.btn_login_rb).performClick();
        login.findViewById(R.id.textView_next_or_done_btn).performClick();
        HomeActivity home = next(HomeActivity.class);
        settle();
        return home;
    }

    private static String codeFor(String account) {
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

    /** Lets the requests in flight come back and their answers run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The next screen the app started, started as the system would. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent[] intent = new Intent[1];
        idleUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent[0]).setup().get();
        settle();
        return activity;
    }

    /** A screen started for a result has finished: its result goes back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected static void type(Activity a, int inputId, String text) {
        EditText edit = a.findViewById(inputId) instanceof MyInputView
                ? a.findViewById(inputId).findViewById(R.id.edit_input) : a.findViewById(inputId);
        edit.setText(text);
    }

    /** A request to the server as another phone would make it; the reply's body. */
    protected static String call(String method, String path, String json, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
