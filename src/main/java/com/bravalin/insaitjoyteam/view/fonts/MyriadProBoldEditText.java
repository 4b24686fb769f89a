/*
 * Edit text that shows its input in the Myriad Pro bold asset font and can be switched to Arial
 * Narrow bold.
 */
package com.bravalin.insaitjoyteam.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyriadProBoldEditText extends androidx.appcompat.widget.AppCompatEditText {
    public MyriadProBoldEditText(Context context) {
        super(context);
    }

    public MyriadProBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only inflation from XML goes through this constructor, so only it loads the font;
        // instances created in code keep the default typeface until init is called.
        init(context);
    }

    public MyriadProBoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadProBold.otf");
        setTypeface(tf);
    }

    /**
     * Takes a Context instead of using getContext(), unlike the text view classes; any Context
     * whose assets hold the font works.
     */
    public void toAriaNarrowBold(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/ArialNarrowBold.ttf"));
    }
}
