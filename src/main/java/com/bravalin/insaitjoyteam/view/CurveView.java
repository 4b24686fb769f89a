/*
 * Draws a quadratic Bezier arch, horizontal or vertical, as a gradient-filled area with a gradient
 * outline and a straight base line, and can reveal it with a sweep animation. The setters store
 * options that take effect only at the next layout. onMeasure fixes mWidth and mHeight, then
 * onLayout calls init to rebuild points and shaders from them. onLayout then starts a background
 * thread that moves the clip edge one dp every 5 ms, and onDraw cuts out the strip not yet
 * revealed before calling drawCurveLine.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bravalin.insaitjoyteam.utils.ScreenUtil;

public class CurveView extends View {
    private Paint mPaint;
    protected int mHeight;
    protected int mWidth;
    protected boolean isVertical;
    protected int mStartPx;
    protected int mStartPy;
    protected int mShowWidth;
    protected int mShowHeigth;
    protected int mDegrees;
    protected int mClipRectLeft;
    protected int mClipRectRight;
    protected boolean isAssistPointLeft;
    protected boolean isAssistPointBelow;
    protected Path mPath;
    protected int mOneRealPx;// 1dp 对应的像素
    protected boolean isHideAnim;//是否隐藏动画
    /**
     * Each layout increments this counter. A reveal thread exits once it sees a newer value, so
     * only the latest thread moves the clip edge.
     */
    private volatile int mAnimGeneration;

    protected LinearGradient shaderLineBg;
    protected LinearGradient shaderLine;

    protected boolean isFillBg = true;//是否填充背景颜色

    protected int[] mBgGradientColors = new int[]{0xdd57c6c3, 0x0057c6c3};
    protected int[] mLineGradientColors = new int[]{0xff0049f0, 0x0057c6c3};

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These params apply when the view is added to a parent without params of its own.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * set showwidth degrees
     *
     * @param showWidth
     * @param degrees
     */
    public void setInitData(int showWidth, int degrees) {
        // Only the horizontal layout reads showWidth. The vertical layout derives its width from
        // the height and angle.
        mShowWidth = showWidth;
        mDegrees = degrees;
    }


    /**
     * 设置是否填充, 默认填充
     * set is fill backgroudcolor
     * @param isFill
     */
    public void setFillBg(boolean isFill) {
        this.isFillBg = isFill;
    }

    /**
     * 设置辅助点在下方
     * |  \  |
     * |  /  |
     * set assist point at below
     *
     * @param isAssistPointBelow
     */
    public void setAssistPointBelow(boolean isAssistPointBelow) {
        this.isAssistPointBelow = isAssistPointBelow;
    }

    /**
     * 设置竖向
     *  __
     * | /
     * |/
     * *
     * set down at vertical
     *
     * @param isVertical
     */
    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    /**
     * 设置辅助点左边,竖向有用
     *  __
     * | /
     * |/
     * *
     * set assist point at left, vertical avised
     *
     * @param isLeft
     */
    public void setAssistPointLeft(boolean isLeft) {
        this.isAssistPointLeft = isLeft;
    }

    protected void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPath = new Path();

        if (isVertical) {
            // The arch spans 85% of the height and reaches tan(degrees) times half that sideways,
            // e.g. height 400 at 30 degrees gives 340 and 98. If that exceeds half the width, the
            // reach drops to 45% of the width and the height is recomputed, e.g. width 150 gives
            // 67 and 232.
            mShowHeigth = (int) (mHeight * 0.85);
            int centerHeight = mShowHeigth / 2;
            double doubleDegrees = Math.toRadians(mDegrees);
            mShowWidth = (int) (Math.tan(doubleDegrees) * centerHeight);
            if (mShowWidth > mWidth / 2) {
                mShowWidth = (int) (mWidth * 0.45);
                mShowHeigth = (int) (mShowWidth / Math.tan(doubleDegrees)) * 2;
            }
            mStartPx = mWidth / 2;
            // Start sits at the bottom of the vertically centered span, with the end point
            // straight above it.
            mStartPy = (mHeight - mShowHeigth) / 2 + mShowHeigth;
            startPoint = new Point(mStartPx, mStartPy);
            endPoint = new Point(mStartPx, mStartPy - mShowHeigth);

            if (isAssistPointLeft) {
                // The control point is a full mShowWidth to the side, so the curve bulges half
                // that far. Placing it at 60% of the span puts the widest point 55% of the way up.
                assistPoint = new Point(mStartPx - mShowWidth, (int) (mStartPy - mShowHeigth * 0.6));
                shaderLineBg = new LinearGradient(mStartPx, mStartPy, mStartPx - mShowWidth, mStartPy - mShowHeigth, mBgGradientColors, null, Shader.TileMode.MIRROR);
            } else {
                assistPoint = new Point(mStartPx + mShowWidth, (int) (mStartPy - mShowHeigth * 0.6));
                shaderLineBg = new LinearGradient(mStartPx, mStartPy, mStartPx + mShowWidth, mStartPy - mShowHeigth, mBgGradientColors, null, Shader.TileMode.MIRROR);
            }
            shaderLine = new LinearGradient(mStartPx, mStartPy, mStartPx, mStartPy - mShowHeigth, mLineGradientColors, null, Shader.TileMode.CLAMP);
        } else {
            // The height is tan(degrees) times half mShowWidth, e.g. 600 px at 30 degrees gives
            // 173. If that exceeds the view height, it becomes 90% of that height and the width is
            // recomputed, e.g. height 150 gives 135 and 466.
            int centerWidth = mShowWidth / 2;
            double doubleDegrees = Math.toRadians(mDegrees);
            mShowHeigth = (int) (Math.tan(doubleDegrees) * centerWidth);
            if (mShowHeigth > mHeight) {
                mShowHeigth = (int) (mHeight * 0.9);
                mShowWidth = (int) (mShowHeigth / Math.tan(doubleDegrees)) * 2;
            }
            mStartPx = (mWidth - mShowWidth) / 2;
            if (isAssistPointBelow) {
                mStartPy = (mHeight - mShowHeigth) / 2;
                startPoint = new Point(mStartPx, mStartPy);
                endPoint = new Point(mStartPx + mShowWidth, mStartPy);
                // The control point lies twice the arch height from the base line, so the curve's
                // peak, halfway to it, is exactly mShowHeigth away. Below puts the arch under the
                // line.
                assistPoint = new Point((int) (mStartPx + mShowWidth * 0.6), mStartPy + mShowHeigth * 2);
            } else {
                mStartPy = (mHeight - mShowHeigth) / 2 + mShowHeigth;
                startPoint = new Point(mStartPx, mStartPy);
                endPoint = new Point(mStartPx + mShowWidth, mStartPy);
                assistPoint = new Point((int) (mStartPx + mShowWidth * 0.6), mStartPy - mShowHeigth * 2);
            }
            shaderLine = new LinearGradient(mStartPx, mStartPy - mShowHeigth, mStartPx + mShowWidth, mStartPy, mLineGradientColors, null, Shader.TileMode.CLAMP);
            // The fill gradient runs vertically across the arch height only, with the same colors
            // at every x.
            shaderLineBg = new LinearGradient(0, mStartPy - mShowHeigth, 0, mStartPy, mBgGradientColors, null, Shader.TileMode.MIRROR);
        }
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // Sets both line widths and the reveal step per tick.
        mOneRealPx = ScreenUtil.dip2px(getContext(), 1);
    }

    /**
     * reset bgcolor
     *
     * @param mBgGradientColors
     * @param mLineGradientColors
     */
    public void resetBgColor(int[] mBgGradientColors, int[] mLineGradientColors) {
        // New colors show only after the next layout rebuilds the shaders in init.
        this.mBgGradientColors = mBgGradientColors;
        this.mLineGradientColors = mLineGradientColors;
    }

    /**
     * 设置是否隐藏动画
     *
     * @param isHideAnim
     */
    public void isHideAnim(boolean isHideAnim) {
        this.isHideAnim = isHideAnim;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is rebuilt on every layout pass, so size and option changes take effect here.
        init();
        mClipRectRight = mStartPx + mShowWidth;
        if (!isHideAnim) {
            // The reveal starts with the whole curve width hidden and shrinks the hidden strip
            // from the left. E.g. 466 px at 3 px per dp takes about 156 steps of 5 ms, at least
            // 0.8 s.
            mClipRectLeft = mStartPx;
            final int generation = ++mAnimGeneration;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (generation != mAnimGeneration) {
                            break;
                        }
                        mClipRectLeft += mOneRealPx;
                        // postInvalidate is used because this loop runs off the UI thread.
                        postInvalidate();
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (mClipRectLeft > mClipRectRight) {
                            break;
                        }
                    }
                }
            }).start();
        } else {
            mClipRectLeft = mClipRectRight;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isHideAnim) {
            // DIFFERENCE removes the strip between the edges from the drawable area, so everything
            // left of the moving edge is visible. Once left passes right, the strip is empty.
            canvas.clipRect(mClipRectLeft, 0, mClipRectRight, mHeight, Region.Op.DIFFERENCE);
        }
        drawCurveLine(canvas);
    }

    private Point startPoint;
    private Point endPoint;
    private Point assistPoint;

    /**
     * 绘制曲线
     *
     * @param canvas
     */
    private void drawCurveLine(Canvas canvas) {
        //绘制填充
        if (isFillBg) {
            mPaint.setStrokeWidth(mOneRealPx);
            // Before Lollipop, the fill sets a translucent white and doesn't assign the background
            // gradient.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mPaint.setColor(0xffffffff);
                mPaint.setShader(shaderLineBg);
                mPaint.setStyle(Paint.Style.FILL);
            } else {
                mPaint.setColor(0xaaffffff);
                mPaint.setStyle(Paint.Style.FILL);
            }
            mPath.reset();
            mPath.moveTo(startPoint.x, startPoint.y);
            mPath.quadTo(assistPoint.x, assistPoint.y, endPoint.x, endPoint.y);
            // FILL on this open path closes it along the chord, filling the region between the
            // curve and the base line.
            canvas.drawPath(mPath, mPaint);
        }
        //绘制填充边框
        mPaint.setShader(shaderLine);
        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(2 * mOneRealPx);
        mPaint.setStyle(Paint.Style.STROKE);
        mPath.reset();
        // The outline is offset 3 px below the filled edge.
        mPath.moveTo(startPoint.x, startPoint.y + 3);
        mPath.quadTo(assistPoint.x, assistPoint.y + 3, endPoint.x, endPoint.y + 3);
        canvas.drawPath(mPath, mPaint);//绘制边框
        // The straight line reaches 20 dp beyond the start point and runs to the far end; in the
        // horizontal case it sits 1 dp below the base.
        if (isVertical) {
            //绘制竖向 箭头端短线
            canvas.drawLine(mStartPx, mStartPy + 20 * mOneRealPx, mStartPx, mStartPy - mShowHeigth, mPaint);
        } else {
            //绘制横向 箭头端短线
            canvas.drawLine(mStartPx - 20 * mOneRealPx, mStartPy + mOneRealPx, mStartPx + mShowWidth, mStartPy + mOneRealPx, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width falls back to the screen width. An AT_MOST height, as for
        // wrap_content, falls back to 100 dp rather than the offered size.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = ScreenUtil.getCurrentScreenWidth(getContext());
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = ScreenUtil.dip2px(getContext(), 100);
        } else {
            mHeight = heightSize;
        }
        // The fallbacks feed both the curve geometry and the measured size.
        setMeasuredDimension(mWidth, mHeight);
    }


}
