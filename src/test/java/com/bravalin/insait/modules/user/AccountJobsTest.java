/*
 * Walks the account flows against the server: the consent dialog on SplashActivity, login with a
 * code or a password, registration of an unknown phone, and password reset. It also covers the
 * refusals for missing consent, wrong codes, a wrong password, a phone registered meanwhile and a
 * server that is down. Each test takes a phone from newPhone and reads codes with codeFor, so it
 * can type the real code or one certain to differ. passwordLogin sets up a server account with
 * secret77 and fills the password form, leaving the outcome to its caller.
 */
package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.base.SplashActivity;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Consent, log in with a code or a password, register, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StartedApp {

    @Test
    public void consentLinksOpenThePages_refusingClosesTheApp() {
        // The consent text must hold exactly two clickable spans; each must open an
        // EventWebViewActivity whose WebView, found by walking the view tree, loaded a page on the
        // app's site.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(message);
            EventWebViewActivity page = next(EventWebViewActivity.class);
            assertTrue(shadowOf(findWebView(page)).getLastLoadedUrl().startsWith("https://app.example/"));
        }
        // Refusing consent finishes the splash screen and starts no other activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void newPhoneLogsInWithCode_registeredOnTheWayToTheProfile() {
        // A phone the server has not seen logs in by code and lands on the profile screen with a
        // saved token and the same phone in the user info.
        String phone = newPhone();
        logInWithCode(launch(), phone);
        ModifyUserInfoActivity profile = next(ModifyUserInfoActivity.class);
        assertFalse(DefaultSpUtils.getInstance().getString("accessToken", "").isEmpty());
        assertEquals(phone, com.bravalin.insaitjoyteam.base.BaseApp.getInstance().getUserInfo().getPhone());
    }

    /** An account registered at the server with "secret77" logs in here with the given password. */
    private static LoginActivity passwordLogin(String password) throws Exception {
        // The password layout must be visible before the password is typed, and btn_login_rb is
        // tapped before submitting because the code-login test shows that without it only the
        // consent toast appears.
        String phone = newPhone();
        registerAtServer(phone, "secret77");
        LoginActivity login = launch();
        tap(login, R.id.btn_change_type);
        type(login, R.id.input_login_account, phone);
        tap(login, R.id.textView_next_or_done_btn);
        settle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_password).getVisibility());
        type(login, R.id.input_password, password);
        tap(login, R.id.btn_login_rb);
        tap(login, R.id.textView_next_or_done_btn);
        return login;
    }

    @Test
    public void passwordLogin_knownAccountLogsIn() throws Exception {
        // With the registered password, login reaches the profile screen and finishes itself.
        LoginActivity login = passwordLogin("secret77");
        next(ModifyUserInfoActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownAccountRegisters_withCodeNicknamePasswordAndTheBox() {
        String phone = newPhone();
        LoginActivity login = launch();
        tap(login, R.id.btn_change_type);
        type(login, R.id.input_login_account, phone);
        tap(login, R.id.textView_next_or_done_btn);
        // An unknown phone goes to RegisterActivity instead of the password field.
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.input_register_verification_code, codeFor(phone));
        type(register, R.id.input_nickname, "Kicker");
        type(register, R.id.input_password, "goal2024");
        tap(register, R.id.btn_login_rb);
        tap(register, R.id.textView_register_done_btn);
        ModifyUserInfoActivity profile = next(ModifyUserInfoActivity.class);
        assertTrue(register.isFinishing());
        // The register result is handed to login explicitly through receiveResult, after which
        // login must finish.
        shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());
        // The test waits until the profile's name field shows the nickname given at registration.
        idleUntil(() -> "Kicker".equals(((TextView) profile.findViewById(R.id.et_user_info_name)).getText().toString()));
    }

    @Test
    public void resetPasswordWithCode_thenLogInWithTheNewOne() throws Exception {
        String phone = newPhone();
        registerAtServer(phone, "oldpass1");
        LoginActivity login = launch();
        // The phone is typed only here; the later password login does not retype it, so the login
        // form must keep it.
        type(login, R.id.input_login_account, phone);
        tap(login, R.id.textView_forget_password);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        tap(reset, R.id.btn_reset_send_get_code);
        type(reset, R.id.input_verification_code, codeFor(phone));
        type(reset, R.id.input_password, "newpass2");
        tap(reset, R.id.textView_reset_btn);
        // A MessageAlert confirms the reset, and its confirm button closes the reset screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageAlert);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertTrue(reset.isFinishing());

        tap(login, R.id.btn_change_type);
        tap(login, R.id.textView_next_or_done_btn);
        settle();
        type(login, R.id.input_password, "newpass2");
        tap(login, R.id.btn_login_rb);
        tap(login, R.id.textView_next_or_done_btn);
        next(ModifyUserInfoActivity.class);
    }

    @Test
    public void codeLogin_needsACodeAndTheBox_aWrongCodeIsRefused() throws Exception {
        String phone = newPhone();
        registerAtServer(phone, "secret77");
        LoginActivity login = launch();
        type(login, R.id.input_login_account, phone);
        tap(login, R.id.textView_next_or_done_btn);
        // The checks run in order: a missing code, then the unchecked agreement box (its toast
        // text is a literal, not a resource), then the server refusing the wrong code with
        // login_fail_captcha.
        assertEquals(text(R.string.login_verification_code_empty), toast());

        tap(login, R.id.btn_get_code);
        settle();
        String code = codeFor(phone);
        // Swapping between 000000 and 111111 always yields a code different from the real one.
        type(login, R.id.input_verification_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.textView_next_or_done_btn);
        assertEquals("请阅读并同意用户协议及隐私政策", toast());

        tap(login, R.id.btn_login_rb);
        tap(login, R.id.textView_next_or_done_btn);
        settle();
        assertEquals(text(R.string.login_fail_captcha), toast());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void passwordLogin_wrongPasswordIsRefused() throws Exception {
        // A password one character off must give login_fail and leave the login screen open.
        LoginActivity login = passwordLogin("secret78");
        settle();
        assertEquals(text(R.string.login_fail), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void register_wrongCodeIsRefused_anAccountTakenMeanwhileToo() throws Exception {
        String phone = newPhone();
        LoginActivity login = launch();
        tap(login, R.id.btn_change_type);
        type(login, R.id.input_login_account, phone);
        tap(login, R.id.textView_next_or_done_btn);
        RegisterActivity register = next(RegisterActivity.class);
        settle();
        String code = codeFor(phone);
        // The same swap picks a code that differs from the real one.
        type(register, R.id.input_register_verification_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.input_nickname, "Kicker");
        type(register, R.id.input_password, "goal2024");
        tap(register, R.id.btn_login_rb);
        tap(register, R.id.textView_register_done_btn);
        settle();
        assertEquals(text(R.string.get_verification_code_error), toast());
        assertFalse(register.isFinishing());

        // With the phone registered at the server in the meantime, the second submit, now with the
        // right code, must fail as well: the screen stays and nothing is started.
        registerAtServer(phone, "other123");
        type(register, R.id.input_register_verification_code, code);
        tap(register, R.id.textView_register_done_btn);
        settle();
        assertFalse(register.isFinishing());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void serverDown_theCodeButtonComesBack() throws Exception {
        // After the SVRFAIL toast, the get-code button must be enabled again and carry its
        // original label, so the user can ask once more.
        withServerDown(() -> {
            LoginActivity login = launch();
            type(login, R.id.input_login_account, newPhone());
            tap(login, R.id.btn_get_code);
            idleUntil(() -> text(R.string.SVRFAIL).equals(toast()));
            Button getCode = login.findViewById(R.id.btn_get_code);
            assertTrue(getCode.isEnabled());
            assertEquals(text(R.string.button_verification_code), getCode.getText().toString());
        });
    }

    private static WebView findWebView(EventWebViewActivity page) {
        return find(page.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none;
     * findWebView starts it at the decor view.
     */
    private static WebView find(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = find(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
