/*
 * Variant of the Myriad Pro bold text view whose switch to the norwester font also turns the text
 * white; every constructor runs through the parent's constructor chain, so the bold asset font is
 * applied first.
 */
package com.bravalin.insaitjoyteam.view.fonts;

import android.content.Context;
import android.util.AttributeSet;

import com.bravalin.insaitjoyteam.R;

public class MPBoldWhiteTextView extends MyriadProBoldTextView {
    public MPBoldWhiteTextView(Context context) {
        super(context);
    }

    public MPBoldWhiteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MPBoldWhiteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toNorwesterReqular() {
       // The parent swaps the typeface, then the colour is taken from the white colour resource.
       super.toNorwesterReqular();
       setTextColor(getResources().getColor(R.color.white));
    }
}
