/*
 * A TextView that sets its typeface from a font file in the app assets. Only the two-argument
 * constructor, the one used for XML inflation, applies it. The other constructors keep the default
 * until init or toNorwester loads that same file.
 */
package cn.bravalin.collapsecalendar.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadProBoldTv extends TextView {

    public MyriadProBoldTv(Context context) {
        super(context);
    }
    public MyriadProBoldTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyriadProBoldTv(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public void init(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/norwester.ttf");
        setTypeface(tf);
    }

    public void toNorwester() {
        Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/norwester.ttf");
        setTypeface(tf);
    }

}
