/*
 * Draws the MPAndroidChart highlight marker: a green arrow pointing down and a 40dp by 20dp box
 * above the touched point, with the entry's Y value written inside in white. The chart hands the
 * touched entry to refreshContent before draw, so draw uses the latest entry. Call setup first to
 * give the time that X index 0 stands for. draw then turns the entry's X into a date and passes
 * it, with the marker's x position, to the optional callback.
 */
package com.bravalin.insaitjoyteam.modules.compare;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bravalin.insaitjoy.modules.datainfo.callback.DataCallback;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class MyMarker implements IMarker {
    /**
     * Last x position passed to draw, kept public so other code can read where the marker was
     * drawn.
     */
    public float mPosX;
    private Entry mEntry;
    private boolean mReserveIntegers;
    private DataCallback<Float> callback;
    private long mStartTime;

    /**
     * startTime is the epoch-millisecond time of X index 0; reserveIntegers picks whole-number
     * text over one decimal place.
     */
    public void setup(long startTime, boolean reserveIntegers){
        mStartTime = startTime;
        mReserveIntegers = reserveIntegers;
    }

    public void setCallback(DataCallback<Float> callback) {
        this.callback = callback;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 刷新Marker中的数据，这里的e会返回当前点中的数据。可以通过entry获得单个数据。
        mEntry = e;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        mPosX = posX;
        //绘制三角箭头
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.theme_green));
        Path path = new Path();
        // The arrow's apex sits 1dp above the point and its 16dp-wide base 5dp above it; the box
        // drawn next ends 4dp above the point, so it covers the base by 1dp and the two shapes
        // join.
        path.moveTo(posX, posY - SizeUtils.dp2px(1));
        path.lineTo(posX - SizeUtils.dp2px(8), posY - SizeUtils.dp2px(5));
        path.lineTo(posX + SizeUtils.dp2px(8), posY - SizeUtils.dp2px(5));
        path.close();
        canvas.drawPath(path, paint);
        //绘制实心矩形框
        RectF rectF = new RectF(posX - SizeUtils.dp2px(20), posY - SizeUtils.dp2px(24),
                posX + SizeUtils.dp2px(20), posY - SizeUtils.dp2px(4));
        canvas.drawRect(rectF, paint);
        //设置数据文本
        if (mEntry != null) {
            Float dataValue = mEntry.getY();
            if (callback != null) {
                // X is rounded to a whole index and added as that many TimeUtil.getDayLong() steps
                // to the start time, so X = 2.0 gives the date two steps after mStartTime,
                // formatted as yyyy-MM-dd.
                long index = Math.round(mEntry.getX());
                long millis = mStartTime + index * TimeUtil.getDayLong();
                String dateString = TimeUtils.millis2String(millis, "yyyy-MM-dd");
                callback.onComplete(posX, dateString);
            }
            String valueText = String.format(mReserveIntegers ? "%.0f" : "%.1f", mEntry.getY());
            Paint valuePaint = new Paint();
            valuePaint.setColor(Color.WHITE);
            valuePaint.setTextSize(SizeUtils.dp2px(10));
            int textWidth = Utils.calcTextWidth(valuePaint, valueText);
            int textHeight = Utils.calcTextHeight(valuePaint, valueText);
            // Centres the text in the 40dp by 20dp box: if the box is 120px wide and the text 30px
            // wide, the left margin is 45px. drawText's y is the baseline, so the text is lifted
            // from the box bottom by the vertical margin.
            int textMarginLeft = (SizeUtils.dp2px(40) - textWidth) / 2;
            int textMarginTop = (SizeUtils.dp2px(20) - textHeight) / 2;
            canvas.drawText(valueText, rectF.left + textMarginLeft, rectF.bottom - textMarginTop, valuePaint);
        }
    }

    @Override
    public MPPointF getOffset() {
        return null;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        return null;
    }
}
