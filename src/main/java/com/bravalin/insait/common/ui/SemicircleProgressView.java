/*
 * Custom view that draws a half-ring progress gauge across the top half of an oval: a faint
 * 180-degree track with an arc in the value colour over it. The colour and stroke width come from
 * XML or from setPaintWidth. setValue stores the progress as a fraction of a maximum and redraws.
 * onDraw sets both paints up on every pass, then draws the track and the value arc.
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
 * 半圆形进度
 */
public class SemicircleProgressView extends View {


	private Paint bgPaint = new Paint();
	private Paint paint = new Paint();

	private float valueScale = 0.3f;

	private int valueColor;
	private float paintWidth;
	private float padding;


	public SemicircleProgressView(Context context) {
		this(context, null);
	}

	public SemicircleProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SemicircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SemicircleProgressView);

		if (ta != null){
			valueColor = ta.getColor(0, Color.parseColor("#7269ff"));
			// Defaults to 10 pixels when the attribute is absent; padding follows as half of it.
			paintWidth = ta.getDimension(1, 10);
			padding = paintWidth / 2;

			ta.recycle();
		}
	}

	public void setPaintWidth(int width) {
		// Takes the width in dp and converts it to pixels. It updates the padding together with
		// the width, so the next draw uses both.
		this.paintWidth = DeviceUtil.dp2pxInt(width);
		padding = paintWidth / 2;
	}

	public void setValue(int value, int max){
		if (max > 0){
			// Multiplying by 1.0 makes this a floating-point division. For example, 1 and 4 give
			// 0.25, where int division would give 0.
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
		// Rounded to whole pixels on each resize, so it can differ slightly from the unrounded
		// value set in the constructor.
		padding = (int) Math.round(paintWidth / 2.0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);


		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStrokeWidth(paintWidth);
		paint.setColor(valueColor);


		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.STROKE);
		bgPaint.setStrokeCap(Paint.Cap.BUTT);
		bgPaint.setStrokeWidth(paintWidth);
		bgPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_alpha10));


		// The oval's bottom is about twice the view height, so its vertical centre falls near the
		// bottom edge and only its upper half lies inside the view.
		RectF rectF = new RectF(padding, padding, getWidth() - padding, (getHeight() - padding) * 2);
		// Angles run clockwise from 3 o'clock, so a start of 180 degrees is the left end. The
		// track sweeps 180 degrees over the top to the right end.
		canvas.drawArc(rectF, 180, 180, false, bgPaint);
		// Drawn over the track from the left end. For example, a scale of 0.25 sweeps 45 degrees.
		canvas.drawArc(rectF, 180, 180 * valueScale, false, paint);
	}

}
