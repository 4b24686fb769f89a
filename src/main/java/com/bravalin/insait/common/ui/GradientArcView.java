/*
 * Custom view that draws a ring split into coloured arcs, one per value, each sized by its share
 * of the total. The colour and value arrays are paired by index. The stroke width sets the inset
 * so the ring stays inside the view bounds.
 */
package com.bravalin.insait.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;

/**
 * 彩色圆环进度条
 */
public class GradientArcView extends View {


	private Context context;
	private Paint paint = new Paint();

	/**
	 * Holds colour resource ids, not ARGB values; onDraw resolves each one through
	 * ContextCompat.getColor.
	 */
	private int colors[] = {R.color.color_miss, R.color.color_perfect, R.color.color_ok};


	private int values[] = new int[]{10, 10, 10};

	private int paintWidth = DeviceUtil.dp2pxInt(14);
	/**
	 * Half the stroke width, because a stroke is centred on its path; the oval is inset by this
	 * much so the outer edge is not clipped.
	 */
	private int padding = paintWidth / 2;

	public void setColors(int colors[]) {
		this.colors = colors;
	}

	public void setValues(int values[]) {
		this.values = values;
	}

	public void setPaintWidth(int paintWidth) {
		this.paintWidth = paintWidth;
	}





	public GradientArcView(Context context) {
		this(context, null);
	}

	public GradientArcView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GradientArcView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Recomputed on resize so a width set through setPaintWidth is reflected in the inset,
		// rounded to whole pixels.
		padding = (int) Math.round(paintWidth / 2.0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setStrokeWidth(paintWidth);


		RectF rectF = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);

		// When the arrays differ in length there is no index-wise pairing, so nothing is drawn.
		if (colors.length != values.length) {
			return;
		}

		int sum = 0;
		for (int value : values) {
			sum += value;
		}

		// -90 degrees is the top of the oval, and each arc continues clockwise from where the
		// previous one ended. With the default values {10, 10, 10}, each sweep is 10/30 * 360 =
		// 120 degrees.
		float startAngle = -90;
		for (int i = 0; i < colors.length; i++) {
			int color = colors[i];
			float sweepAngle = (float) (values[i] / (sum * 1.0)) * 360.0F;
			paint.setColor(ContextCompat.getColor(getContext(), color));

			canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
			startAngle += sweepAngle;
		}
	}

}
