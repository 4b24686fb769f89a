/*
 * Draws a smoothed line chart of integer values, with index 0 at the right and each later value
 * one step further left, and animates horizontal scrolling between indices. setData stores the
 * values and resets scrolling. onDraw rebuilds the paths on every frame through setupLine2, so
 * changes to mOffsetX and mMoveWidth show on the next invalidate. moveAnimToIndex queues target
 * indices under mAnimLock; the animator built in initAnim grows mMoveWidth toward the target, then
 * folds it into mOffsetX and restarts for the newest queued index. Drawing uses an origin moved to
 * the bottom edge, so point heights are negative y values.
 */
package com.bravalin.insaitjoy.modules.history.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bravalin.insaitjoyteam.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyLineChartView extends View {

    protected String TAG = "MyLineChartView";

    // 绘画相关
    private int mWidth;
    private int mHeight;
    /**
     * Only this fraction of the measured height holds the value range, which leaves the top
     * quarter free for the labels drawn above the points.
     */
    private float mHeightPercent = 0.75f;
    /**
     * Set to 5% of the width in onSizeChanged; it is inset on both sides for point spacing and on
     * the right for the first point and the clip edge.
     */
    private int mPadding;

    /**
     * Recomputed in setupLine2 so that SHOW_POINT_COUNT points span the width minus both paddings.
     */
    private int mStepSpaceDp; // 相邻两个点的间距
    private Paint mLinePaint;
    private float mLineWidthDP;
    private int mLineColor = Color.parseColor("#286DD4");
    private Paint mPointPaint;
    private int mPointColor = Color.parseColor("#ffce00");
    private float mPointWidthDP;



    private float mPointTextSizeSP;

    private boolean isCubePoint = false;//折线点是否画曲线

    private boolean isPlayAnim = false;//是否开启动画

    protected LinearGradient mShaderLine;
    protected int[] mBgGradientColors = new int[]{0xFF6167F0, 0x336167F0};


    // 数据

    private List<Data> mDataList = new ArrayList<>();
    /**
     * Points across the padded width; also the minimum data size for moveAnimToIndex.
     */
    protected int SHOW_POINT_COUNT = 5;
    protected int mStartIndex;


    /**
     * Parallel to mDataList: entry i stays null when point i was skipped beyond either edge, and
     * drawing skips those entries.
     */
    private Point[] linePoints;//折线所有点的坐标

    private Path linePath;//折线path


    private Path linePath2;//折线path

    /**
     * Pixel shift built up by finished animations; onAnimationEnd never lets it go below 0.
     */
    protected float mOffsetX;

    private int maxValue; // 最大值
    private int minValue; // 最小值

    private Paint mTextPointPaint;
    private int pointTextColor = Color.parseColor("#ffce00");

    private ValueAnimator mValueAnimator;//平移动画

    private boolean isAnimating = false;//动画是否正在执行
    protected Object mAnimLock = new Object();
    /**
     * Queue of requested target indices; the head is the target of the running animation.
     */
    protected List<Integer> mAnimIndexList = new ArrayList<>();

    protected int mMoveToIndex;
    /**
     * Shift of the animation in progress, added on top of mOffsetX in setupLine2.
     */
    protected float mMoveWidth;


    public MyLineChartView(Context context) {
        this(context, null);
    }

    public MyLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mPadding = (int) (w * 0.05);

        // The gradient runs vertically from the draw height to y = 0 and mirrors outside that
        // range; it is rebuilt here because the draw height depends on the view size.
        mShaderLine = new LinearGradient(0, getViewDrawHeight(), 0, 0, mBgGradientColors, null, Shader.TileMode.MIRROR);

        invalidate();
    }


    private void setupView() {
        // line
        mLineWidthDP = dip2px(2);
        mPointWidthDP = dip2px(4);
        mPointTextSizeSP = dip2px(16);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLinePaint.setColor(mLineColor);
        mLinePaint.setStrokeWidth(mLineWidthDP);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(mPointColor);
        mPointPaint.setStrokeWidth(mPointWidthDP);


        mTextPointPaint = new Paint();
        mTextPointPaint.setAntiAlias(true);
        mTextPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPointPaint.setTextAlign(Paint.Align.CENTER);
        mTextPointPaint.setColor(pointTextColor);
        mTextPointPaint.setTextSize(mPointTextSizeSP);

        linePath = new Path();
        linePath2 = new Path();
        initAnim();


    }


    @Override
    protected void onDraw(Canvas canvas) {

        // First pass: clip off the right padding so points scrolled past the first position are
        // hidden, then move the origin to the bottom edge.
        canvas.save();
        canvas.clipRect(0, 0, mWidth - mPadding, mHeight);
        canvas.translate(0, mHeight);
        // Paths are rebuilt on every draw, which is how the animator's mMoveWidth becomes visible.
        setupLine2();
        drawLine(canvas);
        drawLinePoints(canvas);
        canvas.restore();

        canvas.save();
        // Labels are drawn in a second pass clipped to the full view, so a label near the right
        // edge is not cut by the padding clip.
        canvas.clipRect(0, 0, mWidth, mHeight);
        canvas.translate(0, mHeight);
        drawLinePointsText(canvas);
        canvas.restore();

    }


    // 画折线
    private void drawLine(Canvas canvas) {
        // Shader, style and colour are reset on each call because the same paint fills the area
        // and then strokes the curve.
        mLinePaint.setShader(mShaderLine);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(mLineColor);

        //线条下方渐变色
        canvas.drawPath(linePath, mLinePaint);

        //曲线
        mLinePaint.setShader(null);
        mLinePaint.setColor(mPointColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath2, mLinePaint);

    }


    /**
     * 画原点
     */
    private void drawLinePoints(Canvas canvas) {

        if (linePoints == null) return;
        for (int i = 0, size = linePoints.length; i < size; i++) {

            Point p = linePoints[i];
            if (p == null) continue;
            mPointPaint.setStrokeWidth(mPointWidthDP);
            mPointPaint.setColor(mPointColor);
            // Circle centres use the point x directly, which already includes the half-width
            // shift from setupLine2.
            canvas.drawCircle(p.x, p.y, mPointWidthDP, mPointPaint);

            // 中心颜色
            mPointPaint.setColor(mLineColor);
            mPointPaint.setStrokeWidth(mPointWidthDP / 2);
            canvas.drawCircle(p.x, p.y, mPointWidthDP / 2, mPointPaint);

        }

    }


    private void drawLinePointsText(Canvas canvas) {

        if (linePoints == null) return;

        // LEFT overrides the CENTER set in setupView; the text is centred by hand by subtracting
        // half its measured width.
        mTextPointPaint.setTextAlign(Paint.Align.LEFT);


        for (int i = 0, size = linePoints.length; i < size; i++) {

            Point p = linePoints[i];
            if (p == null) continue;

            // The label index matches the point index because linePoints is parallel to mDataList.
            String valueStr = String.valueOf(mDataList.get(i).getValue());
            float re = p.y - (mPointTextSizeSP / 2);

            canvas.drawText(valueStr, p.x - (mTextPointPaint.measureText(valueStr) / 2), re, mTextPointPaint);
        }


    }

    /**
     * Maps value linearly from [minValue, maxValue] to [0, draw height]. With min 1, max 100 and a
     * draw height of 300, value 50 gives 49 / 99 * 300 ≈ 148.5, truncated to 148. The outer abs
     * turns values below minValue into positive heights, and values above maxValue go higher than
     * the draw height.
     */
    private int getValueHeight(int value) {
        return (int) (Math.abs(((value - minValue) * 100f) / (Math.abs((maxValue - minValue) * 100f))) * getViewDrawHeight());
    }


    private float getViewDrawHeight() {
        return (getMeasuredHeight() * mHeightPercent);
    }

    /**
     * 画折线  利用贝塞尔曲线
     */
    private void setupLine2() {

        // With no data, the previous paths and linePoints are left as they are.
        if (mDataList.isEmpty()) return;

        linePath.reset();
        linePath2.reset();

        linePoints = new Point[mDataList.size()];
        // Example: a width of 1000 gives a padding of 50, so the step is (1000 - 100) / 4 = 225
        // pixels.
        mStepSpaceDp = (mWidth - mPadding * 2) / (SHOW_POINT_COUNT - 1);
        // With no scrolling and an 8-pixel point width: 1000 + 0 + 0 - 50 - 4 = 946.
        float px = mWidth + mOffsetX + mMoveWidth - mPadding - mPointWidthDP / 2;
        // The loop below skips leading points that would lie more than two steps past the right
        // edge and counts them here. With mOffsetX 900 and the numbers above, xTemp goes 1846,
        // then 1621, then 1396, which is under the limit of 1450, so drawing starts at index 2.
        int offsetIndex = 0;
        int xTemp = (int) px;

        /***当数据量不足点数时的校正******start***以点的中间为0点****/
        if (mDataList.size() < SHOW_POINT_COUNT) {
            // Fewer points are centred and scrolling is ignored, shifting left by ((5 - n) * step)
            // >> 1, since * binds before >>. For 3 points and step 225 the shift is 225, giving
            // 1000 - 50 - 225 - 4 = 721.
            px = mWidth - mPadding - ((SHOW_POINT_COUNT - mDataList.size()) * mStepSpaceDp >> 1) - mPointWidthDP / 2;
            xTemp = (int) px;
        }


        /*******end**********/


        while (xTemp > mWidth + mStepSpaceDp * 2) {
            offsetIndex++;
            xTemp -= mStepSpaceDp;

        }

        int firstX = xTemp;

        Point firstPoint = new Point();
        firstPoint.set(xTemp, -getValueHeight(mDataList.get(offsetIndex).getValue()));

        linePoints[offsetIndex] = firstPoint;
        linePath.moveTo(firstPoint.x, firstPoint.y);
        linePath2.moveTo(firstPoint.x, firstPoint.y);
        // A single point gets only a moveTo, so neither path draws; only its circle and label
        // show.
        if (mDataList.size() == 1) {
            //点的数量为1不绘制后续点
            return;
        }
        Point temp = firstPoint;
        for (int i = offsetIndex + 1; i < mDataList.size(); i++) {

            Data tempData = mDataList.get(i);

            Point endPoint = new Point();
            xTemp -= mStepSpaceDp;
            endPoint.set(xTemp, -getValueHeight(tempData.getValue()));

            // Both control points sit halfway to the next point, at the start height and the end
            // height, so the curve leaves and enters each point horizontally.
            int controluX = temp.x - mStepSpaceDp / 2;

            Point control1 = new Point();
            control1.set(controluX, temp.y);

            Point control2 = new Point();
            control2.set(controluX, endPoint.y);

            linePath.cubicTo(control1.x, control1.y, control2.x, control2.y, endPoint.x, endPoint.y);
            linePath2.cubicTo(control1.x, control1.y, control2.x, control2.y, endPoint.x, endPoint.y);

            linePoints[i] = endPoint;
            // Stop after the first point more than a step past the left edge; later entries stay
            // null.
            if (xTemp < -mStepSpaceDp) {
                break;
            }

            Logger.e(TAG, "PX" + endPoint.x + " py=" + endPoint.y);
            temp = endPoint;
        }
        //曲线path闭合
        linePath.lineTo(xTemp, 0);
        // These two lineTo calls drop to the baseline y = 0 and run back under the first point,
        // closing the area that drawLine fills with the gradient.
        linePath.lineTo(firstX, 0);

    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds instead of floors: 2 dp at density 2.75 gives 5.5 + 0.5 = 6.
        return (int) (dpValue * scale + 0.5f);
    }

    private int sp2px(float pspValue) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (pspValue * scale + 0.5f);
    }

    private void refreshLayout() {
        requestLayout();
        postInvalidate();
    }


    /**
     * A null list throws and an empty one is ignored, keeping the current data; otherwise the
     * values are copied into mDataList and scrolling restarts.
     */
    public void setData(List<Data> dataList) {
        if (dataList == null) throw new RuntimeException("dataList cannot is null!");
        if (dataList.isEmpty()) return;

        mDataList.clear();
        mDataList.addAll(dataList);

        //数据的最大值与最小值
        maxValue = 100;
        // The range is fixed at 1 to 100 rather than taken from the data.
        minValue = 1;

        // 默认加载方式，从屏幕最右侧开始绘制


        if (mValueAnimator != null) {
            // Only the head is kept before cancelling. Cancelling a started animator reports
            // onAnimationEnd, whose handler takes this reentrant lock on the same thread, removes
            // the head, finds the queue empty and clears both flags.
            synchronized (mAnimLock) {
                if (mAnimIndexList.size() > 1) {
                    mAnimIndexList.subList(1, mAnimIndexList.size()).clear();
                }
                mValueAnimator.cancel();
            }
        }
        mOffsetX = 0;
        mStartIndex = 0;
        mMoveWidth = 0;
        refreshLayout();


    }


    /**
     * 动画方式移动到某一个index
     *
     * @param index
     */
    public void moveAnimToIndex(int index) {


        // A full window is required, and the target is clamped so the last window still shows five
        // points: with 12 points the highest index is 7.
        if (mDataList.size() < SHOW_POINT_COUNT) {
            return;
        }
        if (index > mDataList.size() - SHOW_POINT_COUNT) {
            index = mDataList.size() - SHOW_POINT_COUNT;
        }
        synchronized (mAnimLock) {
            // Every request is queued; while an animation runs, this only grows the queue.
            mAnimIndexList.add(index);
            if (isPlayAnim) {
                return;
            }
            isPlayAnim = true;
            if (isAnimating) {
                return;
            }
            isAnimating = true;
            if (mValueAnimator == null) {
                initAnim();
            }
            mValueAnimator.start();
        }


    }

    private void initAnim() {
        // Runs 0 to 1 over 500 ms after a 500 ms start delay, which also applies to each chained
        // restart.
        mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                // From index 0 to 3 with step 225, this reaches 3 * 225 = 675 pixels, moving
                // points right so that higher indices come in from the left.
                mMoveWidth = (mMoveToIndex - mStartIndex) * mStepSpaceDp * (float) animation.getAnimatedValue();
                invalidate();
            }
        });


        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                synchronized (mAnimLock) {
                    mMoveToIndex = mAnimIndexList.get(0);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mAnimLock) {
                    mAnimIndexList.remove(0);
                    Logger.d(TAG, " mMoveWidth=" + mMoveWidth + " mOffsetX=" + mOffsetX);
                    // Commits the finished shift; the floor at 0 keeps the chart from scrolling
                    // past its starting position.
                    mOffsetX += mMoveWidth;
                    if (mOffsetX < 0) {
                        mOffsetX = 0;
                    }
                    mStartIndex = mMoveToIndex;
                    mMoveWidth = 0;

                    // Intermediate requests are discarded: only the newest index is kept and
                    // animated to next, with both flags left set.
                    if (mAnimIndexList.size() > 0) {
                        int index = mAnimIndexList.get(mAnimIndexList.size() - 1);
                        mAnimIndexList.clear();
                        mAnimIndexList.add(index);
                        mValueAnimator.start();
                    } else {
                        isAnimating = false;
                        isPlayAnim = false;
                    }

                    Logger.d(TAG, " mMoveWidth=" + mMoveWidth + " mOffsetX=" + mOffsetX);


                }


            }
        });
        mValueAnimator.setStartDelay(500);
    }

    /**
     * Holds one integer data point, which is plotted and also printed as its label.
     */
    public static class Data {
        int value;

        public Data(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

}
