/*
 * A TextView that sets its typeface from a font file in the app assets. Only the two-argument
 * constructor, the one used for XML inflation, applies it, and the others keep the default.
 * toAriaNarrow loads a different asset font, and each call creates a new Typeface from the file.
 */
package cn.bravalin.collapsecalendar.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadProRegularTv extends TextView {

    public MyriadProRegularTv(Context context) {
        super(context);
    }

    public MyriadProRegularTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyriadProRegularTv(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public void init(Context context) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadProRegular.otf");
        setTypeface(tf);
    }

    public void toAriaNarrow() {
        Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/ArialNarrow.ttf");
        setTypeface(tf);
    }
}
