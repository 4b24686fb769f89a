/*
 * Draws a horizontal bar split into equal boxes with gaps between them and fills the boxes left to
 * right in proportion to process over maxValue. onMeasure stores the width and height that onDraw
 * uses for every box, so the geometry exists only after measurement. setMax only stores the
 * maximum, while setProcess clamps against it and redraws, so the maximum is set first. The fill
 * color comes from mBarProcessBgColors, which setBarBorderBgColor and setBarProcessBgColors
 * replace.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分段式进度条
 */
public class IntervalProcessBar extends View {

    /**
     * 画笔对象引用
     */
    private Paint mPaint;
    /**
     * 每段进度填充宽度的内缩量
     */
    protected int mBorderWidth;

    /**
     * View 的高度
     */
    private int mHeight;
    /**
     * 前景值
     */
    private float process;
    /**
     * 最大值
     */
    private float maxValue;

    //边框的颜色
    private int mBarBorderBgColor;
    //分段底色
    private int mBarBgColor = Color.parseColor("#FF2A2C49");
    //进度填充颜色
    private int[] mBarProcessBgColors ;

    /**
     * Number of boxes; onDraw shares 80% of the width among the boxes and 20% among the gaps
     * between them.
     */
    protected int mSplitBarCount = 5;

    /**
     * View 的宽度
     */
    private int mWidth;
    /**
     * 一个 dp 的像素值
     */
    protected int oneDipPx;

    public IntervalProcessBar(Context context) {
        super(context);
        initView();
    }

    public IntervalProcessBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IntervalProcessBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //框框默认颜色
        mBarBorderBgColor = Color.parseColor("#FFFFC200");
        //默认的进度填充颜色
        mBarProcessBgColors = new int[]{mBarBorderBgColor,mBarBorderBgColor};
        //初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        oneDipPx = dipToPx(1);
        // This two-dp inset is taken from both sides of a box when onDraw works out how much fill
        // one box counts for.
        mBorderWidth = oneDipPx * 2;
        //设置画笔宽度
        mPaint.setStrokeWidth(oneDipPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //1. 先填充一个背景
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        //宽度
        int useWidth = mWidth;

        //每一份矩形框的宽度
        int boxWidth = (int)(useWidth * 0.8 / mSplitBarCount);
        int height = this.mHeight;
        //条框间隔
        int gapWidth = (int)(useWidth * 0.2 / (mSplitBarCount-1)) ;

        //填充底色
        for (int i = 0; i < mSplitBarCount; i++) {
            // Box i starts after i boxes and i gaps: width 500 with 5 boxes gives boxWidth 80 and
            // gapWidth 25, so box i starts at i * 105 and the last one ends at 500.
            int startX = i * boxWidth + i* gapWidth;
            int endX = startX + boxWidth;
            RectF oval = new RectF(startX, 0, endX, 0 + height);// 设置个新的长方形
            mPaint.setColor(mBarBgColor);
            canvas.drawRect(oval, mPaint);
        }


        //2. 绘制前景
        if (maxValue > 0) {
            // 根据 process 的值进行取值进行绘制
            float ratio = process / maxValue;
            ratio = ratio>1 ? 1:ratio;
            // offset is the fill one box counts for: with density 2 the inset is 4 px, so an 80 px
            // box counts 72. Ratio 0.5 then gives useitem 180, baseItem 2 full boxes and leftValue
            // 36, drawn as a 36 px strip from x 210.
            int offset = boxWidth - mBorderWidth*2;
            float useitem = mSplitBarCount * offset *ratio;
            int baseItem = (int)(useitem/offset);
            float leftValue = useitem % offset;


            mPaint.setStyle(Paint.Style.FILL);

            // A ratio of 0.2 or more uses the first color, a ratio between 0 and 0.2 uses the
            // second, and zero paints transparent, so the array passed to setBarProcessBgColors
            // needs at least two entries.
            if (ratio>= 0.2f){
                mPaint.setColor(mBarProcessBgColors[0]);
            }else {
                if (ratio != 0){
                    mPaint.setColor(mBarProcessBgColors[1]);
                }else {
                    mPaint.setColor(Color.TRANSPARENT);
                }
            }
            // Full boxes are painted at their whole boxWidth, not at the inset width used for
            // counting them.
            for (int i = 0; i < baseItem; i++) {
                int startX = i * boxWidth + i* gapWidth;
                int endX = startX + boxWidth;
                RectF oval = new RectF(startX, 0, endX, 0 + height);// 设置个新的长方形
                canvas.drawRect(oval, mPaint);
            }
            // leftValue is always below offset and so below boxWidth, so the partial strip starts
            // at the next box's left edge and stops inside that box.
            if (leftValue >0){
                int startX = baseItem * boxWidth + baseItem* gapWidth;
                RectF itemRect = new RectF(startX, 0, startX + leftValue, 0 + height);// 设置个新的长方形
                canvas.drawRect(itemRect, mPaint);
            }


        }

    }

    public void setBarProcessBgColors(int[] barProcessBgColors) {
        mBarProcessBgColors = barProcessBgColors;
    }

    /**
     * 设置最大值
     *
     * @param max 最大值
     */
    public void setMax(float max) {
        // Stores the value without redrawing; setProcess clamps against whatever maximum is set at
        // its call, and raising the maximum later does not restore a larger earlier value.
        this.maxValue = max;
    }

    /**
     * 设置当前的值
     */
    public void setProcess(float process) {
        // 保证设置的值不会大于最大值
        this.process = Math.min(process, maxValue);
        //设置的新值 重新刷新界面
        invalidate();
    }
    /**
     * 设置边框颜色，同时作为进度填充颜色
     */
    public void setBarBorderBgColor(int barColor) {
        mBarBorderBgColor = barColor;
        // Both slots get the same color, so in onDraw low and high ratios are filled alike.
        mBarProcessBgColors = new int[]{barColor,barColor};
        invalidate();
    }
    /**
     * 设置分段底色
     */
    public void setBarBgColor(int barColor) {
        mBarBgColor = barColor;
        invalidate();
    }

    //get 方法相关数据---------------- start ---------------------------

    public float getMax() {
        return maxValue;
    }

    public float getProcess() {
        return process;
    }

    //get 方法相关数据---------------- end ---------------------------

    /**
     * 工具类，dp 转像素
     */
    private int dipToPx(int dip) {
        // 根据手机的分辨率将 dp(dip) 的单位转成 px(像素)
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: density 1.5 turns 12 dp into 18.5 and then 18 px, and 1 dp
        // into 2.0 and so 2 px.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 宽度未指定时为 0
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            // Exact and at-most widths are taken as given; an unspecified width becomes 0 and
            // every box in onDraw then has zero width.
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        // 高度仅在固定值时采用，否则取默认 12dp
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // Wrap-content or unspecified heights become 12 dp; only an exact height from the
            // parent is used as given.
            mHeight = dipToPx(12);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth,mHeight);

    }
}
