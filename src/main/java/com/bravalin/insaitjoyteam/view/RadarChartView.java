/*
 * Draws a five-axis score chart made of several layers: three nested translucent pentagons, their
 * outlines as a grid, a name and a score at each corner, and a filled pentagon whose corners
 * follow the five supplied scores. Nothing is drawn until setRealData supplies a non-empty array,
 * which must hold exactly five values. onLayout derives the pixel length of one score point from
 * the smaller view side, plus a rotation that puts the first axis straight up. Every draw step
 * then places vertex i at i·72° plus that rotation, shifted down by a twelfth of the view height.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

/**
 * <pre>
 *     desc   : 评测页五维图
 * </pre>
 */
public class RadarChartView extends View {
    private int mWidth;
    private int mHeight;

    private int mCount = 5;// 有几个顶点
    private float mAngle = (float) (2 * Math.PI / mCount); // 单个角度
    protected int mOneRealPx;// 一个定义的像素
    private int mMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 1);

    private float mCircleRadius;
    /**
     * Scores run from 0 to this level. mCircleRadius is the pixel length of one level, so the
     * outer pentagon lies at mCircleRadius times this value.
     */
    private int mLevelCount = 100; // 等级
    private int mStrokeColor = 0x1AFFFFFF;   //网格线颜色
    private int mStrengthColor = 0x0DFFFFFF; // 实力的颜色
    private int mStrengthBorderColor = 0x993AC17D; // 实力的边框颜色

    private int mTextColor = Color.WHITE;
    private int mNumberColor = 0xFFFFC200;
    /**
     * -1 is the color int for opaque white, so by default every score is drawn white.
     */
    private int[] mNumberColors = {-1, -1, -1, -1, -1}; //数字颜色

    protected Rect mBounds = new Rect();
    private String[] mExplains = {
            getResources().getString(R.string.performance_explosiveness),
            getResources().getString(R.string.performance_speed),
            getResources().getString(R.string.performance_power),
            getResources().getString(R.string.performance_balance),
            getResources().getString(R.string.performance_stamina),};
    private int mTitleTextSize = ScreenUtil.dip2px(BaseApp.getInstance(), 12);
    protected int mScoreTextSize = ScreenUtil.dip2px(BaseApp.getInstance(), 18);
    private float mPointPosX;
    private float mPointPosY;

    private int[] mRealData; // 实际每个顶点的数字
    private Paint mPaint;
    private Paint mTextPaint;
    private float mStrengthBorderWidth; // 实力的线宽
    protected Path mPath;
    protected float mOffsetAngle;// 偏移角度

    protected Typeface mNorwesterFontType; //数字的字体

    public RadarChartView(Context context) {
        this(context, null);
    }

    public RadarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The paints and the number typeface are set up once here. mPath is created in onLayout, so
     * drawing relies on a layout pass having happened first.
     */
    public RadarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTitleTextSize);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setAntiAlias(true);

        //设置字体
        mNorwesterFontType = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPath = new Path();
        mOneRealPx = ScreenUtil.dip2px(getContext(), 1);
        // Using the smaller side keeps the chart inside the view. For 400 by 300 the outer radius
        // is 0.3 × 300 = 90 px, so one score point is 0.9 px.
        if (mWidth > mHeight)
            mCircleRadius = (float) (mHeight * 0.3 / mLevelCount); // 圆的半径
        else
            mCircleRadius = (float) (mWidth * 0.3 / mLevelCount);
        // With a 72° step this offset is −162°. Vertex 1 lands at −90° (straight up, since canvas
        // y grows downward), then −18° on the right, 54° lower right, 126° lower left and 198° on
        // the left. The cases in drawTextFive rely on this order.
        mOffsetAngle = -mAngle * 9 / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty data array skips the whole draw, while a wrong length throws from inside
        // onDraw.
        if (initData()) {
            canvas.translate(mWidth / 2, mHeight / 2);
            drawPolygon(canvas);
            drawLines(canvas);
            drawTextFive(canvas);
            drawReal(canvas);
        }
    }

    private boolean initData() {
        if (mRealData == null || mRealData.length == 0)
            return false;
        if (mRealData.length != mCount)
            throw new IllegalArgumentException("realData的大小必须为" + mCount + "个");
        return true;
    }

    private void drawPolygon(Canvas canvas) {
        int count = 3;
        mPaint.reset();
        mPaint.setColor(mStrengthColor);
        mPaint.setStrokeWidth(mOneRealPx);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        for (int j = 0; j < count; j++) { //绘制3个圈
            // j = 0, 1, 2 give the full, two-thirds and one-third radius, so an outer radius of 90
            // yields rings at 90, 60 and 30. Larger pentagons are drawn first with a translucent
            // fill, so inner areas stack more layers of the color.
            float radius = mCircleRadius * mLevelCount * (1 - j * 1.0f / count); // 每个圆的半径
            mPath.reset();
            // Shifts every vertex down by a twelfth of the height, for example 25 px for a 300 px
            // tall view. drawLines, drawTextFive and drawReal apply the same shift so all layers
            // line up.
            float heightOffset = (float) (mHeight / 12.0);
            for (int i = 1; i <= mCount; i++) {// 构建顶点
                double cosAngle = Math.cos(i * mAngle + mOffsetAngle);
                double sinAngle = Math.sin(i * mAngle + mOffsetAngle);
                mPointPosX = (float) (cosAngle * radius);
                mPointPosY = (float) (sinAngle * radius) + heightOffset;
                if (i == 1) {// 构成第一条线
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
     * Strokes the same three pentagons as drawPolygon in the grid color, so the outlines sit
     * exactly on the filled rings.
     */
    private void drawLines(Canvas canvas) {
        int count = 3;
        mPaint.reset();
        mPaint.setColor(mStrokeColor);
        mPaint.setStrokeWidth(mOneRealPx);
        mPaint.setStyle(Paint.Style.STROKE);
        for (int j = 0; j < count; j++) {
            float radius = mCircleRadius * mLevelCount * (1 - j * 1.0f / count); // 每个圆的半径
            mPath.reset();
            float heightOffset = (float) (mHeight / 12.0);
            for (int i = 1; i <= mCount; i++) {// 构建顶点
                double cosAngle = Math.cos(i * mAngle + mOffsetAngle);
                double sinAngle = Math.sin(i * mAngle + mOffsetAngle);
                mPointPosX = (float) (cosAngle * radius);
                mPointPosY = (float) (sinAngle * radius + heightOffset);
                if (i == 1) {// 构成第一条线
                    mPath.moveTo(mPointPosX, mPointPosY);
                } else {// 画内所有的线
                    mPath.lineTo(mPointPosX, mPointPosY);
                }
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }

    private void drawTextFive(Canvas canvas) {
        float radius = mCircleRadius * mLevelCount; // 半径
        float heightOffset = (float) (mHeight / 12.0);
        for (int i = 1; i <= mCount; i++) {// 构建顶点
            double cosAngle = Math.cos(i * mAngle + mOffsetAngle);
            double sinAngle = Math.sin(i * mAngle + mOffsetAngle);
            mPointPosX = (float) (cosAngle * radius);
            mPointPosY = (float) (sinAngle * radius + heightOffset);
            String str = mExplains[(i - 1) % mExplains.length];
            // Measured with the title size and default typeface used to draw the label.
            mTextPaint.setTextSize(mTitleTextSize);
            mTextPaint.setTypeface(Typeface.DEFAULT);
            float textSize = mTextPaint.measureText(str); // 文字的宽度
            float fontHeight = mTextPaint.getFontMetrics().descent; // 字体的descent
            float fontAscent = mTextPaint.getFontMetrics().ascent; // 字体的ascent
            // Each case nudges the anchor away from the chart according to where its vertex lies,
            // following the order set in onLayout. Text is drawn centre-aligned, so shifting by
            // half the measured width moves the label's near edge onto the vertex.
            switch (i) {
                case 1:
                    // For the top vertex the label is measured in the score size and number
                    // typeface, and the anchor is raised by that height plus the margin. This
                    // leaves room for the score, which is drawn below the label.
                    mTextPaint.setTextSize(mScoreTextSize);
                    mTextPaint.setTypeface(mNorwesterFontType);
                    mTextPaint.getTextBounds(str, 0, str.length(), mBounds);
                    mPointPosY = mPointPosY - mMargin - mBounds.height();
                    break;
                case 2:
                    mPointPosX += textSize / 2;
                    break;
                case 3:
                    mPointPosX = mPointPosX + textSize / 2 + mMargin;
                    break;
                case 4:
                    // Placing the text left of the lower-left vertex would put its left edge at x
                    // − width − margin. If that lies past the left edge, the anchor is pinned so
                    // the text's left edge touches −mWidth/2 instead.
                    if (Math.abs(mPointPosX - textSize - mMargin) > mWidth / 2) { // 越出左边界
                        mPointPosX = -mWidth / 2 + textSize / 2;
                    } else {
                        mPointPosX = mPointPosX - textSize / 2 - mMargin;
                    }
                    break;
                case 5:
                    mPointPosX = mPointPosX - textSize / 2 + mMargin * 4;
                    break;
            }
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Label and score are both raised by 5 dp. The score is then drawn one score-height
            // plus 5 dp below the label baseline, measured with its own size and typeface.
            mPointPosY -= mOneRealPx * 5;
            mTextPaint.setTextSize(mTitleTextSize);
            mTextPaint.setColor(mTextColor);
            mTextPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(str, mPointPosX, mPointPosY, mTextPaint);
            String dataStr = String.valueOf(mRealData[i - 1]);
            // A null or shorter color array falls back to mNumberColor for the indices it lacks.
            if ((mNumberColors != null) && (mNumberColors.length > (i - 1))) {
                mTextPaint.setColor(mNumberColors[i - 1]);
            } else {
                mTextPaint.setColor(mNumberColor);
            }
            mTextPaint.setTextSize(mScoreTextSize);
            mTextPaint.setTypeface(mNorwesterFontType);
            mTextPaint.getTextBounds(dataStr, 0, dataStr.length(), mBounds);
            canvas.drawText(dataStr, mPointPosX, mPointPosY + mBounds.height() + 5 * mOneRealPx, mTextPaint);
        }
    }

    private void drawTextSix(Canvas canvas) {
        float radius = mCircleRadius * mLevelCount; // 半径
        float heightOffset = (float) (mHeight / 12.0);

        for (int i = 1; i <= mCount; i++) {// 构建顶点
            double cosAngle = Math.cos(i * mAngle + mOffsetAngle);
            double sinAngle = Math.sin(i * mAngle + mOffsetAngle);
            mPointPosX = (float) (cosAngle * radius);
            mPointPosY = (float) (sinAngle * radius + heightOffset);

            String str = mExplains[(i - 1) % mExplains.length];

            float textSize = mTextPaint.measureText(str); // 文字的宽度
            float fontHeight = mTextPaint.getFontMetrics().descent - mTextPaint.getFontMetrics().ascent; // 字体的高度

            switch (i) {
                case 1:
                    mPointPosX -= textSize / 2;
                    mPointPosY -= mMargin;
                    break;
                case 2:
                    mPointPosX += mMargin;
                    mPointPosY += fontHeight / 3;
                    break;
                case 3:
                    mPointPosX += mMargin;
                    mPointPosY += fontHeight / 3;
                    break;
                case 4:
                    mPointPosX -= textSize / 2;
                    mPointPosY = mPointPosY + fontHeight * 2 / 3 + mMargin;
                    break;
                case 5:
                    mPointPosX = mPointPosX - textSize - mMargin;
                    mPointPosY += fontHeight / 3;
                    break;
                case 6:
                    mPointPosX = mPointPosX - textSize - mMargin;
                    mPointPosY += fontHeight / 3;
                    break;
            }
            canvas.drawText(str, mPointPosX, mPointPosY, mTextPaint);
        }

    }

    /**
     * Joins one point per score into a closed, filled pentagon. Scores above the level are capped,
     * and zero or less becomes a tenth of the level, so the shape never collapses to the centre.
     * At 0.9 px per point, a score of 0 draws at 9 px, 60 at 54 px and 150 at 90 px.
     */
    private void drawReal(Canvas canvas) {
        mPath.reset();
        for (int i = 1; i <= mRealData.length; i++) {
            int realRadius = mRealData[i - 1];
            if (mRealData == null || mRealData.length == 0)
                return;
            if (mRealData.length != mCount)
                throw new IllegalArgumentException("realData的大小必须为" + mCount + "个");
            realRadius = realRadius <= 0 ? (int) (mLevelCount * 0.1) : (realRadius > mLevelCount ? mLevelCount : realRadius);// 每个蜘蛛丝的长度
            float realLength = mCircleRadius * realRadius;
            float heightOffset = (float) (mHeight / 12.0);
            double cosAngle = Math.cos(i * mAngle + mOffsetAngle);
            double sinAngle = Math.sin(i * mAngle + mOffsetAngle);
            mPointPosX = (float) (cosAngle * realLength);
            mPointPosY = (float) (sinAngle * realLength + heightOffset);
            if (i == 1) {// 构建第一条线
                mPath.moveTo(mPointPosX, mPointPosY);
            } else {// 画内所有的线
                mPath.lineTo(mPointPosX, mPointPosY);
            }
        }
        mPath.close();// 闭合区域
        mPaint.reset();
        mPaint.setColor(mStrengthBorderColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(mPath, mPaint);// 画轮廓
    }

    /**
     * Switches to larger text, a wider margin and an opaque grid color. It does not invalidate, so
     * the change shows on the next draw; text sizes are reapplied to the paint for every label, so
     * no paint needs rebuilding.
     */
    public void toSkinType2() {
        mTitleTextSize = ScreenUtil.dip2px(getContext(), 14);
        mScoreTextSize = ScreenUtil.dip2px(getContext(), 20);
        mTextColor = Color.WHITE;
        mMargin = ScreenUtil.dip2px(BaseApp.getInstance(), 5);
        mStrokeColor = 0xFF7793EA;
    }

    /**
     * The only setter here that requests a redraw. The array is stored by reference, so later
     * edits to it show on the next draw.
     */
    public void setRealData(int[] realData) {
        mRealData = realData;
        invalidate();
    }

    public void setNumberColors(int[] mNumberColors) {
        this.mNumberColors = mNumberColors;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setMargin(int margin) {
        mMargin = margin;
    }
}
