/*
 * Draws one or more concentric regular polygons centred in the view, with an optional stroked
 * outline just inside the outermost one. The constructor reads color, stroke mode, border width,
 * rotation ratio, ring count and edge count from the PolygonView styleable. onSizeChanged stores
 * the size, and onLayout turns it into a per-ring radius, the central angle and the rotation in
 * radians. onDraw then centres the canvas and hands off to drawPolygon. Because the rotation is
 * derived in onLayout, a new ratio from setOffsetFloat only shows after the next layout pass.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

/**
 * <pre>
 * description: 一般画一个六边形 <br>
 * </pre>
 */
public class PolygonView extends View {

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into the styleable array. Field initializers have already
        // run here, so the fallbacks are the blue stroke color for the background, a 3dp border
        // and six edges.
        final TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.PolygonView, defStyleAttr, 0);

        mBgColor = a.getColor(0, mStrokeColor);
        isStroke = a.getBoolean(3, false);
        mBorderWidth = a.getDimension(1, mBorderWidth);
        mOffsetFloat = a.getFloat(4, 0);
        mPolygonCount = a.getInt(5, 1);
        mEdges = a.getInt(2, mEdges);
        a.recycle();
        mPath = new Path();
    }

    private Paint mPaint;
    private int mStrokeColor = 0xFF0049F0;
    protected int mMinAlpha = 30;
    private int mWidth;
    private int mHeight;
    protected Path mPath;
    private float mCircleRadius;
    private float mPointPosX;
    private float mPointPosY;
    private float mAngle;
    private int mEdges = 6;

    protected int mPolygonCount = 1;// 画了几个正六边形
    protected float mBorderWidth = ScreenUtil.dip2px(getContext(), 3);// 边框的宽度
    protected float mOffsetAngle;// 偏移角度
    protected float mOffsetFloat;// 偏移比例
    private int mBgColor;

    protected boolean isStroke;
    protected boolean isDrawBorder;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rings are evenly spaced out to half the width, and the height is not used. For example,
        // a width of 300 with two rings gives a step of 75, so the rings have radii 75 and 150.
        mCircleRadius = (float) (mWidth * 0.5) / mPolygonCount; // 圆的半径

        mAngle = (float) (2 * Math.PI / mEdges); // 单个角度

        // The ratio is in units of the central angle. With six edges the angle is π/3, so a ratio
        // of 0.5 rotates every vertex by π/6 (30 degrees).
        mOffsetAngle = mOffsetFloat * mAngle; // 偏移角度（弧度）
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the origin to the centre lets drawPolygon place vertices directly with cos and
        // sin times the radius. The paint is created before drawPolygon because drawPolygon resets
        // it.
        canvas.translate(mWidth / 2, mHeight / 2);
        initPaint();
        drawPolygon(canvas);
    }

    /**
     * 旋转的角度 1为圆心角的弧度
     *
     * @param offsetFloat
     */
    public void setOffsetFloat(float offsetFloat) {
        this.mOffsetFloat = offsetFloat;
    }

    /**
     * 线的颜色
     *
     * @param strokeColor
     */
    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
    }

    /**
     * 背景颜色
     *
     * @param bgColor
     */
    public void setBgColor(int bgColor) {
        this.mBgColor = bgColor;
    }

    /**
     * 绘制额外的边框
     *
     * @param isDrawBorder
     */
    public void setDrawBorder(boolean isDrawBorder) {
        this.isDrawBorder = isDrawBorder;
    }

    private void drawPolygon(Canvas canvas) {
        mPaint.reset();
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(mBgColor);
        mPaint.setStyle(isStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        // The path is reset only once before the loop, so each drawPath call draws every ring
        // built so far as well as the new one.
        mPath.reset();
        for (int mPolygonCurrent = 1; mPolygonCurrent <= mPolygonCount; mPolygonCurrent++) {
            float radius = mCircleRadius * mPolygonCurrent; // 每个圆的半径
            // 画每个圆
            for (int i = 1; i <= mEdges; i++) {// 画圆环
                // Vertex i sits at i times the central angle plus the offset, so the first vertex
                // is one step past the offset. Closing the path joins the last vertex back to the
                // first.
                double cosAngle = Math.cos(i * mAngle + mOffsetAngle);
                double sinAngle = Math.sin(i * mAngle + mOffsetAngle);
                mPointPosX = (float) (cosAngle * radius);
                mPointPosY = (float) (sinAngle * radius);
                if (i == 1) {// 构建第一条线
                    mPath.moveTo(mPointPosX, mPointPosY);
                } else {// 画内所有的线
                    mPath.lineTo(mPointPosX, mPointPosY);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
        if (isDrawBorder) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mStrokeColor);
            mPath.reset();
            // Pulling the outline in by one border width places it inside the outermost ring
            // instead of on its edge.
            float radius = mCircleRadius * mPolygonCount - mBorderWidth; // 每个圆的半径
            for (int i = 1; i <= mEdges; i++) {// 画圆环
                double cosAngle = Math.cos(i * mAngle + mOffsetAngle);
                double sinAngle = Math.sin(i * mAngle + mOffsetAngle);
                mPointPosX = (float) (cosAngle * radius);
                mPointPosY = (float) (sinAngle * radius);
                if (i == 1) {// 构建第一条线
                    mPath.moveTo(mPointPosX, mPointPosY);
                } else {// 画内所有的线
                    mPath.lineTo(mPointPosX, mPointPosY);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    /**
     * Creates the paint once. Later calls keep the same instance, and drawPolygon sets its style
     * and color anew on every draw.
     */
    private void initPaint() {
        if (mPaint != null)
            return;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }
}
