/*
 * Text view in the Myriad Pro semibold asset font that can be switched to norwester.
 */
package com.bravalin.insaitjoyteam.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyriadProSemiBoldTextView extends AppCompatTextView {
    public MyriadProSemiBoldTextView(Context context) {
        super(context);
    }

    public MyriadProSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The semibold font is applied only on this path, used for XML inflation; views built in
        // code must call init themselves.
        init(context);
    }

    public MyriadProSemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {
        // This asset is a .ttf file, unlike the .otf files of the other Myriad Pro views, so the
        // path must keep that extension.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadProSemibold.ttf");
        setTypeface(tf);
    }

    public void toNorwesterReqular() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/norwester.ttf"));
    }
}
