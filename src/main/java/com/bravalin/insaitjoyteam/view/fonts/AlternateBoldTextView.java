/*
 * Text view that draws its text in the font file fonts/DINAlternate-Bold.ttf, loaded from the
 * app's assets.
 */
package com.bravalin.insaitjoyteam.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlternateBoldTextView extends AppCompatTextView {
    public AlternateBoldTextView(Context context) {
        super(context);
    }

    public AlternateBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one used when inflating from layout XML, applies the asset
        // font; the other two keep the default typeface.
        init(context);
    }

    public AlternateBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {
        // createFromAsset throws if the asset path is not found, so a renamed or removed font file
        // makes view construction fail.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/DINAlternate-Bold.ttf");
        setTypeface(tf);
    }
}
