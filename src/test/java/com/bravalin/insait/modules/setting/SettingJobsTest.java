/*
 * Drives SettingActivity, reached from the home screen's third tab, through language choice, the
 * sound switch, the store link, logout and account deletion. It also opens LanguageSelectActivity
 * before login and for a change. Outcomes are read from shared preferences, started intents,
 * dialogs and the server. The cancellation row has no id used here, so it is located by its title
 * text.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.bravalin.insait.modules.user.LanguageSelectActivity;
import com.bravalin.insait.modules.user.LoginActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of the settings screen, and the language screen started directly. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends StartedApp {

    /**
     * Each test starts from a fresh login; the looper is idled after selecting tab index 2 so that
     * the tab's rows exist before the setting row is tapped.
     */
    private SettingActivity settings() throws Exception {
        HomeActivity home = logInToHome(token -> { });
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, R.id.layout_setting);
        return next(SettingActivity.class);
    }

    @Test
    public void changeTheLanguage() throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.layout_setting_language);
        // Picking the first entry must store the same language name in LOGIN_LANGUAGE, show it in
        // the row and switch the configuration's locale to zh.
        pick(0);
        assertEquals("简体中文", DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", ""));
        assertEquals("简体中文", ((TextView) settings.findViewById(R.id.tv_setting_language)).getText().toString());
        assertEquals("zh", settings.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void theSoundSwitch() throws Exception {
        SettingActivity settings = settings();
        // Each tap flips is_close_sound; the second read defaults to true, so a missing key cannot
        // pass the false check.
        tap(settings, R.id.switchBtn_setting_m);
        assertTrue(UserSpUtils.getInstance().getBoolean("is_close_sound", false));
        tap(settings, R.id.switchBtn_setting_m);
        assertFalse(UserSpUtils.getInstance().getBoolean("is_close_sound", true));
    }

    @Test
    public void rateTheApp() throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.layout_setting_about_score);
        Intent market = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.bravalin.insaitjoyteam", market.getDataString());
    }

    @Test
    public void logOut() throws Exception {
        SettingActivity settings = settings();
        tap(settings, R.id.layout_setting_logout);
        // For both dialog buttons, the tint for the current drawable state is laid over white to
        // settle any alpha, and the text colour must contrast with it by a ratio above 2.
        for (int id : new int[]{R.id.btn_dialog_cancel, R.id.btn_dialog_confirm}) {
            Button button = ShadowDialog.getLatestDialog().findViewById(id);
            int background = ViewCompat.getBackgroundTintList(button).getColorForState(button.getDrawableState(), 0);
            assertTrue("readable " + button.getText(), ColorUtils.calculateContrast(button.getCurrentTextColor(),
                    ColorUtils.compositeColors(background, Color.WHITE)) > 2);
        }
        // Confirming must reach LoginActivity, finish settings and empty accessToken.
        tapDialog(R.id.btn_dialog_confirm);
        next(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", DefaultSpUtils.getInstance().getString("accessToken", ""));
    }

    @Test
    public void deleteTheAccount_afterTwoConfirmations() throws Exception {
        SettingActivity settings = settings();
        // The phone is read first so that the unauthenticated exists query can check afterwards
        // that the account is gone.
        String phone = com.bravalin.insaitjoyteam.base.BaseApp.getInstance().getUserInfo().getPhone();
        cancellation(settings).performClick();
        // Deletion takes two dialogs: the first one's cancel button carries the submit label, and
        // the second one's confirm performs the delete.
        tapDialog(R.id.btn_dialog_cancel);   // "提交申请"
        tapDialog(R.id.btn_dialog_confirm);  // delete
        next(LoginActivity.class);
        assertFalse(call(null, "GET", "joy-football/account/exists?account=" + phone, null)
                .getAsJsonObject().get("exists").getAsBoolean());
    }

    @Test
    public void deleteAccount_failingKeepsTheUserIn() throws Exception {
        SettingActivity settings = settings();
        // With the server down, the failure toast must appear; afterwards the loading tip is gone,
        // settings stays open and the token is kept.
        withServerDown(() -> {
            cancellation(settings).performClick();
            tapDialog(R.id.btn_dialog_cancel);
            tapDialog(R.id.btn_dialog_confirm);
            idleUntil(() -> "注销失败，请检查网络".equals(toast()));
        });
        assertFalse(TipHelper.isShowing());
        assertFalse(settings.isFinishing());
        assertNotEquals("", DefaultSpUtils.getInstance().getString("accessToken", ""));
    }

    @Test
    public void languageScreen_beforeLogin_andForAChange() {
        // Opened before login, a click on the select row stores China and returns to
        // LoginActivity; opened for a change, the top navigation is visible and the same click
        // just finishes the screen.
        LoginActivity login = launch();
        LanguageSelectActivity.redirectToLogin(login);
        LanguageSelectActivity first = next(LanguageSelectActivity.class);
        assertTrue(first.findViewById(R.id.layout_normal_select_root).performClick());
        next(LoginActivity.class);
        assertEquals("China", DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", ""));

        LanguageSelectActivity.redirectToChange(login);
        LanguageSelectActivity change = next(LanguageSelectActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.layout_select_top_navigation).getVisibility());
        assertTrue(change.findViewById(R.id.layout_normal_select_root).performClick());
        assertTrue(change.isFinishing());
    }

    /** The row the layout wires to onCancellationClick. */
    private static View cancellation(SettingActivity settings) {
        // Walks every TextView under the decor view, returns the parent of the one showing the
        // cancellation title, and fails with an AssertionError if none matches.
        for (TextView t : views(settings.getWindow().getDecorView(), TextView.class)) {
            if (t.getText().toString().equals(settings.getString(R.string.title_cancellation))) return (View) t.getParent();
        }
        throw new AssertionError("no cancellation row");
    }
}
