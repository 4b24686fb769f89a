/*
 * WheelView draws and scrolls a list of labels that it turns into strings once, in setItems. A
 * down event stops any motion, moves past the touch slop drag the position, and the release hands
 * the finger's speed to startSettle. startSettle makes the Scroller end on a whole item, and
 * settleStep moves the position one frame at a time until the scroll is done. settle then snaps
 * onto that item and calls the listener only when the index has changed. Neither setItems nor
 * setTextSize calls the listener.
 */
package com.bravalin.wheelpicker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bravalin.wheelpicker.entity.WheelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. Dragging or flinging turns it; when it stops it settles on the
 * item nearest the middle, which is drawn between the two divider lines, and reports that index.
 * The position is kept in pixels: item i sits in the middle when the position is i * itemHeight.
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /**
     * The two lines around the middle item. ratio is the part of the width left blank at each end
     * (0 draws them across the whole wheel).
     */
    public static class DividerConfig {
        /**
         * With a ratio of 0.1 on a 300 px wide wheel, the lines run from 30 px to 270 px.
         */
        private float ratio = 0.1f;

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }

    /**
     * The labels are built once in setItems, and measuring and drawing use only these strings.
     */
    private final List<String> labels = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    /**
     * These values come from ViewConfiguration and are already scaled for the screen density.
     */
    private final int touchSlop, minFlingVelocity, maxFlingVelocity;

    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener onItemSelectListener;
    private int textColor = 0xFF333333;
    /**
     * The size is stored in pixels, after conversion from sp.
     */
    private float textSize;
    private int textPadding;
    private boolean textSizeAutoFit = true;
    private boolean cycleDisable = true;
    private int offset = 2;

    /**
     * This is the last index that was set or reported; settle compares against it so the same
     * index is not reported twice in a row.
     */
    private int selectedIndex;
    /**
     * When wrapping is on, the position can go below zero or past the last item; drawing and
     * settle bring the index back into range with a modulo.
     */
    private float position;
    private VelocityTracker velocityTracker;
    private float lastY, downY;
    private boolean dragging;

    /**
     * Each frame this moves the position to the Scroller's current value and posts itself again;
     * once the scroll is finished it snaps through settle instead.
     */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                position = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else {
                settle();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // The default text size is 16 sp, converted to pixels.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFDDDDDD);
    }

    public void setItems(List<?> items) {
        setItems(items, 0);
    }

    /**
     * Replaces the items and puts the given index in the middle, without reporting it.
     */
    public void setItems(List<?> items, int index) {
        labels.clear();
        for (Object item : items) {
            // A WheelItem shows its name; any other item goes through String.valueOf, which turns
            // null into the text "null".
            labels.add(item instanceof WheelItem ? ((WheelItem) item).getName() : String.valueOf(item));
        }
        // Any running fling or pending frame is stopped so it cannot overwrite the new position or
        // report an index from the old list.
        scroller.forceFinished(true);
        removeCallbacks(settleStep);
        // The index is clamped to the list: 7 with 5 items gives 4, a negative value gives 0, and
        // an empty list gives 0.
        selectedIndex = labels.isEmpty() ? 0 : Math.max(0, Math.min(index, labels.size() - 1));
        // With a 32 px text, an item is 70.4 px tall, so index 3 puts the position at 211.2.
        position = selectedIndex * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public void setDividerConfig(DividerConfig config) {
        this.dividerConfig = config;
    }

    /**
     * @param sp the text size in sp
     */
    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        // The item height depends on the text size, so the position is worked out again to keep
        // the same item in the middle.
        position = selectedIndex * itemHeight();
        requestLayout();
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * @param px the space kept left and right of the widest item
     */
    public void setTextPadding(int px) {
        this.textPadding = px;
    }

    /**
     * When on, an item wider than the wheel is drawn smaller so that it fits.
     */
    public void setTextSizeAutoFit(boolean autoFit) {
        this.textSizeAutoFit = autoFit;
    }

    /**
     * When off, the wheel wraps from the last item to the first.
     */
    public void setCycleDisable(boolean disable) {
        this.cycleDisable = disable;
    }

    /**
     * @param offset the number of items shown above and below the middle one
     */
    public void setOffset(int offset) {
        // The offset is at least 1, so the wheel is always tall enough for three items.
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    private float itemHeight() {
        // For example, 16 sp at density 2 is 32 px, which gives items 70.4 px tall.
        return textSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, textPaint.measureText(label));
        }
        // The width is the widest label plus textPadding on both sides; resolveSize then applies
        // the parent's limit.
        int width = (int) Math.ceil(widest) + textPadding * 2 + getPaddingLeft() + getPaddingRight();
        // With offset 2 the wheel holds 5 items: 5 × 70.4 gives 352 px before padding.
        int height = (int) Math.ceil(itemHeight() * (offset * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int count = labels.size();
        if (count > 0) {
            // base is the item at or above the middle and frac is how far past it the wheel has
            // moved. With position 100 and h 70.4, base is 1 and frac is 29.6. With position -10,
            // floor gives base -1 and frac 60.4.
            int base = (int) Math.floor(position / h);
            float frac = position - base * h;
            Paint.FontMetrics fm = new Paint.FontMetrics();
            // One extra item is drawn beyond the offset on each side, so an item sliding in at an
            // edge is visible.
            for (int k = -offset - 1; k <= offset + 1; k++) {
                int index = base + k;
                if (cycleDisable && (index < 0 || index >= count)) {
                    continue;
                }
                // The double modulo keeps negative indices in range: -1 with 5 items becomes 4.
                index = ((index % count) + count) % count;
                float y = centerY + k * h - frac;
                float distance = Math.abs(y - centerY);
                String label = labels.get(index);
                textPaint.setTextSize(textSize);
                float available = getWidth() - getPaddingLeft() - getPaddingRight();
                float textWidth = textPaint.measureText(label);
                // A label too wide for the wheel is drawn smaller in proportion: a 300 px label in
                // 200 px of space is drawn at two thirds of the size.
                if (textSizeAutoFit && textWidth > available && textWidth > 0) {
                    textPaint.setTextSize(textSize * available / textWidth);
                }
                textPaint.setColor(textColor);
                // Items within half an item of the middle are fully opaque. The others fade with
                // distance and reach at most 60 %: with offset 2 and h 70.4, a distance of 70.4
                // gives 255 × 0.667 × 0.6, or 102.
                float fade = Math.max(0f, 1f - distance / (h * (offset + 1)));
                textPaint.setAlpha(distance < h / 2 ? 255 : (int) (255 * fade * 0.6f));
                textPaint.getFontMetrics(fm);
                // Subtracting half of the ascent plus the descent centres the glyphs on y instead
                // of sitting them on it.
                canvas.drawText(label, centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
        // The lines lie half an item above and below the centre, around the middle slot.
        float left = getWidth() * dividerConfig.ratio;
        float right = getWidth() - left;
        canvas.drawLine(left, centerY - h / 2, right, centerY - h / 2, dividerPaint);
        canvas.drawLine(left, centerY + h / 2, right, centerY + h / 2, dividerPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the event is refused, so it goes to the parent.
        if (labels.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event catches a moving wheel, and the parent is asked not to take over
                // the vertical drag.
                scroller.forceFinished(true);
                removeCallbacks(settleStep);
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger must move past the touch slop from the down point before dragging
                // starts. A tap never drags, but its release still snaps the wheel to the nearest
                // item.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A finger moving down gives a positive delta, which lowers the position and
                    // brings earlier items to the middle.
                    position = clamp(position - (event.getY() - lastY));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is in pixels per second and is capped at the maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                // The tracker is recycled and cleared, so the next down gets a new one.
                velocityTracker.recycle();
                velocityTracker = null;
                // The speed is used only after a real drag that beats the minimum fling speed;
                // anything else becomes a short snap.
                startSettle(dragging && Math.abs(velocity) > minFlingVelocity ? velocity : 0);
                break;
            default:
                break;
        }
        return true;
    }

    private float clamp(float pos) {
        if (!cycleDisable) {
            return pos;
        }
        // Without wrapping, the position stays between 0 and the last item: 5 items at 70.4 px
        // give a maximum of 281.6.
        return Math.max(0, Math.min(pos, (labels.size() - 1) * itemHeight()));
    }

    /**
     * Flings with the finger's speed (none for a slow release) and moves the end point onto the
     * nearest item, so the scroll always stops with an item in the middle.
     */
    private void startSettle(float velocity) {
        float h = itemHeight();
        int start = Math.round(position);
        if (velocity != 0) {
            // With wrapping on, the bounds are half of the int range, so a fling has no practical
            // limit either way.
            int min = cycleDisable ? 0 : Integer.MIN_VALUE / 2;
            int max = cycleDisable ? Math.round((labels.size() - 1) * h) : Integer.MAX_VALUE / 2;
            // The velocity is negated because the position moves opposite to the finger.
            scroller.fling(0, start, 0, (int) -velocity, 0, 0, min, max);
            // The end point is rounded to a whole item and then clamped: an end of 250 with h 70.4
            // gives 3.55, which rounds to 4, so 281.6 and then 282.
            scroller.setFinalY(Math.round(clamp(Math.round(scroller.getFinalY() / h) * h)));
        } else {
            // A slow release scrolls over 200 ms to the nearest item.
            scroller.startScroll(0, start, 0, Math.round(clamp(Math.round(position / h) * h)) - start, 200);
        }
        // The frame loop starts on the next animation frame.
        postOnAnimation(settleStep);
    }

    private void settle() {
        int count = labels.size();
        if (count == 0) {
            return;
        }
        // The index is wrapped and the position set back inside the list, so a wheel that keeps
        // cycling never builds up a large position. A position of -70.4 with 5 items gives -1,
        // which becomes 4, so the position is 281.6.
        int index = Math.round(position / itemHeight());
        index = ((index % count) + count) % count;
        position = index * itemHeight();
        invalidate();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectListener != null) {
                onItemSelectListener.onSelected(index);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frames still posted are removed once the view leaves the window.
        removeCallbacks(settleStep);
    }
}
