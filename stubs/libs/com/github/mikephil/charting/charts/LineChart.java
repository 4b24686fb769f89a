package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart, written from the app's callers. It draws the line data
 * it is given on its Canvas: the y axes (labels, grid lines, axis line, zero line), the x axis,
 * each series' fill, line, circles and values, and the marker on the selected point. The series
 * are plotted against the left axis. A tap selects the point nearest in x (a tap on the selected
 * point clears it), dragging moves the selection, and the listener hears of each change. It does
 * not zoom or scroll.
 */
public class LineChart extends View {
    private static final int GRID_COLOR = 0xFFCCCCCC;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend and the description are kept for the callers to set up but are never drawn,
     * unlike MPAndroidChart, which draws both in onDraw when they are enabled.
     */
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private IMarker mMarker;
    private OnChartValueSelectedListener mListener;
    private LineData mData;
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    private Entry mSelected;
    private Highlight mHighlight;
    private final RectF mContent = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private float mDownX;
    private boolean mMoved;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** The stand-in never zooms, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public LineData getData() {
        return mData;
    }

    /** New data (or null for none) clears the selection; call invalidate() to show it. */
    public void setData(LineData data) {
        mData = data;
        mSelected = null;
        mHighlight = null;
    }

    private float dp(float value) {
        return value * mDensity;
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        layoutContent();

        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setPathEffect(null);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }
        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet set : sets) {
            drawSeries(canvas, set);
        }
        if (mSelected != null && mMarker != null) {
            float px = toPixelX(mSelected.getX());
            float py = toPixelY(mSelected.getY());
            if (inContent(px, py)) {
                mMarker.refreshContent(mSelected, mHighlight);
                mMarker.draw(canvas, px, py);
            }
        }
    }

    // Leaves room round the plot for the enabled axes' labels.
    private void layoutContent() {
        float pad = dp(8);
        float left = pad, right = getWidth() - pad, top = pad, bottom = getHeight() - pad;
        if (mAxisLeft.isEnabled()) {
            left += labelColumnWidth(mAxisLeft);
        }
        if (mAxisRight.isEnabled()) {
            right -= labelColumnWidth(mAxisRight);
        }
        if (mAxisLeft.isEnabled() || mAxisRight.isEnabled()) {
            // The top and bottom labels are centred on the plot's edges.
            float half = Math.max(textHeight(mAxisLeft), textHeight(mAxisRight)) / 2f;
            top += half;
            bottom -= half;
        }
        if (mXAxis.isEnabled()) {
            float h = textHeight(mXAxis) + dp(5);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= h;
            } else {
                top += h;
            }
        }
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private float labelColumnWidth(YAxis axis) {
        setTextPaint(axis);
        float widest = 0;
        for (int i = 0; i < axis.getLabelCount(); i++) {
            widest = Math.max(widest, mPaint.measureText(label(axis, i)));
        }
        return Math.min(widest + dp(10), dp(axis.getMaxWidth()));
    }

    private int textHeight(AxisBase axis) {
        setTextPaint(axis);
        return Utils.calcTextHeight(mPaint, "0");
    }

    private void setTextPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(null);
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setColor(axis.getTextColor());
    }

    private float labelValue(AxisBase axis, int i) {
        float step = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (axis.getLabelCount() - 1);
        return axis.getAxisMinimum() + step * i;
    }

    private String label(AxisBase axis, int i) {
        float v = labelValue(axis, i);
        return Math.abs(v - Math.round(v)) < 0.001f ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }

    private void setLinePaint(int color, float[] dash, float phase) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(color);
        mPaint.setPathEffect(dash == null ? null : new DashPathEffect(dash, phase));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        for (int i = 0; i < axis.getLabelCount(); i++) {
            float y = mContent.bottom - (labelValue(axis, i) - axis.getAxisMinimum()) / range * mContent.height();
            // Both axes share the plot, so the left one draws the grid when it is on.
            if (left || !mAxisLeft.isEnabled()) {
                // Grid lines are drawn whenever the axis is enabled and always in GRID_COLOR,
                // where MPAndroidChart checks the axis's draw-grid-lines flag and uses the axis's
                // grid colour.
                setLinePaint(GRID_COLOR, axis.getGridDash(), axis.getGridDashPhase());
                Path grid = new Path();
                grid.moveTo(mContent.left, y);
                grid.lineTo(mContent.right, y);
                canvas.drawPath(grid, mPaint);
            }
            setTextPaint(axis);
            mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? mContent.left - dp(5) : mContent.right + dp(5);
            canvas.drawText(label(axis, i), x, y + textHeight(axis) / 2f, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() < 0 && axis.getAxisMaximum() > 0) {
            setLinePaint(Color.GRAY, null, 0);
            float y = mContent.bottom + axis.getAxisMinimum() / range * mContent.height();
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            setLinePaint(Color.GRAY, null, 0);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        for (int i = 0; i < mXAxis.getLabelCount(); i++) {
            float x = toPixelX(labelValue(mXAxis, i));
            setLinePaint(GRID_COLOR, mXAxis.getGridDash(), mXAxis.getGridDashPhase());
            Path grid = new Path();
            grid.moveTo(x, mContent.top);
            grid.lineTo(x, mContent.bottom);
            canvas.drawPath(grid, mPaint);
            setTextPaint(mXAxis);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float baseline = bottom ? lineY + dp(5) + textHeight(mXAxis) : lineY - dp(5);
            canvas.drawText(label(mXAxis, i), x, baseline, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (mXAxis.isDrawAxisLineEnabled()) {
            setLinePaint(Color.GRAY, null, 0);
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
    }

    private void drawSeries(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
            } else {
                line.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
            }
        }
        canvas.save();
        canvas.clipRect(mContent);
        if (set.isDrawFilledEnabled()) {
            // The area between the line and the bottom of the plot.
            Path fill = new Path(line);
            fill.lineTo(toPixelX(set.getEntryForIndex(n - 1).getX()), mContent.bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), mContent.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                // Without a drawable, the fill takes the line colour at a fixed alpha of 85, where
                // MPAndroidChart uses the set's own fill colour and fill alpha, which can differ
                // from the line colour.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
        }
        setLinePaint(set.getColor(), null, 0);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mPaint);
        canvas.restore();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(9));
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = toPixelX(e.getX());
            float py = toPixelY(e.getY());
            if (!inContent(px, py)) {
                continue;
            }
            if (set.isDrawCirclesEnabled()) {
                float radius = dp(set.getCircleRadius());
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, mPaint);
                // The hole is always white and half the circle's radius, where MPAndroidChart
                // takes the set's circle hole colour and hole radius.
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                // Values are always written with one decimal, in black at 9 dp, where
                // MPAndroidChart uses the set's value formatter, value text colour and value text
                // size.
                mPaint.setColor(Color.BLACK);
                canvas.drawText(String.format("%.1f", e.getY()), px, py - dp(5), mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private float toPixelX(float x) {
        return mContent.left + (x - mXAxis.getAxisMinimum())
                / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * mContent.width();
    }

    private float toPixelY(float y) {
        return mContent.bottom - (y - mAxisLeft.getAxisMinimum())
                / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum()) * mContent.height();
    }

    private boolean inContent(float px, float py) {
        return px >= mContent.left && px <= mContent.right && py >= mContent.top && py <= mContent.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMoved || Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mMoved = true;
                    select(event.getX(), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    select(event.getX(), true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Selects the point nearest in x to px; with toggle, touching the selected point clears it.
    private void select(float px, boolean toggle) {
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(toPixelX(e.getX()) - px);
                if (d < best) {
                    best = d;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (nearest == mSelected) {
            if (toggle && mSelected != null) {
                mSelected = null;
                mHighlight = null;
                invalidate();
                if (mListener != null) {
                    mListener.onNothingSelected();
                }
            }
            return;
        }
        mSelected = nearest;
        mHighlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
        invalidate();
        if (mListener != null) {
            mListener.onValueSelected(nearest, mHighlight);
        }
    }
}
