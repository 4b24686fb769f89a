package com.bravalin.insait.modules.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.StartedApp;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The shin guard guide and its PDF manual, screens nothing in the app starts, started directly. */
@RunWith(RobolectricTestRunner.class)
public class GuidelinesJobsTest extends StartedApp {

    @Test
    public void theGuideAndItsManual() throws Exception {
        logInToHome(token -> { });
        ShinGuidelinesActivity guide = start(ShinGuidelinesActivity.class, new Intent(app(), ShinGuidelinesActivity.class));
        assertEquals("file:///android_asset/shinguard/index.html",
                shadowOf((WebView) guide.findViewById(R.id.web_guidelines)).getLastLoadedUrl());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowLog.clear();
        tap(guide, R.id.btn_direction);
        PdfReaderActivity manual = next(PdfReaderActivity.class);
        PDFView pdf = manual.findViewById(R.id.pdfView);
        // pdfium's native library can't load on the JVM: opening the document fails, the viewer's error
        // callback (no listener set: it logs) clears it, and the screen shows its title over an empty page
        idleUntil(() -> !ShadowLog.getLogsForTag("PDFView").isEmpty());
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("PDFView").get(0);
        assertEquals("load pdf error", error.msg);
        assertTrue(error.throwable instanceof UnsatisfiedLinkError);
        assertEquals("说明书|", shown(manual));
        assertEquals(0, pdf.getPageCount());
        assertTrue(pdf.isRecycled());
        tap(manual, R.id.img_back);
        assertTrue(manual.isFinishing());
    }
}
