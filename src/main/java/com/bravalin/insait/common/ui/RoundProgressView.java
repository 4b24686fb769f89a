/*
 * Custom view that draws a full circular progress ring: a faint full-circle track with an arc in
 * the value colour over it. setValue stores the progress as a fraction of a maximum and redraws.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;

/**
 * 环形进度
 */
public class RoundProgressView extends View {


	private Paint bgPaint = new Paint();
	private Paint paint = new Paint();

	/**
	 * Fraction of the full circle to fill; a maximum of zero or less stores 0.
	 */
	private float valueScale = 0.3f;

	private int valueColor;
	private float paintWidth = DeviceUtil.dp2px(10);
	/**
	 * Inset of half the stroke width so the stroke, centred on its path, stays within the view
	 * bounds.
	 */
	private float padding = paintWidth / 2;

	public RoundProgressView(Context context) {
		this(context, null);
	}

	public RoundProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView);

		if (ta != null){
			valueColor = ta.getColor(0, Color.parseColor("#7269ff"));
			// When the stroke width is read from XML, the padding is recomputed from it right
			// away.
			paintWidth = ta.getDimension(1, paintWidth);
			padding = paintWidth / 2;

			ta.recycle();
		}
	}

	public void setValue(int value, int max){
		if (max > 0){
			// Multiplying by 1.0 makes this a floating-point division. For example, 3 and 4 give
			// 0.75, where int division would give 0.
			this.valueScale = (float) (value * 1.0 / max);
		}else {
			this.valueScale = 0;
		}

		invalidate();
	}

	public void setValue(float value, float max){
		if (max > 0){
			this.valueScale = value / max;
		}else {
			this.valueScale = 0;
		}

		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Rounded to whole pixels on each resize. For example, a stroke of 25 px gives a padding
		// of 13.
		padding = (int) Math.round(paintWidth / 2.0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);



		RectF rectF = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);

		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setStrokeCap(Paint.Cap.BUTT);
		bgPaint.setStrokeWidth(paintWidth);
		bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha10));
		// The track is a full 360-degree circle in a faint white, drawn first so the value arc
		// covers it.
		canvas.drawArc(rectF, 0, 360, false, bgPaint);


		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStrokeWidth(paintWidth);
		paint.setColor(valueColor);



		// The arc starts at 270 degrees, the top of the circle, and the negative sweep draws it
		// counter-clockwise. For example, a scale of 0.75 gives a sweep of -270 degrees, ending at
		// the 3 o'clock position.
		canvas.drawArc(rectF, 270, -360 * valueScale, false, paint);
	}

}
