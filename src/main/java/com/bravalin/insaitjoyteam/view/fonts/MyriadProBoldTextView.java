/*
 * Text view that starts in the Myriad Pro bold asset font and offers methods that replace it with
 * norwester, Arial Narrow or Arial Narrow bold. The one- and two-argument constructors delegate
 * down to the three-argument one, so every creation path loads the font.
 */
package com.bravalin.insaitjoyteam.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyriadProBoldTextView extends AppCompatTextView {

    public MyriadProBoldTextView(Context context) {
        this(context, null);
    }

    public MyriadProBoldTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's default text view styling, as a plain TextView
        // would receive.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyriadProBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadProBold.otf");
        setTypeface(tf);
    }

    public void toNorwesterReqular() {
        // Each switch loads a new Typeface from assets on every call, and whichever call runs last
        // decides the font.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/norwester.ttf"));
    }

    public void toAriaNarrow() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ArialNarrow.ttf"));
    }

    public void toAriaNarrowBold() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ArialNarrowBold.ttf"));
    }
}
