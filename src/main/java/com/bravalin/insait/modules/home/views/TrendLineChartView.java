/*
 * A custom Android view that draws a smoothed line chart, with the first data item at the right
 * edge and later items stepping leftward. setData copies the list and requests layout and a
 * redraw. Each onDraw then calls setupLine2 to rebuild the point array and both paths from the
 * current width and data. After that it draws dashed grid rows with optional labels, a
 * gradient-filled area, the curve stroke, the point markers, and value labels for points equal to
 * the list maximum. moveAnimToIndex queues target indices under mAnimLock; a single ValueAnimator
 * works through them and updates the scroll fields mMoveWidth, mOffsetX and mStartIndex.
 * onSizeChanged supplies the width, height and gradient shader that drawing depends on.
 */
package com.bravalin.insait.modules.home.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bravalin.insaitjoyteam.utils.DataUitls;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All y coordinates are computed as negative offsets above a baseline, because onDraw moves the
 * canvas origin down to that baseline before drawing.
 */
public class TrendLineChartView extends View {

    protected String TAG = "TrendLineChartView";
    private Paint mPathLinePaint;
    private Path linePath;//数据填充区域
    private Path linePath2;//数据线
    /**
     * Never null. setData replaces its contents in place, and mPoints is indexed in step with it.
     */
    private List<Data> mDataList = new ArrayList<>();
    private int mPadding;
    private int mWidth;
    private int mHeight;
    protected LinearGradient mShaderLine;
    private Paint mPointPaint;
    private Paint mTextPointPaint;
    /**
     * Horizontal pixel distance between neighbouring points, recomputed in setupLine2. The
     * animator also reads it to turn an index distance into pixels.
     */
    private int mStepSpaceDp;//步距
    protected int mShowCount = 5;//显示的个数

    /**
     * Fraction of the measured height that a value at mMaxValue reaches above the baseline.
     */
    protected float mHeightPercent;//高度百分比
    /**
     * Together with mMinValue this sets the vertical value range; setData fixes the range at 1 to
     * 100.
     */
    private int mMaxValue;
    private int mMinValue;
    protected int mPaddingBottom;
    private int mLineColor = Color.WHITE;
    /**
     * Fully transparent by default, so the inner circle drawn for ordinary points adds nothing
     * under normal blending, and each ordinary point shows as a solid dot of mLineColor.
     */
    private int mPointColor = 0x00000000;
    private int mPointTextColor = Color.WHITE;
    private boolean isCubePoint = false;
    private int mPointWidthDP;
    private float mLineWidthDP;
    private float mPointTextSizeSP;
    /**
     * Rebuilt on every draw; entry i holds the canvas position of mDataList item i.
     */
    private Point[] mPoints;
    /**
     * Start and end colours of the fill gradient, running from opaque white to a translucent
     * white.
     */
    protected int[] mBgGradientColors = {Color.WHITE, 0x1AFFFFFF};//背景色
    private boolean isPlayAnim = false;//是否已经开始动画
    private boolean isAnimating = false;//动画锁，同时只执行一次动画
    private ValueAnimator mValueAnimator;
    protected int mLeftLabels[];
    protected int mLeftLabelColor;
    /**
     * Largest value in the data, set in setData. Every point whose value equals it gets the
     * highlighted marker and a text label.
     */
    protected float mCurrentMaxValue;


    public TrendLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public TrendLineChartView(Context context) {
        this(context, null);
    }

