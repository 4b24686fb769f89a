/*
 * Custom view that paints a vertical linear gradient, either filling its whole area or filling the
 * glyphs of an optional text. The colours, text and size come from XML attributes. initPaint
 * builds the paint, onSizeChanged attaches the gradient shader for the current height, and onDraw
 * chooses a rectangle or the text depending on whether there is any text.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;

/**
 * 渐变颜色显示
 */
public class GradientColorView extends View {

    private final static String TAG = "GradientColorView";
    public static final int DEFAULT_START_COLOR = Color.parseColor("#FFFB00");
    public static final int DEFAULT_END_COLOR = Color.parseColor("#26F5E6");

    private int mStartColor;
    private int mEndColor;
    private float mTextSize;
    private String mTextString;
    private RectF mRectF;
    private Rect mBounds = new Rect();

    private Paint mPaint;



	public GradientColorView(Context context) {
		this(context, null);
	}

	public GradientColorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GradientColorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorView);
		// Attributes are read by index within the GradientColorView styleable: index 1 is the
		// start colour, 0 the end colour, 2 the text and 3 the text size, which defaults to 14
		// pixels.
		mStartColor = typedArray.getColor(1, DEFAULT_START_COLOR);
		mEndColor = typedArray.getColor(0, DEFAULT_END_COLOR);
        mTextString = typedArray.getString(2);
        mTextSize = typedArray.getDimension(3, 14f);
        typedArray.recycle();
        initPaint();
	}

    /**
     * initPaint replaces mPaint with a new Paint, which would drop the gradient set in
     * onSizeChanged. The shader is therefore saved first and put back afterwards, so new text
     * keeps the gradient without waiting for a resize.
     */
    public void setText(String textString) {
        mTextString = textString;
        Shader shader = mPaint.getShader();
        initPaint();
        mPaint.setShader(shader);
        invalidate();
    }

    private void initPaint() {
        // A fresh Paint is created on every call, so nothing from an earlier text setup remains.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // Typeface, size, alignment and bounds are set only when there is text.
        if (!TextUtils.isEmpty(mTextString)) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
            mPaint.setTypeface(typeface);
            mPaint.setTextSize(mTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // mBounds is measured here, and onDraw uses its height as the text baseline.
            mPaint.getTextBounds(mTextString, 0, mTextString.length(), mBounds);
        }
    }

    @Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
        // Covers the whole view and is used as the fill area when there is no text, and for its
        // horizontal centre otherwise.
        mRectF = new RectF(0, 0, w, h);
		// The gradient runs from the top edge (start colour) to the bottom edge (end colour).
		// MIRROR only matters outside that range, which the view does not draw.
		mPaint.setShader(new LinearGradient(0,0,0, mRectF.bottom, mStartColor, mEndColor, Shader.TileMode.MIRROR));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        if (TextUtils.isEmpty(mTextString)) {
            canvas.drawRect(mRectF, mPaint);
        } else {
            // Centre alignment puts the text midpoint at the view's centre x, and a baseline at
            // the measured text height keeps the glyph tops near the top edge.
            canvas.drawText(mTextString, mRectF.centerX(), mBounds.height(), mPaint);
        }
	}
}
