/*
 * Text view using the Myriad Pro regular asset font, with the same norwester and Arial Narrow
 * switches as the bold variant.
 */
package com.bravalin.insaitjoyteam.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyriadProRegularTextView  extends AppCompatTextView {
    public MyriadProRegularTextView(Context context) {
        super(context);
    }

    public MyriadProRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init reads assets through getContext(), which the super call above sets, so it must come
        // after it; only this XML-inflation constructor applies the font.
        init();
    }

    public MyriadProRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/MyriadProRegular.otf");
        setTypeface(tf);
    }

    public void toNorwesterReqular() {
        // Replaces whatever typeface is current, including one set through setTypeface elsewhere.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/norwester.ttf"));
    }

    public void toAriaNarrow() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ArialNarrow.ttf"));
    }

    public void toAriaNarrowBold() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ArialNarrowBold.ttf"));
    }
}
