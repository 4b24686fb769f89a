package com.bravalin.insaitjoyteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyteam.base.MyActivityManager;
import com.bravalin.insaitjoyteam.base.SplashActivity;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.view.MyInputView;

import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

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
    private static String phone;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private static long lastPhone = 13_900_000_000L + System.nanoTime() % 1_000_000 * 100;

    /** The stand-in server as StartedApp starts it, with its log of the codes it sends read. */
    @BeforeClass
    public static void startServer() throws IOException {
        StartedApp.startServer();
        server = StartedApp.server;
    }

    @AfterClass
    public static void stopServer() {
        StartedApp.stopServer();
    }

    /** Each test is a fresh install, and leaves none of its app behind (StartedApp.dropAppSingletons). */
    @Before
    public void freshProcess() throws Exception {
        controllers.clear();
        StartedApp.dropAppSingletons();
    }

    /** The answers still on their way when a test ends come in while its screens are there, not in the next test. */
    @After
    public void leaveAFreshProcess() throws Exception {
        settle();
        freshProcess();
    }

    /** A new account with its profile done, made as on another phone: {token, userId}. */
    private static String[] newAccount(String phone) throws IOException {
        call("POST", "joy-football/captcha", "{\"phone\":\"" + phone + "\"}", null);
        String tokens = call("POST", "joy-football/account/register", "{\"phone\":\"" + phone + "\",\"nickname\":\"Player "
                + phone.substring(7) + "\",\"password\":\"pw" + phone + "\",\"captcha\":\"" + codeFor(phone) + "\"}", null);
        String[] account = {tokens.replaceAll(".*\"access_token\":\"(\\w+)\".*", "$1"),
                tokens.replaceAll(".*\"userId\":\"(\\w+)\".*", "$1")};
        call("PUT", "joy-football/account/profile", "{\"height\":175,\"weight\":70}", account[0]);
        return account;
    }

    /** A team another user made (as on another phone): its JSON as the server keeps it. */
    protected static JsonObject othersTeam(String name) throws IOException {
        String reply = call("POST", "joy-shinguard/groups", "{\"name\":\"" + name + "\"}", newAccount(String.valueOf(++lastPhone))[0]);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** A new user, with an account and profile made on another phone (token and userId are theirs). */
    protected static void newUser() throws IOException {
        phone = String.valueOf(++lastPhone);
        String[] account = newAccount(phone);
        token = account[0];
        userId = account[1];
    }

    /** The new user logs in here from the launcher with a code, up to the home screen. */
    protected static HomeActivity logIn() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        controllers.put(splash.get(), splash);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.input_login_account, phone);
        login.findViewById(R.id.btn_get_code).performClick();
        settle();
        type(login, R.id.input_verification_code, codeFor(phone));
        login.findViewById(R.id.btn_login_rb).performClick();
        login.findViewById(R.id.textView_next_or_done_btn).performClick();
        return next(HomeActivity.class);
    }

    protected static HomeActivity logInNewUser() throws IOException {
        newUser();
        return logIn();
    }

    private static String codeFor(String account) {
        idleUntil(() -> StartedApp.codes.containsKey(account));
        return StartedApp.codes.remove(account);
    }

    /**
     * Runs the main looper until the condition holds, while the server answers on other threads; the
     * looper's clock goes on with the real one, so frames are drawn and delayed steps run.
     */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen to show what is expected (answers come in at their own pace), then asserts it. */
    protected static void assertSoon(Object expected, Supplier<Object> actual) {
        try {
            idleUntil(() -> expected.equals(actual.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, actual.get());
        }
    }

    /** Lets the requests in flight come back and their answers run. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** The intent of the next screen the app starts (waiting for it). */
    protected static Intent nextIntent(Class<? extends Activity> expected) {
        Intent[] intent = new Intent[1];
        idleUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** The next screen the app started, started as the system would. */
    protected static <T extends Activity> T next(Class<T> expected) {
        ActivityController<T> controller = Robolectric.buildActivity(expected, nextIntent(expected)).setup();
        controllers.put(controller.get(), controller);
        settle();
        closeFinished();
        return controller.get();
    }

    /** The user leaves the app from this screen and comes back to it. */
    protected static void backgroundAndBack(Activity a) {
        controllers.get(a).pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    /** Screens that finished go away, as the system would take them down; the answers they leave run. */
    protected static void closeFinished() {
        controllers.values().removeIf(c -> {
            if (!c.get().isFinishing()) return false;
            c.pause().stop().destroy();
            return true;
        });
        settle();
    }

    /** A screen started for a result has finished: its result goes back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        closeFinished();
    }

    /** Waits for a list's row to arrive and lays the list out, as the next frame would, so the row is on screen. */
    private static void shown(RecyclerView rows, int position) {
        idleUntil(() -> rows.getAdapter().getItemCount() > position);
        if (rows.findViewHolderForAdapterPosition(position) == null) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 1280);
        }
    }

    /** Taps a row of a swipe list (its content, below the menus). */
    protected static void tapRow(RecyclerView rows, int position) {
        shown(rows, position);
        rows.findViewHolderForAdapterPosition(position).itemView.<ViewGroup>findViewById(R.id.swipe_content).getChildAt(0).performClick();
        settle();
    }

    /** The item of the menu a row's swipe reveals. */
    protected static View swipeMenu(RecyclerView rows, int position) {
        shown(rows, position);
        View menu = find(rows.findViewHolderForAdapterPosition(position).itemView, SwipeMenuView.class);
        return ((ViewGroup) menu).getChildAt(0);
    }

    protected static String menuText(View item) {
        return ((TextView) find(item, TextView.class)).getText().toString();
    }

    protected static View find(View v, Class<?> type) {
        if (type.isInstance(v) && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void type(Activity a, int inputId, String text) {
        EditText edit = a.findViewById(inputId) instanceof MyInputView
                ? a.findViewById(inputId).findViewById(R.id.edit_input) : a.findViewById(inputId);
        edit.setText(text);
    }

    /** Taps the confirm button of the dialog on top. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        settle();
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
