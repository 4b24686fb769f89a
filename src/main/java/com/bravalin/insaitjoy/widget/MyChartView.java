/*
 * Draws a smoothed line chart: measurePath turns a list of points into a cubic Bézier path and a
 * PathMeasure, and onDraw copies the curve out of that measure, strokes it, fills the area below
 * it with a vertical gradient and dots the points. The constructor seeds five random points so a
 * curve exists before any data arrives. initData replaces them with ten score points scaled to the
 * current size, and onSizeChanged repeats initData with the stored list once the real size is
 * known. Whenever mPointList changes, measurePath must run again, because onDraw takes the curve
 * only from mPathMeasure.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制平滑曲线及其下方的渐变填充区域
 */

public class MyChartView extends View {
    /**
     * View 宽度
     */
    private int mWidth;
    /**
     * View 高度
     */
    private int mHeight;
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 边数
     */
    private int mEdges = 6;
    /**
     * 画框围成的路径
     */
    protected Path mPath;
    /**
     * 辅助路径
     */
    private Path mAssistPath;
    /**
     * 角度
     */
    private float mAngle = (float) (2 * Math.PI / mEdges);
    /**
     * 画笔颜色
     */
    private int mStrokeColor = 0xFF7E94FF;

    /**
     * 中心最小颜色
     */
    protected int mMinAlpha = 0x1E;
    /**
     * 绘制多边形的个数
     */
    protected int mPolygonCount = 1;
    /**
     * 半径
     */
    private float mCircleRadius;
    /**
     * 偏移角度
     */
    protected float mOffsetAngle;

    /**
     * 填充 --- 高度
     */
    private float defYAxis = 700;
    /**
     * 填充 ---- 宽度
     */
    private float defXAxis = 10;

    /**
     * 设置渐变色
     */
    protected int[] mLineGradientColors = {0xFF6167F0, 0x6167F0};


    /**
     * 点的位置
     */
    private List<Point> mPointList;
    /**
     * Last list passed to initData, reused when the size changes.
     */
    private List<ShinTrainModel> mDataList;
    /**
     * 路径测量对象
     */
    private PathMeasure mPathMeasure;
    /**
     * 点位x座标
     */
    private float mPointPosX;
    /**
     * 点位  y座标
     */
    private float mPointPosY;

    /**
     * 平滑度
     */
    private float lineSmoothness = .2f;

    /**
     * 边框宽度
     */
    protected float mBorderWidth = ScreenUtil.dip2px(getContext(), 3.0f);
    /**
     * 多边形绘制样式开关（描边/填充）
     */
    protected boolean isStroke;
    /**
     * 开始绘制角度偏移
     */
    protected float mOffsetFloat;
    int mStarX;
    int mStarY;

    public MyChartView(Context context) {
        this(context, null);
    }

