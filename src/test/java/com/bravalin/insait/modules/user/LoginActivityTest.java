package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.view.MyInputView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Logging in through the login screen against the stand-in backend, started here on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String ACCOUNT = "13912345678";
    private static final String PASSWORD = "abc12345";

    private ApiServer server;
    private String userId;
    /** The captcha codes the server logs, by account. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Handler codeLog = new Handler() {
        @Override
        public void publish(LogRecord record) {
            Matcher m = Pattern.compile("captcha for (\\S+): (\\d+)").matcher(record.getMessage());
            if (m.matches()) codes.put(m.group(1), m.group(2));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() throws IOException {
        // what the splash screen does once the user has accepted the policy
        BaseApp.getInstance().initConfig();
        server = ApiServer.start(0);
        java.util.logging.Logger.getLogger("stubserver").addHandler(codeLog);
        System.setProperty("insait.baseUrl", server.baseUrl());
        // an account made the way the register screen makes one
        call("POST", "joy-football/captcha", "{\"phone\":\"" + ACCOUNT + "\"}");
        String registered = call("POST", "joy-football/account/register", "{\"phone\":\"" + ACCOUNT
                + "\",\"nickname\":\"Li\",\"password\":\"" + PASSWORD + "\",\"captcha\":\"" + codes.remove(ACCOUNT) + "\"}");
        Matcher id = Pattern.compile("\"userId\":\"(\\w+)\"").matcher(registered);
        assertTrue(id.find());
        userId = id.group(1);
    }

    @After
    public void tearDown() {
        System.clearProperty("insait.baseUrl");
        java.util.logging.Logger.getLogger("stubserver").removeHandler(codeLog);
        server.stop();
    }

    @Test
    public void passwordLogin_wrongPasswordShowsTheError_rightOneOpensTheNextScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_change_type).performClick();
        agree(activity);
        input(activity, R.id.input_login_account).setTextValue(ACCOUNT);
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();
        waitFor(() -> activity.findViewById(R.id.layout_password).getVisibility() == View.VISIBLE);

        input(activity, R.id.input_password).setTextValue("wrong123");
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();
        waitFor(() -> activity.getString(R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        input(activity, R.id.input_password).setTextValue(PASSWORD);
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();
        assertOpensProfileCompletion(activity);
    }

    @Test
    public void codeLogin_theCodeSentToTheAccountOpensTheNextScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        agree(activity);
        input(activity, R.id.input_login_account).setTextValue(ACCOUNT);
        activity.findViewById(R.id.btn_get_code).performClick();
        waitFor(() -> codes.containsKey(ACCOUNT));

        input(activity, R.id.input_verification_code).setTextValue(codes.get(ACCOUNT));
        activity.findViewById(R.id.textView_next_or_done_btn).performClick();
        assertOpensProfileCompletion(activity);
    }

    /**
     * The app now knows the user, and as the account has no height and weight yet, the login goes
     * on to completing the profile.
     */
    private void assertOpensProfileCompletion(LoginActivity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(userId, BaseApp.getInstance().getUserId_2());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Ticks the agreement box unless it is ticked (the choice is kept from earlier runs). */
    private static void agree(LoginActivity activity) {
        View box = activity.findViewById(R.id.btn_login_rb);
        if (!box.isSelected()) box.performClick();
    }

    private static MyInputView input(LoginActivity activity, int id) {
        MyInputView view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    /** Runs the main looper until the condition holds: the app's HTTP replies arrive there. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private String call(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(reply, reply.startsWith("{\"code\":0,"));
            return reply;
        }
    }
}
