/*
 * Draws a filled band along the bottom of the view's oval, in a fixed colour, with an optional
 * short caption centred over it. onMeasure stores the size in mWidth and mHeight, and onDraw reads
 * both. setTitleValue stores the caption and requests a redraw, so the caption can be set before
 * or after layout.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.utils.ScreenUtil;

public class AvatarBgSectorView extends View {
    //画笔
    private Paint mPaint = new Paint();
    private Paint mTextPaint;
    protected int oneDipPx;
    protected int mWidth;
    protected int mHeight;

    protected String mTitleValue;

    public AvatarBgSectorView(Context context) {
        this(context, null);
    }

    public AvatarBgSectorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public AvatarBgSectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        // 使画笔不显示边界
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#ffa21f"));
        // This value is kept in whole pixels, so the text size and caption offset below are
        // multiples of this rounded value, not exact dp.
        oneDipPx = ScreenUtil.dip2px(getContext(),1);
        new TextView(context);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStrokeWidth(mWidth);

        RectF rectF = new RectF(0, 0, mWidth, mHeight);

        // Android angles run clockwise from three o'clock, so starting at 25° and sweeping 130°
        // ends at 155°, which is the lower part of the oval. With useCenter false and a fill
        // style, the region between the arc and its chord is painted.
        canvas.drawArc(rectF, 25, 130, false, mPaint);
        if (!TextUtils.isEmpty(mTitleValue)) {
            mTextPaint.setTextSize(9 * oneDipPx);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // With oneDipPx of 3, the text is 27 px and its baseline sits 12 px above the bottom
            // edge, centred on mWidth / 2.
            canvas.drawText(mTitleValue, mWidth/2, mHeight - 4*oneDipPx, mTextPaint);
        }
    }

    public void setTitleValue(String titleValue) {
        mTitleValue = titleValue;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A wrap_content width inside a 300 px parent arrives as AT_MOST 300 and takes all 300.
        // Only an unconstrained width falls back to the screen width.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = ScreenUtil.getCurrentScreenWidth(getContext());
        }
        // Height falls back to 20 dp unless it is exact. The measured size below uses mWidth and
        // mHeight, so layout matches drawing.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = ScreenUtil.dip2px(getContext(), 20);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
