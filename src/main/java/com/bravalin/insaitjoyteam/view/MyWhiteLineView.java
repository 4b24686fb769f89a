/*
 * Plain divider view that sets its background from the line_1AFFFF color resource at construction
 * and halves its opacity with alpha 0.5; initData is public, so calling it again applies both
 * settings again.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;

public class MyWhiteLineView extends View {

    public MyWhiteLineView(Context context) {
        this(context, null);
    }

    public MyWhiteLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWhiteLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public void initData() {
        this.setBackground(getResources().getDrawable(R.color.line_1AFFFF));
        this.setAlpha(0.5f);
    }
}
