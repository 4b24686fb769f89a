/*
 * Draws hexagon outlines that grow out from the centre and fade, like a ripple. Each ring is an
 * entry in two parallel lists of alpha and radius, which stay the same length, and onDraw both
 * paints them and advances them. While waving, each frame grows the rings by mOneRealPx, adds a
 * ring once the newest one has moved far enough and drops a spent ring from the front. It then
 * sleeps about 10 ms and invalidates for the next frame. start seeds one ring and starts the loop,
 * and stop leaves the rings frozen where they are.
 */
package com.bravalin.insaitjoyteam.ble.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    /**
     * 边框颜色
     */
    private int mBorderColor = getResources().getColor(R.color.theme_green);

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 初始半径
     */
    private float mCenterRadius = 80f;

    /**
     * 两波之间的间距
     */
    private float mPaddingWidth = 40f;

    /**
     * 波最大值,默认400
     */
    private Integer mMaxRadius = 400;

    /**
     * Index i in both lists describes the same ring. Rings are appended, so index 0 is the oldest.
     */
    private List<Integer> mAlphas = new ArrayList<>();
    private List<Integer> mRadius = new ArrayList<>();

    protected int mEdges = 6;
    private float mAngle = (float) (Math.PI * 2 / mEdges);
    protected float mOffsetAngle;
    protected Path mPath;

    protected int mBorderWidth;
    protected int mOneRealPx;

    protected int mMinAlpha = 30;

    protected float mPointPosX;
    protected float mPointPosY;

    private int mHeight;
    private int mWidth;

    /**
     * 是否为水波状态
     */
    private boolean mIsWave;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs before the attributes are read, so its seed ring uses the default radius of
        // 80. start clears that ring and seeds again.
        init();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        mBorderColor = typedArray.getColor(0, mBorderColor);
        mPaddingWidth = typedArray.getDimension(1, mPaddingWidth);
        mCenterRadius = typedArray.getDimension(2, mCenterRadius);
        typedArray.recycle();
    }

    /**
     * 初始化要用到的信息
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mAlphas.add(255);
        mRadius.add((int) mCenterRadius);

        mPath = new Path();

        // For six edges this is -150 degrees, so vertex 1 lands at -90 degrees. That is straight
        // up in screen coordinates, which puts a point of the hexagon at the top.
        mOffsetAngle = -mAngle * (mEdges - 1) / 2;

        mBorderWidth = ScreenUtil.dip2px(getContext(),2);
        mOneRealPx = ScreenUtil.dip2px(getContext(),1);

        // Set to 380 times mOneRealPx until onWindowFocusChanged reads the real size.
        mWidth = 380 * mOneRealPx;
        mHeight = 380 * mOneRealPx;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Rings are limited to half of the shorter side, so they fade out before they reach the
        // edge.
        mMaxRadius = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;
        mWidth = getWidth();
        mHeight = getHeight();
        invalidate();
    }

    @Override
    public void invalidate() {
        // Frames are requested only while the window has focus, which also pauses the redraw loop
        // that onDraw drives.
        if (hasWindowFocus()) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mIsWave) {
            canvas.translate(mWidth / 2, mHeight / 2);
            mPaint.setColor(mBorderColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);

            for (int i = 0; i < mAlphas.size(); i++) {
                Integer alpha = mAlphas.get(i);
                mPaint.setAlpha(alpha);
                Integer itemRadius = mRadius.get(i);
                mPath.reset();
                for (int j = 1; j <= mEdges; j++) {
                    mPointPosX = (float) (Math.cos(mAngle * j + mOffsetAngle) * itemRadius);
                    mPointPosY = (float) (Math.sin(mAngle * j + mOffsetAngle) * itemRadius);
                    if (j == 1) {
                        mPath.moveTo(mPointPosX, mPointPosY);
                    } else {
                        mPath.lineTo(mPointPosX, mPointPosY);
                    }
                }
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                //绘制越靠后的透明度越低
                if (alpha > 0) {
                    // Alpha falls as the radius grows. With mMaxRadius at 200, a ring of radius 80
                    // gets 0.5 × (1 − 81/200) × 255, which truncates to 75. Once the radius is
                    // within 1 px of the maximum the alpha reaches zero or below, and the ring
                    // stops growing.
                    Integer newAlpha = (int) (0.5f * (1.0f - (1.0f + itemRadius) / mMaxRadius) * 255);
                    mAlphas.set(i, newAlpha);
                    Integer newRadius = itemRadius + mOneRealPx;
                    mRadius.set(i, newRadius);
                } else if (i == 0 && mRadius.size() > 1 && mRadius.get(i + 1) + mCenterRadius >= mMaxRadius) {
                    mRadius.remove(i);
                    mAlphas.remove(i);
                }
            }
            //最新的波扩散超过间距时绘制新的扩散圆
            if (mRadius.size() > 0 && mRadius.get(mRadius.size() - 1) >= mCenterRadius +  mPaddingWidth) {
                addWave();
            }
            //刷新频率10毫秒1次
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            invalidate();

        } else {  //此处用于在停止的状态时，圆环依然镶嵌在满屏面上(不然消失了)
            // Draws the same way as the waving branch but does not update or invalidate, so
            // stopped rings stay visible at their last size and alpha.
            canvas.translate(mWidth / 2, mHeight / 2);
            mPaint.setColor(mBorderColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);

            for (int i = 0; i < mAlphas.size(); i++) {
                Integer alpha = mAlphas.get(i);
                mPaint.setAlpha(alpha);
                Integer itemRadius = mRadius.get(i);
                mPath.reset();
                for (int j = 1; j <= mEdges; j++) {
                    mPointPosX = (float) (Math.cos(mAngle * j + mOffsetAngle) * itemRadius);
                    mPointPosY = (float) (Math.sin(mAngle * j + mOffsetAngle) * itemRadius);
                    if (j == 1) {
                        mPath.moveTo(mPointPosX, mPointPosY);
                    } else {
                        mPath.lineTo(mPointPosX, mPointPosY);
                    }
                }
                mPath.close();
                canvas.drawPath(mPath, mPaint);
            }
        }

    }

    /**
     * 开始水波
     */
    public void start() {
        // Clearing and seeding again restarts from one ring at the current centre radius, so a
        // setCenterRadius call takes effect here.
        mIsWave = true;
        mAlphas.clear();
        mRadius.clear();
        addWave();
        invalidate();
    }

    /**
     * 结束水波
     */
    public void stop() {
        // Only the flag changes. The next onDraw takes the static branch, and the redraw loop
        // ends.
        mIsWave = false;
    }


    public boolean isWave() {
        return mIsWave;
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
    }

    public void setPaddingWidth(int paddingWidth) {
        this.mPaddingWidth = paddingWidth;
    }

    public void setMaxRadius(int maxRadius) {
        this.mMaxRadius = maxRadius;
    }

    public void setCenterRadius(int centerRadius) {
        this.mCenterRadius = centerRadius;
    }

    /**
     * 添加一个扩散的圆
     */
    public void addWave() {
        mAlphas.add(255);
        mRadius.add((int) mCenterRadius);
    }
}
