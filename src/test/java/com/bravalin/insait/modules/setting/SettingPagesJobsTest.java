/*
 * Exercises the screens reached from the me tab of HomeActivity: the invitation poster and its
 * share paths, feedback submission and validation, the about page, the ability definitions page
 * and the mall. meTab logs a user in and selects tab index 2. shareInvitation builds on it by
 * opening the invitation, granting image access and tapping share, so its callers start from the
 * open share dialog. Outcomes are read from started intents, toasts, files in the cache directory,
 * the web view's last URL, and log records from both the stubserver logger and Robolectric's
 * ShadowLog.
 */
package com.bravalin.insait.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.bravalin.insaitjoyteam.modules.event.EventWebViewActivity;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/** From the me tab: invite, feedback, about, the ability definitions, the mall. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesJobsTest extends StartedApp {

    /** A new user on the me tab. */
    private static HomeActivity meTab() throws Exception {
        // The looper is idled after the tab is selected so that the me tab's rows exist before
        // callers tap them.
        HomeActivity home = logInToHome(token -> { });
        ((TabLayout) home.findViewById(R.id.tablayout_home_bottom)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The invitation page from the me tab, its share dialog open. */
    private static InvitationActivity shareInvitation() throws Exception {
        tap(meTab(), R.id.layout_setting_invitation);
        InvitationActivity invitation = next(InvitationActivity.class);
        // Image permission is granted before the share button is tapped, so that tap runs with
        // access already allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(invitation, R.id.btn_invitation_share);
        return invitation;
    }

    /**
     * NATIVE graphics mode gives the poster bitmap real pixels, so the centre pixel check can tell
     * a drawn image from a blank one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInvitationImageIsDrawnAndShared() throws Exception {
        InvitationActivity invitation = shareInvitation();
        Intent send = sharedBySystem();
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri's last segment names a file under the cache's share folder. The decoded
        // image must match the containerView's width and height, and its centre pixel must not be
        // white.
        File file = new File(app().getCacheDir(), "share/" + image.getLastPathSegment());
        assertTrue(file.getPath(), file.isFile());
        Bitmap poster = BitmapFactory.decodeFile(file.getPath());
        assertEquals(invitation.findViewById(R.id.containerView).getWidth(), poster.getWidth());
        assertEquals(invitation.findViewById(R.id.containerView).getHeight(), poster.getHeight());
        assertNotEquals("blank", Color.WHITE, poster.getPixel(poster.getWidth() / 2, poster.getHeight() / 2));
    }

    @Test
    public void toWeChat_notInstalled() throws Exception {
        shareInvitation();
        // With WeChat absent, the WeChat choice must show the wx_login_error toast within a second
        // and start nothing.
        tapDialog(R.id.layout_share_wechat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(text(R.string.wx_login_error), toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void feedbackIsStoredByTheServer() throws Exception {
        List<String> stored = new ArrayList<>();
        // Keeps every message published to the stubserver logger that begins with "feedback from",
        // so the test can see what the server stored; flush and close have nothing to release.
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord r) {
                if (r.getMessage().startsWith("feedback from")) stored.add(r.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is removed in finally, so a failing assertion cannot leave it attached to
        // the shared logger for later tests.
        Logger.getLogger("stubserver").addHandler(log);
        try {
            tap(meTab(), R.id.layout_setting_feedback);
            FeedbackActivity feedback = next(FeedbackActivity.class);
            assertEquals("400 000 0000", ((TextView) feedback.findViewById(R.id.tv_feedback_phone)).getText().toString());
            ((EditText) feedback.findViewById(R.id.et_feedback_description)).setText("Sync is slow");
            ((EditText) feedback.findViewById(R.id.et_feedback_email)).setText("keeper@example.com");
            tap(feedback, R.id.btn_feedback_submit);
            settle();
            assertEquals(text(R.string.tip_feedback_success), toast());
            assertEquals(1, stored.size());
            // The stored message must carry the email and description under these field names and
            // in this order.
            assertTrue(stored.get(0), stored.get(0).contains("\"email\":\"keeper@example.com\",\"feedback\":\"Sync is slow\""));
            // After the success toast, the screen is expected to be finishing once a second of
            // looper time has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(feedback.isFinishing());
        } finally {
            Logger.getLogger("stubserver").removeHandler(log);
        }
    }

    @Test
    public void feedbackNeedsADescriptionAndAnEmail() throws Exception {
        tap(meTab(), R.id.layout_setting_feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        EditText description = feedback.findViewById(R.id.et_feedback_description);
        EditText email = feedback.findViewById(R.id.et_feedback_email);
        // Validation is checked in order: a description of only spaces counts as missing, then an
        // empty email, then an email without an at sign, each with its own toast.
        description.setText("  ");
        email.setText("keeper@example.com");
        tap(feedback, R.id.btn_feedback_submit);
        assertEquals(text(R.string.error_feedback_description_null), toast());
        description.setText("Sync is slow");
        email.setText("");
        tap(feedback, R.id.btn_feedback_submit);
        assertEquals(text(R.string.error_feedback_email_null), toast());
        email.setText("keeper.example.com");
        tap(feedback, R.id.btn_feedback_submit);
        assertEquals(text(R.string.error_feedback_email), toast());
        // the phone line dials the service number
        tap(feedback, R.id.layout_feedback_phone);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400 000 0000", dial.getDataString());
        // Unlike a successful submit, dialing must leave the feedback screen open.
        settle();
        assertTrue(!feedback.isFinishing());
    }

    @Test
    public void about() throws Exception {
        tap(meTab(), R.id.layout_setting_about);
        AboutActivity about = next(AboutActivity.class);
        // Besides the version and service number, each row starts its own intent: a VIEW of the
        // vendor site, a tel: dial for meetings, and EventWebViewActivity with EXTRA_ACTIVITY_URL
        // for the agreement and privacy pages.
        assertEquals("2.0.0", ((TextView) about.findViewById(R.id.tv_setting_about_version)).getText().toString());
        assertEquals("0000-0000000", ((TextView) about.findViewById(R.id.tv_setting_about_phone_num)).getText().toString());
        tap(about, R.id.layout_setting_about_bravalin);
        Intent site = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.vendor.example", site.getDataString());
        tap(about, R.id.layout_setting_about_meetings);
        assertEquals("tel:0000-0000000", shadowOf(app()).getNextStartedActivity().getDataString());
        tap(about, R.id.tv_about_agreement);
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(EventWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.vendor.example/agreement.html", page.getStringExtra("EXTRA_ACTIVITY_URL"));
        tap(about, R.id.tv_about_privacy_policy);
        assertEquals("https://app.vendor.example/docs/privacy_policy_android_team.html",
                shadowOf(app()).getNextStartedActivity().getStringExtra("EXTRA_ACTIVITY_URL"));
    }

    @Test
    public void theAbilityDefinitions() throws Exception {
        tap(meTab(), R.id.layout_setting_introduction);
        DefinitionActivity definition = next(DefinitionActivity.class);
        assertEquals(text(R.string.title_interpretation_shinguard), ((TextView) definition.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) definition.findViewById(R.id.web_definition)).getLastLoadedUrl();
        assertEquals("file:///android_asset/interpretation/shinguard/index.html", url);
        // The asset path is the URL with its android_asset prefix cut off, so opening it confirms
        // that the page the web view loaded is packaged with the app.
        try (InputStream page = app().getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Shin guard data explained</h1>"));
        }
    }

    @Test
    public void theMall_withoutWeChat() throws Exception {
        HomeActivity home = meTab();
        // ShadowLog is cleared first so that only the logs produced by the mall tap are searched.
        ShadowLog.clear();
        tap(home, R.id.layout_setting_mall);
        settle();
        // the SDK refuses the mini-program request, as the WeChat app it checks for is missing; nothing opens
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.equals("sendReq failed for wechat app signature check failed")));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(!home.isFinishing());
    }
}
