/*
 * Shows the bundled manual "direction.pdf" in a PDF viewer under a fixed title, with a back button
 * that closes the screen.
 */
package com.bravalin.insait.modules.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public class PdfReaderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);

        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        ((TextView)findViewById(R.id.tv_title)).setText("说明书");

        PDFView pdfView = findViewById(R.id.pdfView);
        // The document scrolls vertically by swipe and opens on page 0. Double tap is off, no
        // password or scroll handle is used, pages have no spacing, and annotations and
        // antialiasing are drawn.
        pdfView
                .fromAsset("direction.pdf")
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(false)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .enableSwipe(true)
                .onPageChange(null)
                .load();
    }
}