    public MyChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The edge and polygon counts read here feed the radius and angle computed in onLayout,
        // and the offset attribute is counted in edge steps there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PolygonView,
                defStyleAttr, 0);

        mStrokeColor = typedArray.getColor(R.styleable.PolygonView_polygon_color, mStrokeColor);
        isStroke = typedArray.getBoolean(R.styleable.PolygonView_isStroke, false);
        mBorderWidth = typedArray.getDimension(R.styleable.PolygonView_strokeBorderWidth, mBorderWidth);
        mOffsetFloat = typedArray.getFloat(R.styleable.PolygonView_offsetStartAngle, 0f);
        mPolygonCount = typedArray.getInt(R.styleable.PolygonView_polygon_count, 1);
        mEdges = typedArray.getInt(R.styleable.PolygonView_edges, 6);

        typedArray.recycle();
        mPointList = new ArrayList<>();
        // Placeholder points sit at x 200, 400, 600, 800 and 1000 with a random y from 0 to 299,
        // in the ascending x order that drawPoint and drawShadowArea expect.
        for (int i = 0; i <5 ; i++) {
            int y = (int) (Math.random()*100*3);
            mPointList.add(new Point(200*(i+1), y));
        }


        // Builds mPathMeasure right away, so onDraw has a measure to read even if initData is
        // never called.
        measurePath();
    }


    /**
     * Needs at least ten items and reads them from index 9 down to 0, so the last item is drawn
     * leftmost. Before the first layout the sizes are 0 and every point lands at (50, 0) until
     * onSizeChanged recomputes them. Example: width 1000 gives a step of 80 and x from 50 to 770;
     * height 400 and score 75 give y 100, so higher scores sit higher.
     */
    public void initData(List<ShinTrainModel> list) {
        mDataList = list;
        mPointList = new ArrayList<>();
        int xAxis = (int) (mWidth *0.8/ 10);
        for (int i = 0; i < 10; i++) {
            // Integer arithmetic truncates here: height 333 and score 50 give 16650 / 100 = 166,
            // so y is 167.
            int y = mHeight - list.get(9-i).getScore() * mHeight / 100;
            Logger.e("toy====",list.get(9-i).getScore() +"===" + i);
            mPointList.add(new Point( xAxis*i + 50, y));
        }

        measurePath();
        // postInvalidate queues the redraw for the UI thread rather than drawing at once.
        postInvalidate();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        // Without a stored list the placeholder points keep their fixed pixel positions; with one,
        // the points are rescaled to the new width and height.
        if (mDataList != null) {
            initData(mDataList);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPath = new Path();

        // Width 600 with one polygon gives a radius of 300; six edges give an angle of 2π/6, so an
        // offset of 0.5 turns the start by half an edge.
        mCircleRadius = (float) (0.5 * mWidth) / mPolygonCount;
        mAngle = (float) (2 * Math.PI / mEdges);

        mOffsetAngle = mOffsetFloat * mAngle;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPointList == null) {
            return;
        }
        // The shared paint is created once, on the first draw; the line, fill and point paints
        // below are new on every frame.
        initPaint();

        Paint paintLine = new Paint();
        paintLine.setStrokeWidth(3);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setColor(Color.GREEN);


        Path path = new Path();
        path.rLineTo(0, 0);

        float pathMeasureStart = 0;
        float pathMeasureEnd = mPathMeasure.getLength();

        // getSegment over the whole length copies the complete curve into path; it returns false
        // for a zero-length curve, as from an empty or single-point list, and then nothing is
        // drawn.
        if (mPathMeasure.getSegment(pathMeasureStart, pathMeasureEnd, path, true)) {
            canvas.drawPath(path, paintLine);

            float[] pos = new float[2];
            // The tangent is not needed, so null is passed; pos receives the curve's end point,
            // which the fill and the dots both use as their right edge.
            mPathMeasure.getPosTan(pathMeasureEnd, pos, null);
            drawShadowArea(canvas, path, pos);
            drawPoint(canvas, pos);
        }

    }

    /**
     * The curve is drawn first and only then closed here: straight down from its end to the view
     * bottom, across to the first point's x, and back to the start. The
     * second gradient color has alpha 0, so the fill fades out over the view height.
     */
    private void drawShadowArea(Canvas canvas, Path path, float[] pos) {
        // 绘制填充部分，就是填充背景颜色的型状
        path.lineTo(pos[0], mHeight);
        // The first point has the smallest x for both point builders, so the fill's left edge lies
        // under the start of the curve.
        path.lineTo(mPointList.get(0).x, mHeight);
        path.close();

        Paint paintBg = new Paint();
        paintBg.setStyle(Paint.Style.FILL);
        // The gradient runs from y 0 to the view height, so each pixel of the fill takes its color
        // from its own y, not from its distance to the curve.
        paintBg.setShader(new LinearGradient(0,0,0,mHeight,mLineGradientColors,null, Shader.TileMode.MIRROR));

        canvas.drawPath(path, paintBg);
    }

    private void drawPoint(Canvas canvas, float[] pos) {
        Paint paintPoint = new Paint();
        paintPoint.setColor(Color.RED);
        paintPoint.setStrokeWidth(3);
        paintPoint.setStyle(Paint.Style.FILL);


        for (Point point : mPointList) {
            // The whole curve is copied, so its end lies on the last point; with points in
            // ascending x the loop dots every point and only a point past that end would stop it.
            if (point.x > pos[0]) {
                break;
            }
            canvas.drawCircle(point.x, point.y, 10, paintPoint);
        }

    }

    /**
     * 绘制不规则的图形
     */
    private void drawPolygon(Canvas canvas) {

        mPaint.reset();

        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(!isStroke ? Paint.Style.STROKE : Paint.Style.FILL);

        mPath.reset();

        mPath.moveTo(0, 0);

        int starX = 0;
        int starY = 0;
        for (int i = 0; i < 10; i++) {
            starX += 100;
            starY = (int) (Math.random()*100*3);
            mStarX = starX;
            mStarY = starY;
            mPath.moveTo(starX,starY);
        }

        mPath.close();

        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 测量路径
     */
    private void measurePath() {
        mPath = new Path();
        // 辅助线Path
        mAssistPath = new Path();

        // NaN marks the three trailing slots as unset; thridLast holds the point at i, secondLast
        // the one before and last the one before that, with the first point repeated where an
        // index would fall below 0. Only the first iteration fills them, and the shift at the loop
        // end keeps them set afterwards.
        float lastX = Float.NaN;
        float lastY = Float.NaN;
        float secondLastX = Float.NaN;
        float secondLastY = Float.NaN;
        float thridLastX = Float.NaN;
        float thridLastY = Float.NaN;
        // 点个数
        int size = mPointList.size();
        // 遍历所有点
        for (int i = 0; i < size; i++) {
            // 第一个点的时候都赋值
            // 遍历到后面点个时候，current默认为Nan，赋值数据后就不为Nan，这句代码就失效了
            if (Float.isNaN(thridLastX)) {
                Point point = mPointList.get(i);
                thridLastX = point.x;
                thridLastY = point.y;
            }
            if (Float.isNaN(secondLastX)) {
                if (i > 0) {
                    Point point = mPointList.get(i - 1);
                    secondLastX = point.x;
                    secondLastY = point.y;
                } else {
                    secondLastX = thridLastX;
                    secondLastY = thridLastY;
                }
            }
            if (Float.isNaN(lastX)) {
                if (i > 1) {
                    Point point = mPointList.get(i - 2);
                    lastX = point.x;
                    lastY = point.y;
                } else {
                    lastX = secondLastX;
                    lastY = secondLastY;
                }
            }
            // nextX, nextY不受Nan控制,都有值
            float nextX, nextY;
            // The last point has no successor, so it serves as its own next point, which places
            // its second control point between it and the previous point.
            if (i < size - 1) {
                Point point = mPointList.get(i + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = thridLastX;
                nextY = thridLastY;
            }
            // 根据point获取曲线点的位置
            // Path直线连接
            // 起点
            if (i == 0) {
                mPath.moveTo(thridLastX, thridLastY);
                mAssistPath.moveTo(thridLastX, thridLastY);
            } else {
                // 与theCurrent有关的贝塞尔曲线上的两个点
                // 相对X>>控制点X,它们的控制点在同一直线上为first-->second-->theCurrent
                float secondCp1X = secondLastX + lineSmoothness * (thridLastX - lastX);
                float secondCp1Y = secondLastY + lineSmoothness * (thridLastY - lastY);
                // 相对X<<控制点X,它们的控制点在同一直线上为theCurrent-->second-->next
                float secondCp2X = thridLastX - lineSmoothness * (nextX - secondLastX);
                float secondCp2Y = thridLastY - lineSmoothness * (nextY - secondLastY);
                // Path方式绘制
                // 控制点1 控制点2 终点
                mPath.cubicTo(secondCp1X, secondCp1Y, secondCp2X, secondCp2Y, thridLastX, thridLastY);
                // 辅助点连线方式绘制
                mAssistPath.lineTo(secondCp1X, secondCp1Y);
                mAssistPath.lineTo(secondCp2X, secondCp2Y);
                mAssistPath.lineTo(thridLastX, thridLastY);
            }

            // updateCurrent
            lastX = secondLastX;
            lastY = secondLastY;

            secondLastX = thridLastX;
            secondLastY = thridLastY;

            thridLastX = nextX;
            thridLastY = nextY;
        }
        // The measure is rebuilt from the new mPath; an empty point list gives an empty path of
        // length 0.
        mPathMeasure = new PathMeasure(mPath, false);
    }

    private void initPaint() {
        if (mPaint != null) {
            return;
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }
}
