/*
 * Image view that adds no behaviour to AppCompatImageView. Each constructor only passes its
 * arguments to the matching superclass constructor, so its look comes from layout attributes or
 * drawables.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BigStarBlankImageView extends AppCompatImageView {
    public BigStarBlankImageView(Context context) {
        super(context);
    }

    public BigStarBlankImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigStarBlankImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
