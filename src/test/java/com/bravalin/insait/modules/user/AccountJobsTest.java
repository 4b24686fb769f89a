package com.bravalin.insait.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.base.SplashActivity;
import com.bravalin.insaitjoyteam.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-5: consent, log in with a code or a password, register, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends StartedApp {

    @Test
    public void job1_consentLinksOpenThePages_refusingClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(message);
            EventWebViewActivity page = next(EventWebViewActivity.class);
            assertTrue(shadowOf(findWebView(page)).getLastLoadedUrl().startsWith("https://app.example/"));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void job2_newPhoneLogsInWithCode_registeredOnTheWayToTheProfile() {
        String phone = newPhone();
        logInWithCode(launch(), phone);
        ModifyUserInfoActivity profile = next(ModifyUserInfoActivity.class);
        assertFalse(DefaultSpUtils.getInstance().getString("accessToken", "").isEmpty());
        assertEquals(phone, com.bravalin.insaitjoyteam.base.BaseApp.getInstance().getUserInfo().getPhone());
    }

    private static WebView findWebView(EventWebViewActivity page) {
        return find(page.getWindow().getDecorView());
    }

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
