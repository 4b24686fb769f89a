/*
 * Plain AppCompatImageView subclass with no added behaviour. All three constructors forward
 * straight to the superclass, so its appearance is set entirely where it is used.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BigStarImageView extends AppCompatImageView {
    public BigStarImageView(Context context) {
        super(context);
    }

    public BigStarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigStarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
