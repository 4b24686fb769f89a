/*
 * Draws a smoothed line chart. The first data value sits at the right edge and each later value
 * steps one column to the left. Under the curve is a gradient fill, an optional highlighted
 * sub-route is drawn over it, and circles and value labels mark every point that ties for the
 * series maximum. setData and setDataMovePath only store lists and schedule a redraw; each onDraw
 * rebuilds all three paths from those lists and from the size saved in onSizeChanged. Drawing
 * happens in a canvas shifted down by the view height, so y = 0 is the bottom edge and values plot
 * at negative y.
 */
package com.bravalin.insaitjoy.modules.history.view;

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

import com.bravalin.insaitjoyteam.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class MyLineChartView2 extends View {
    protected String TAG = "MyLineChartView";
    private int mWidth;
    private int mHeight;

    /**
     * Horizontal inset on each side, set to 5% of the width in onSizeChanged; e.g. a 1000 px wide
     * view gets 50 px.
     */
    private int mPadding;

    /**
     * 最大值及最小值
     */
    private int mMaxValue;
    /**
     * Value range used by getValueHeight; setData always sets it to 1..100, so a value of 1 sits
     * on the baseline and 100 at the top of the drawable height.
     */
    private int mMinValue;

    /**
     * 间隔
     */
    private int mStepSpaceDp;

    /**
     * 折线宽度
     */
    private float mLineWidthDP;

    /**
     * 高度比例
     */
    private float mHeightPercent = 0.75f;

    /**
     * 实线线宽画笔
     */
    private Paint mLinePaint;

    /**
     * 点宽度画笔
     */
    private Paint mPointPaint;

    /**
     * 点文字画笔
     */
    private Paint mTextPointPaint;

    /**
     * 点宽度
     */
    private float mPointWidthDP;

    /**
     * Label text size in pixels; each label's baseline is placed half of this above its point.
     */
    private float mPointTextSizeSP;

    /**
     * Full series; index 0 is drawn at the right-hand end and each later entry one step further
     * left.
     */
    private List<Data> mDataList = new ArrayList<>();
    /**
     * Highlighted route; each entry's pointIndexX is its column in mDataList, and isInPath uses it
     * to recolor matching maximum points and labels.
     */
    protected List<Data> mDataPathList = new ArrayList<>();

    /**
     * Filled area under the curve: the curve plus two segments down to the baseline and back to
     * the first column.
     */
    private Path linePath;
    /**
     * Same curve as linePath but left open, stroked on top of the fill.
     */
    private Path linePath2;
    /**
     * Curve through the highlighted route only, rebuilt by setupPathLine on each draw.
     */
    private Path mMoveLinePath;

    protected float mOffsetX;

    /**
     * 折线图颜色
     */
    private int mLineColor;
    private int mLineColor2 = Color.parseColor("#85FF00");
    /**
     * 点颜色
     */
    private int mPointColor = Color.parseColor("#ffce00");

    private int pointTextColor = Color.parseColor("#ffce00");


    protected LinearGradient mShaderLine;

    protected int[] mBgGradientColors = new int[]{0xFF6167F0, 0x336167F0};

    protected Object mAnimLock = new Object();
    /**
     * Points that hold the series maximum; ties are all kept, so several circles and labels may be
     * drawn.
     */
    private List<MaxPoint> mLinePoints;


    public MyLineChartView2(Context context) {
        this(context, null);
    }

    public MyLineChartView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLineChartView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        mPadding = (int) (mWidth * 0.05);

        // The gradient runs from y = drawHeight (below the baseline) to the baseline; with MIRROR
        // tiling the region above the baseline reflects it, so the fill is most opaque at the top
        // of the drawable height and fades toward the baseline.
        mShaderLine = new LinearGradient(0, getViewDrawHeight(), 0, 0, mBgGradientColors, null, Shader.TileMode.MIRROR);
        invalidate();
    }


    private void setupView() {
        mLinePoints = new ArrayList<>();
        // dp values converted to pixels; e.g. at density 2 the line is 4 px wide and the point
        // radius 8 px.
        mLineWidthDP = dip2px(2f);
        mPointWidthDP = dip2px(4f);
        mPointTextSizeSP = dip2px(16f);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLineColor = Color.parseColor("#286DD4");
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
        mMoveLinePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Moves the origin to the bottom-left corner so negative y values rise above the bottom
        // edge.
        canvas.translate(0, mHeight);
        // Paths are rebuilt on every draw and must exist before drawLine and drawLinePoints read
        // them.
        setupLine2();
        setupPathLine();
        drawLine(canvas);
        drawLinePoints(canvas);
        canvas.restore();

        // Labels are drawn in a second pass after the circles, so they appear on top of them.
        canvas.save();
        canvas.translate(0, mHeight);
        drawLinePointsText(canvas);
        canvas.restore();
    }

    private static class MaxPoint {
        public Point point;
        public int value;
        public int pointIndexX;
        public int color;

        public MaxPoint(Point point, int value, int pointIndex) {
            this.point = point;
            this.value = value;
            this.pointIndexX = pointIndex;
        }
    }

    private void drawLine(Canvas canvas) {
        // The fill pass uses the gradient shader; it is cleared before the strokes, otherwise they
        // would also be painted with the gradient instead of their own color.
        mLinePaint.setShader(mShaderLine);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(mLineColor);
        canvas.drawPath(linePath, mLinePaint);

        mLinePaint.setShader(null);
        mLinePaint.setColor(mPointColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath2, mLinePaint);

        // The highlighted route is stroked last so it lies over the plain curve.
        mLinePaint.setColor(mLineColor2);
        mLinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mMoveLinePath, mLinePaint);
    }

    private void drawLinePoints(Canvas canvas) {
        if (mLinePoints.isEmpty()) {
            return;
        }
        // Each point gets an outer dot of radius mPointWidthDP in the highlight or point color,
        // then an inner dot of half that radius in the line color, which together read as a ring.
        int drawSize = mLinePoints.size();
        for (int i = 0; i < drawSize; i++) {
            MaxPoint point = mLinePoints.get(i);
            // A null entry stops the loop, so no later point is drawn.
            if (point == null) {
                break;
            }
            mPointPaint.setStrokeWidth(mPointWidthDP);

            if (isInPath(point.pointIndexX)) {
                mPointPaint.setColor(mLineColor2);
            } else {
                mPointPaint.setColor(mPointColor);
            }
            canvas.drawCircle(point.point.x, point.point.y, mPointWidthDP, mPointPaint);
            mPointPaint.setColor(mLineColor);
            mPointPaint.setStrokeWidth(mPointWidthDP / 2);
            canvas.drawCircle(point.point.x, point.point.y, mPointWidthDP / 2, mPointPaint);
        }
    }

    private void drawLinePointsText(Canvas canvas) {
        if (mLinePoints.isEmpty()) {
            return;
        }

        // Align is switched to LEFT and x subtracts half the measured width, which centers the
        // text on the point; e.g. a 30 px wide label at x = 346 starts at 331.
        mTextPointPaint.setTextAlign(Paint.Align.LEFT);
        int drawSize = mLinePoints.size();
        for (int i = 0; i < drawSize; i++) {
            MaxPoint point = mLinePoints.get(i);
            if (point == null) {
                break;
            }
            if (isInPath(point.pointIndexX)) {
                mTextPointPaint.setColor(mLineColor2);
            } else {
                mTextPointPaint.setColor(pointTextColor);
            }

            String txt = String.valueOf(point.value);
            float y = point.point.y - mPointTextSizeSP / 2;
            float x = point.point.x - mTextPointPaint.measureText(txt)/2;
            canvas.drawText(txt, x, y, mTextPointPaint);
        }
    }

    /**
     * True when any route entry carries the given column; a null or empty route gives false.
     */
    protected boolean isInPath(int currentPointIndexX) {
        boolean ret = false;
        if (mDataPathList == null || mDataPathList.size() == 0) {
            return ret;
        }
        for (Data data : mDataPathList) {
            if (data.pointIndexX == currentPointIndexX) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    private int getValueHeight(int value) {
        // The fraction is |value - min| / |max - min| (the two factors of 100 cancel); e.g. value
        // 50 with range 1..100 gives 49/99 ≈ 0.495, and with a drawable height of 300 px the
        // result is 148 px.
        float valuePercent = Math.abs(value - mMinValue) * 100.0f / (Math.abs(mMaxValue - mMinValue) * 100.0f);
        int height = (int) (getViewDrawHeight() * valuePercent);
        return height;
    }

    private float getViewDrawHeight() {
        // Only 75% of the measured height is used for values, so the top quarter stays clear of
        // the curve.
        return getMeasuredHeight() * mHeightPercent;
    }

    private void setupLine2() {
        // With fewer than two entries nothing is rebuilt, since the step width divides by size -
        // 1.
        if (mDataList.isEmpty() || mDataList.size() < 2) {
            return;
        }
        linePath.reset();
        linePath2.reset();
        mLinePoints.clear();
        //左右内边距
        int internalSpacingWidth = mWidth - mPadding * 2;
        // Example: width 1000, padding 50 and four entries give 900 / 3 = 300 px per column.
        mStepSpaceDp = internalSpacingWidth / (mDataList.size() - 1);

        int maxValue = mDataList.get(0).getValue();
        // Continuing that example with an 8 px point width, the first column is at 1000 - 50 - 4 =
        // 946, and the columns are 946, 646, 346 and 46.
        int startX = (int) (mWidth - mPadding - mPointWidthDP / 2);
        Point startPoint = new Point();
        int startY = -getValueHeight(mDataList.get(0).getValue());
        startPoint.set(startX, startY);

        // The first entry starts as the current maximum, at column 0.
        mLinePoints.add(new MaxPoint(startPoint, mDataList.get(0).getValue(), 0));

        linePath.moveTo(startX, startY);
        linePath2.moveTo(startX, startY);
        if (mDataList.size() == 1) {
            return;
        }

        Point start = startPoint;

        for (int index = 1; index < mDataList.size(); index++) {
            Data data = mDataList.get(index);
            Point end = new Point();
            startX = startX - mStepSpaceDp;
            int endY = -getValueHeight(data.getValue());
            end.set(startX, endY);

            // Both control points share the horizontal midpoint, one at the start height and one
            // at the end height, so the curve leaves and enters each point flat.
            int centerX = start.x - mStepSpaceDp / 2;
            Point start1 = new Point();
            start1.set(centerX, start.y);

            Point end1 = new Point();
            end1.set(centerX, end.y);

            linePath.cubicTo(start1.x, start1.y,
                    end1.x, end1.y,
                    end.x, end.y);
            linePath2.cubicTo(start1.x, start1.y,
                    end1.x, end1.y,
                    end.x, end.y);
            // A larger value replaces the list and an equal one is appended; e.g. values 5, 9, 9,
            // 3 end with columns 1 and 2 marked.
            if (data.getValue() > maxValue) {
                maxValue = data.getValue();
                mLinePoints.clear();
                mLinePoints.add(new MaxPoint(end, maxValue, index));
            } else if (data.getValue() == maxValue) {
                mLinePoints.add(new MaxPoint(end, maxValue, index));
            }

            start = end;
        }
        // Closes the fill shape down to the baseline under the last column, then back along the
        // baseline to the first column.
        linePath.lineTo(startX, 0);

        linePath.lineTo(mWidth - mPadding - mPointWidthDP / 2, 0);
    }

    private void setupPathLine() {
        mMoveLinePath.reset();
        // Runs only when both lists are usable; otherwise the path stays empty and no highlight is
        // drawn.
        if (mDataPathList.isEmpty() || mDataList.isEmpty() || mDataList.size() < 2) {
            Logger.d(TAG, "路线为空");
            return;
        }
        mMoveLinePath.reset();
        //左右内边距
        int internalSpacingWidth = mWidth - mPadding * 2;
        mStepSpaceDp = internalSpacingWidth / (mDataList.size() - 1);

        int startX = (int) (mWidth - mPadding - mPointWidthDP / 2);
        Point startPoint = new Point();
        int startY = -getValueHeight(mDataPathList.get(0).getValue());
        // Route points are placed by their pointIndexX column, not by their position in the route
        // list, so they lie on the main curve; e.g. column 2 with a 300 px step lands at 946 - 600
        // = 346.
        startPoint.set(startX - mStepSpaceDp * mDataPathList.get(0).pointIndexX, startY);

        mMoveLinePath.moveTo(startPoint.x, startPoint.y);
        if (mDataPathList.size() == 1) {
            return;
        }

        Point start = startPoint;

        for (int index = 1; index < mDataPathList.size(); index++) {
            Data data = mDataPathList.get(index);
            Point end = new Point();
            int endY = -getValueHeight(data.getValue());
            end.set(startX - mStepSpaceDp * data.pointIndexX, endY);

            // Uses the same control-point scheme as setupLine2, offset half a step left of the
            // previous route point.
            int centerX = start.x - mStepSpaceDp / 2;
            Point start1 = new Point();
            start1.set(centerX, start.y);

            Point end1 = new Point();
            end1.set(centerX, end.y);

            mMoveLinePath.cubicTo(start1.x, start1.y,
                    end1.x, end1.y,
                    end.x, end.y);

            start = end;
        }
        Logger.d(TAG, "mDataPathList==" + mDataPathList.size());
    }

    private int dip2px(float value) {
        float scale = getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round; e.g. 2 dp at density 2.75 gives 5.5 + 0.5 = 6 px.
        return (int) (value * scale + 0.5f);
    }

    private int sp2px(float value) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * scale + 0.5f);
    }

    private void refreshLayout() {
        // Requests a new layout pass and schedules a redraw; postInvalidate may be called off the
        // UI thread.
        requestLayout();
        postInvalidate();
    }

    /**
     * Null input throws, and an empty list is ignored and keeps the previous data; otherwise the
     * series is replaced by a copy of the list's entries.
     */
    public void setData(List<Data> dataList) {
        if (dataList == null) {
            throw new RuntimeException("dataList cannot is null!");
        }
        if (dataList.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(dataList);
        // The range is fixed rather than taken from the data, so values are plotted against
        // 1..100.
        mMaxValue = 100;
        mMinValue = 1;
        refreshLayout();
    }

    /**
     * Replaces the highlighted route and schedules a redraw; an empty list clears the highlight.
     */
    public void setDataMovePath(List<Data> dataPath) {
        mDataPathList.clear();
        mDataPathList.addAll(dataPath);
        postInvalidate();
    }

    /**
     * One chart value plus a column index; pointIndexX stays 0 until set and is read only for
     * route entries, while the main series uses list position.
     */
    public static class Data {
        int pointIndexX;

        public int getPointIndexX() {
            return pointIndexX;
        }

        public void setPointIndexX(int pointIndexX) {
            this.pointIndexX = pointIndexX;
        }

        public Data(int value) {
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }

}