    public TrendLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        // Horizontal padding is 3% of the width; for example, a 1000 px wide view gets 30 px.
        mPadding = (int) (w * 0.03);
        // The gradient runs vertically across the draw height, and MIRROR tiling reflects it
        // outside that span. It is rebuilt here because the draw height depends on the measured
        // height.
        mShaderLine = new LinearGradient(0, getViewDrawHeight(), 0, 0, mBgGradientColors, null, Shader.TileMode.MIRROR);
        invalidate();
        // Leaves 5 dp under the baseline. invalidate only schedules a draw, so this value is in
        // place before onDraw reads it.
        mPaddingBottom = mOnePxSize * 5;
    }

    private void setupView() {
        mHeightPercent = 0.7f;
        // Pixels per dp. Every size below is a multiple of it, so it must be set first.
        mOnePxSize = ScreenUtil.dip2px(getContext(), 1f);
        mLeftLabelColor = Color.WHITE;
        mLineWidthDP = mOnePxSize * 1;
        mPointWidthDP = mOnePxSize;
        mPointTextSizeSP = mOnePxSize * 16;

        mPathLinePaint = new Paint();
        mPathLinePaint.setAntiAlias(true);
        mPathLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPathLinePaint.setColor(mLineColor);
        mPathLinePaint.setStrokeWidth(mLineWidthDP);

        mPointPaint = new Paint();
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setColor(mPointColor);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setStrokeWidth(mPointWidthDP);

        mTextPointPaint = new Paint();
        mTextPointPaint.setAntiAlias(true);
        mTextPointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
        mTextPointPaint.setTypeface(typeface);

        linePath = new Path();
        linePath2 = new Path();

        initAnim();

        mBgLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgLinePaint.setAntiAlias(true);
        mBgLinePaint.setStyle(Paint.Style.STROKE);
        mBgLinePaint.setStrokeWidth(mOnePxSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing is skipped until setData has supplied at least one item.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }

        // Geometry is rebuilt every frame, so width, data or flag changes appear on the next draw
        // without extra bookkeeping.
        setupLine2();

        canvas.save();
        canvas.clipRect(0, 0, mWidth, mHeight);
        // From here on, y = 0 is the baseline and values are drawn at negative y.
        canvas.translate(0,mHeight - mPaddingBottom);
        drawLeftYLabel(canvas);
        // A single item has no segment to draw, so it gets a larger stand-alone marker and a label
        // instead.
        if(mDataList.size() == 1){
            drawOnlyOnePoints(canvas);
            canvas.restore();
            return;
        }
        drawLine(canvas);
        drawLinePoints(canvas);
        drawLinePointsText(canvas);
        canvas.restore();
    }

    protected void drawLeftYLabel(Canvas canvas) {
        if(mLeftLabels == null || mLeftLabels.length == 0){
            return;
        }
        // Labels are right-aligned 5 dp to the left of where the chart area starts.
        final int startX = mChartStartX - mOnePxSize * 5;
        Path path = new Path();
        final int spacing = mOnePxSize * 4;
        // Dashes are 4 dp on and 4 dp off.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{spacing, spacing}, 0);
        for (int i = 0; i < mLeftLabels.length; i++) {
            int valueHeight = getValueHeight(mLeftLabels[i]);
            int y = -valueHeight;

            mBgLinePaint.setTextAlign(Paint.Align.RIGHT);
            mBgLinePaint.setTextSize(mOnePxSize * 12);
            mBgLinePaint.setColor(mLeftLabelColor);
            // mBounds is filled with the text extent but is not read again in this method.
            if(isDrawLeftLabel){
                String text = String.valueOf(mLeftLabels[i]);
                mBgLinePaint.getTextBounds(text, 0, text.length(), mBounds);
                canvas.drawText(text, startX, y, mBgLinePaint);
            }

            mBgLinePaint.setPathEffect(dashPathEffect);
            mBgLinePaint.setColor(0x1AFFFFFF); // 设置线条颜色

            path.reset();
            path.moveTo(mChartStartX, y);
            path.lineTo(mChartStartX + mChartWidth, y);
            canvas.drawPath(path, mBgLinePaint);
            // The dash effect is cleared after each row, so the next row's label text is drawn
            // solid.
            mBgLinePaint.setPathEffect(null);
        }
    }

    private void drawLine(Canvas canvas) {
        // reset clears the shader as well as the other settings, so the fill and stroke passes do
        // not leak settings into each other.
        mPathLinePaint.reset();
        mPathLinePaint.setStrokeWidth(mOnePxSize);
        mPathLinePaint.setShader(mShaderLine);
        mPathLinePaint.setAntiAlias(true);
        mPathLinePaint.setStyle(Paint.Style.FILL);
        mPathLinePaint.setColor(mLineColor);
        canvas.drawPath(linePath, mPathLinePaint);

        // The second pass draws only the open curve, without the closing edges of the filled area,
        // in a plain colour.
        mPathLinePaint.reset();
        mPathLinePaint.setAntiAlias(true);
        mPathLinePaint.setStrokeWidth(mLineWidthDP);
        mPathLinePaint.setColor(mLineColor);
        mPathLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath2, mPathLinePaint);
    }

    private void drawLinePoints(Canvas canvas) {
        if (mPoints == null) {
            return;
        }
        for (int i = 0,len = mPoints.length; i < len; i++) {
            Point point = mPoints[i];
            if(point == null){
                continue;
            }
            // The comparison is exact, so several points can be highlighted when several items
            // share the maximum value.
            if (mCurrentMaxValue == mDataList.get(i).getValue()) {
                mPointPaint.setStrokeWidth((float) (mPointWidthDP * 1.5));
                mPointPaint.setColor(Color.WHITE);
                canvas.drawCircle(point.x, point.y, (float) (mPointWidthDP * 1.5), mPointPaint);

                mPointPaint.setColor(0xFFFFA21F);
                mPointPaint.setStrokeWidth(mPointWidthDP);
                canvas.drawCircle(point.x, point.y, mPointWidthDP, mPointPaint);
            } else {
                mPointPaint.setStrokeWidth(mPointWidthDP);
                mPointPaint.setColor(mLineColor);
                canvas.drawCircle(point.x, point.y, mPointWidthDP, mPointPaint);

                // The inner radius is half the point width via a right shift; for example, 3 >> 1
                // = 1.
                mPointPaint.setColor(mPointColor);
                mPointPaint.setStrokeWidth(mPointWidthDP >> 1);
                canvas.drawCircle(point.x, point.y, mPointWidthDP >> 1, mPointPaint);
            }
        }
    }

    protected void drawOnlyOnePoints(Canvas canvas) {
        // This relies on setupLine2 having filled mPoints[0] for a one-item list.
        Point point = mPoints[0];
        {
            mPointPaint.setStrokeWidth(mPointWidthDP*2);
            mPointPaint.setColor(mLineColor);
            canvas.drawCircle(point.x, point.y, mPointWidthDP *2, mPointPaint);

            mPointPaint.setStrokeWidth((float) (mPointWidthDP * 1.5));
            mPointPaint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, (float) (mPointWidthDP * 1.5), mPointPaint);

            mPointPaint.setColor(0xFFFFA21F);
            mPointPaint.setStrokeWidth(mPointWidthDP);
            canvas.drawCircle(point.x, point.y, mPointWidthDP, mPointPaint);

            mTextPointPaint.setColor(mPointTextColor);
            mTextPointPaint.setTextAlign(Paint.Align.LEFT);
            mTextPointPaint.setTextSize(mPointTextSizeSP);

            String text = String.valueOf(mDataList.get(0).getValue());
            // The label sits 2.5 point-widths plus 4 px above the centre, clearing the outer
            // circle of radius 2 point-widths. Subtracting half the text width centres the text
            // even though the paint is left-aligned.
            float y = (float) (point.y - (mPointWidthDP * 2.5) - 4);
            canvas.drawText(text, point.x - mTextPointPaint.measureText(text) / 2, y, mTextPointPaint);
        }
    }

    /**
     * mOffsetX, mStartIndex, mMoveWidth and mMoveToIndex are written only by setData and the
     * animator callbacks.
     */
    protected float mOffsetX;//绘制的偏移量
    protected int mStartIndex;//移动的起始索引
    protected float mMoveWidth;//移动的距离
    protected int mMoveToIndex;//移动到的索引
    protected Rect mBounds = new Rect();
    /**
     * Pixel width available to the points, computed in setupLine2.
     */
    protected int mChartWidth;
    /**
     * Left x of the chart area; the grid rows start here.
     */
    protected int mChartStartX;
    protected Paint mBgLinePaint;
    /**
     * Despite the name, this holds the number of pixels in 1 dp.
     */
    protected int mOnePxSize;

    /**
     * Guards mAnimIndexList and the two animation flags, which are shared between moveAnimToIndex
     * and the animator callbacks.
     */
    protected Object mAnimLock = new Object();
    protected List<Integer> mAnimIndexList = new ArrayList<>();

    private void drawLinePointsText(Canvas canvas) {
        if (mPoints == null) {
            return;
        }
        mTextPointPaint.setColor(mPointTextColor);
        mTextPointPaint.setTextAlign(Paint.Align.LEFT);
        mTextPointPaint.setTextSize(mPointTextSizeSP);

        for (int i = 0,len = mPoints.length; i < len; i++) {
            Point point = mPoints[i];
            if(point == null){
                continue;
            }
            // Only maximum-valued points get text, placed 1.5 point-widths plus 4 px above the
            // point.
            if (mCurrentMaxValue == mDataList.get(i).getValue()) {
                String text = String.valueOf(mDataList.get(i).getValue());
                float y = (float) (point.y - (mPointWidthDP * 1.5) - 4);
                canvas.drawText(text, point.x - mTextPointPaint.measureText(text) / 2, y, mTextPointPaint);
            }
        }
    }

    /**
     * Maps a value to pixels above the baseline as (value - min) / (max - min) of the draw height.
     * For example, with range 1 to 100, value 50 and a draw height of 210 px, the height is 210 *
     * 49/99 ≈ 103.9, truncated to 103. Only values above mMaxValue are clamped; the scaling by 100
     * cancels out in the division.
     */
    private int getValueHeight(int value) {
        value = value > mMaxValue ? mMaxValue : value;
        float valueFloat = Math.abs(value - mMinValue);
        float maxFloat = Math.abs(mMaxValue - mMinValue);
        valueFloat *= 100;
        maxFloat *= 100;
        float percent = valueFloat / maxFloat;

        float height = getViewDrawHeight() * percent;
        return (int) height;
    }

    private float getViewDrawHeight() {
        // This uses the measured height, so it is 0 before the first measure pass.
        return getMeasuredHeight() * mHeightPercent;
    }

    protected boolean isDrawLeftLabel;
    private void setupLine2() {
        // The whole condition holds only for an empty list, so this returns only when there is no
        // data.
        if (mDataList.isEmpty() && mDataList.size() < 2) {
            return;
        }
        mPoints = new Point[mDataList.size()];
        linePath.reset();
        linePath2.reset();

        int dismanceRight = 0;
        if(isDrawLeftLabel){
            // Reserves 30 dp on the side for the left labels.
            dismanceRight = mOnePxSize * 30;
        }
        // For example, with width 1000, padding 30, no labels and a point width of 3: the chart
        // width is 940, startX is (int)(1000 - 1.5) - 30 = 968, and the chart starts at 28.
        mChartWidth = mWidth - mPadding * 2 - dismanceRight;
        //第一个数据绘制在最右侧，后面的数据依次向左排列
        int startX = (int) (mWidth - (dismanceRight + mPointWidthDP) / 2f) - (isDrawLeftLabel?mPadding/2:mPadding);
        mChartStartX = startX - mChartWidth;

        // A lone point is placed at half the chart width, and no path is built for it.
        if (mDataList.size() == 1) {
            mPoints[0] = new Point();
            mPoints[0].x = mChartWidth / 2;
            mPoints[0].y = -getValueHeight(mDataList.get(0).getValue());
            mStepSpaceDp = mChartWidth / 2;
            return;
        }
        // With the example's 940 px and 5 items, the step is 235, so the x positions are 968, 733,
        // 498, 263 and 28.
        mStepSpaceDp = mChartWidth / (mDataList.size() - 1);
        Point point = new Point();
        point.set(startX, -getValueHeight(mDataList.get(0).getValue()));

        linePath.moveTo(point.x, point.y);
        linePath2.moveTo(point.x, point.y);
        mPoints[0] = point;

        int startXi = startX;
        for (int i = 1; i < mDataList.size(); i++) {
            Data data = mDataList.get(i);
            Point point2 = new Point();
            startXi -= mStepSpaceDp;
            point2.set(startXi, -getValueHeight(data.getValue()));

            //控制点取两点中间的横坐标
            int controlX = point.x - mStepSpaceDp / 2;
            //控制点1
            Point conPoint1 = new Point();
            // Both control points share the midpoint x and take the y of their own end point. This
            // gives each segment flat tangents at the data points, so the curve joins smoothly.
            conPoint1.set(controlX, point.y);
            //控制点2
            Point conPoint2 = new Point();
            conPoint2.set(controlX, point2.y);
            linePath.cubicTo(conPoint1.x, conPoint1.y,
                    conPoint2.x, conPoint2.y,
                    point2.x, point2.y);
            linePath2.cubicTo(conPoint1.x, conPoint1.y,
                    conPoint2.x, conPoint2.y,
                    point2.x, point2.y);
            mPoints[i] = point2;
            point = point2;
        }

        // The area path drops to the baseline under the last point and returns under the first;
        // filling then closes it back to the starting point.
        linePath.lineTo(startXi, 0);
        linePath.lineTo(startX, 0);
    }

    private void refreshLayout() {
        // requestLayout schedules a new layout pass, and postInvalidate schedules a redraw; both
        // can be called from a background thread.
        requestLayout();
        postInvalidate();
    }

    public void setLeftLabels(int[] labels){
        mLeftLabels = labels;
    }

    public void setDrawLeftLabel(boolean drawLeftLabel) {
        isDrawLeftLabel = drawLeftLabel;
        postInvalidate();
    }

    public void setPointTextSize(float textSize) {
        mPointTextSizeSP = textSize;
        postInvalidate();
    }

    public void setHeightPercent(float heightPercent) {
        // Takes effect on the next draw, because no invalidate is triggered here.
        this.mHeightPercent = heightPercent;
    }

    public void setPointWidthDP(int pointWidthDP) {
        // Used as a pixel radius for the markers, and also changes the chart's horizontal start
        // via setupLine2.
        this.mPointWidthDP = pointWidthDP;
    }

    public void setLineWidthDP(float lineWidthDP) {
        // Used directly as the pixel stroke width of the curve in drawLine.
        this.mLineWidthDP = lineWidthDP;
    }

    public void setData(List<Data> dataList) {
        if (dataList == null) {
            // A null list is rejected; an empty list below is ignored and keeps the previous data.
            throw new RuntimeException("dataList cannot is null!");
        }
        if (dataList.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        // The list is copied, so later changes to the caller's list do not affect the chart.
        mCurrentMaxValue = DataUitls.getMaxValueByData(mDataList);
        mMaxValue = 100;
        mMinValue = 1;
        // Any running scroll animation is stopped before the scroll state below is reset to the
        // start.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mOffsetX = 0;//偏移量
        mStartIndex = 0;//偏移后第一个值的位置（第n个数）开始的索引
        mMoveWidth = 0;//偏移量
        refreshLayout();
    }

    public void moveAnimToIndex(int index) {
        if(mDataList.size() < mShowCount){
            return;
        }
        //限制索引，保证最后仍能显示mShowCount个数据
        if (index > mDataList.size() - mShowCount) {
            // For example, with 8 items and mShowCount 5, a request for index 6 becomes 3.
            index = mDataList.size() - mShowCount;
        }
        // Every request is queued, but only the first call while idle starts the animator; later
        // calls only enqueue.
        synchronized (mAnimLock) {
            mAnimIndexList.add(index);
            if (isPlayAnim) {//是否已经开始执行动画，执行了就不要重置偏移量了
                return;
            }
            isPlayAnim = true;
            if (isAnimating) {//如果有动画正在执行，保存索引，等结束就执行，动画同时只能执行一次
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
        // A 500 ms run from 0 to 1, starting after the delay set at the end of this method.
        mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The pixel distance grows with the animation fraction. For example, moving from
                // index 0 to 3 with a 235 px step gives 352.5 px at fraction 0.5.
                mMoveWidth = (mMoveToIndex - mStartIndex) * mStepSpaceDp * value;
                invalidate();
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                synchronized (mAnimLock) {
                    // The target is read when the run actually starts, after the start delay, from
                    // the head of the queue.
                    mMoveToIndex = mAnimIndexList.get(0);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                synchronized (mAnimLock) {
                    mAnimIndexList.remove(0);
                    Logger.d(TAG, " mMoveWidth=" + mMoveWidth + " mOffsetX=" + mOffsetX);
                    // The finished run's distance is added to the total offset, and the total
                    // never goes below 0.
                    mOffsetX += mMoveWidth;
                    if (mOffsetX < 0) {
                        mOffsetX = 0;
                    }
                    mStartIndex = mMoveToIndex;//起始的位置
                    mMoveWidth = 0;//每次滑动完成后，就归零，根据偏移量再次滑动
                    if (mAnimIndexList.size() > 0) {//如果有多个动画在排队，就接着执行
                        int moveToIndex = mAnimIndexList.get(mAnimIndexList.size() - 1);//准备直接快速移动到最后的位置（不管多少个执行动画）
                        mAnimIndexList.clear();
                        mAnimIndexList.add(moveToIndex);
                        mValueAnimator.start();//执行下一个动画
                    } else {
                        isAnimating = false;
                        isPlayAnim = false;
                    }
                    Logger.d(TAG, " mMoveWidth=" + mMoveWidth + " mOffsetX=" + mOffsetX);
                }
            }
        });
        mValueAnimator.setStartDelay(500);//延时播放动画
    }


    /**
     * One chart item holding an integer value.
     */
    public static class Data {

        public Data(int value) {
            this.value = value;
        }

        /**
         * Package-visible, so it can be read without the getter inside this package.
         */
        int value;

        public int getValue() {
            return value;
        }
    }
}
