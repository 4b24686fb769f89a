/*
 * Horizontal bar view that fills a share of 65% of its width and draws a value label just past the
 * filled end. The share comes from setSection when it is above 0, and otherwise from process
 * divided by maxValue. Both setters store a label string and call invalidate. onDraw reads the
 * mWidth and mHeight stored by onMeasure, so drawing relies on a prior measure pass.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

public class MyProgressBar extends View 
{


	protected int oneDipPx;
	private int bgColor = Color.parseColor("#FFEFEFEF");

	private int mWidth, mHeight;
	private boolean isStrokeBg;
	private float maxValue = 100.0f;
	private float process = 30.0f;
	private float mSection = 0;
	protected String mValueStr = "1000m";

	private Paint mPaint;
	private boolean isRound;
	
	public MyProgressBar(Context ctx) {
		this(ctx, null);
	}

	public MyProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public MyProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
		if(attributes != null)
		{
			// Styleable entries are read by raw index, so these positions must follow the declared
			// attribute order; missing entries keep the field defaults.
			isRound = attributes.getBoolean(3, false);
			bgColor = attributes.getColor(1, bgColor);
			maxValue = attributes.getFloat(7, maxValue);
			
			attributes.recycle();
			attributes = null;
		}
		
		initView(context);
	}

	private void initView(Context context) 
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		
		oneDipPx = ScreenUtil.dip2px(getContext(), 1f);
		mPaint.setStrokeWidth(oneDipPx);
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		
		float backWidth = (float)(mWidth*0.65);
		// Example: width 400, process 30 and max 100 give backWidth 260, a share of 0.3 and a 78
		// px bar; a share of 0 is raised to 0.26 px by the floor below.
		float drawSection = mSection > 0 ? mSection : process / maxValue;
		float progressWidth = backWidth * drawSection;
		// keep a minimal visible width
		double minWidth = backWidth * 0.001;
		if(progressWidth < minWidth)
		{
			progressWidth = (float) minWidth;
		}
		drawProcess(canvas, progressWidth, progressWidth, (float)(mHeight * 0.5), drawSection);
		drawValuesString(canvas, progressWidth, progressWidth);
	}
	
	/**绘制进度条*/
	protected void drawProcess(Canvas canvas, float left, float right, float radius, float scall)
	{
		// Bar thickness is half the view height, centered vertically: a height of 20 gives radius
		// 10, top 5 and corners of 5 px, and the second rectangle spans y 5 to 15.
		int top = (int) ((mHeight-radius)/2);
		int cornerRadius = (int) (radius/2);
		mPaint.setColor(bgColor);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		RectF rect = new RectF(0, top, left, radius-top);
		if(isRound)
		{
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint);
		}
		else
		{
			canvas.drawRect(rect, mPaint);
		}
		
		rect = new RectF(0, top, right, top+radius);
		mPaint.setColor(bgColor);
		mPaint.setStyle(Paint.Style.FILL);
		if(isRound)
		{
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint);
		}
		else
		{
			canvas.drawRect(rect, mPaint);
		}
	}

	protected void drawValuesString(Canvas canvas, float x, float y) 
	{
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(oneDipPx);
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINAlternate-Bold.ttf");
		mPaint.setTypeface(font);
		// Text size is 16 dp in pixels; the text uses the bar's background color and a font loaded
		// from assets on every draw.
		int px16 = ScreenUtil.dip2px(getContext(), 1f);
		mPaint.setTextSize(px16*16);
		mPaint.setColor(bgColor);
		
		int textHeight = getTextHeight(mValueStr);
		// Sets the baseline so the text's bounding box is centered vertically; the label starts 4
		// dp to the right of the bar end.
		int topY = mHeight - (mHeight-textHeight)/2;
		canvas.drawText(mValueStr, x + oneDipPx * 4, topY, mPaint);
	}
	
	public void setStrokeBg(boolean isStrokeBg) {
		this.isStrokeBg = isStrokeBg;
	}

	public void setMax(float max) {
		this.maxValue = max;
	}

	public void setProcess(float process) 
	{
		// The stored value is capped at maxValue, while the label shows the argument truncated to
		// an int, so 42.7 shows 42.
		this.process = Math.min(process, maxValue);
		mValueStr = "" + (int)process;
		invalidate();
	}
	
	public void setSection(float section, int value)
	{
		// The section is capped at 1; a value of 0 or less makes onDraw fall back to process over
		// maxValue.
		mSection = Math.min(section, 1);
		mValueStr = "" + value;
		invalidate();
	}

	public void setBgColor(int color) {
		bgColor = color;
		invalidate();
	}
	
	public void setBgStrokeColor(int color) {
		invalidate();
	}

	public float getMax() {
		return maxValue;
	}

	public float getProcess() {
		return process;
	}

	private int dipToPx(int dip) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds half away from zero: at density 1.5, 3 dip gives 4.5 + 0.5 = 5.
		return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
	}
	
	/**获得文字宽度*/
	protected int getTextWidth(String text)
	{
		Rect bounds = new Rect();
		mPaint.getTextBounds(text,0,text.length(),bounds);
		return bounds.width();
	}
	
	protected int getTextHeight(String text)
	{
		Rect bounds = new Rect();
		mPaint.getTextBounds(text,0,text.length(),bounds);
		return bounds.height();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Width follows the parent limit for exact and at-most specs and is 0 when unspecified;
		// height is a fixed 10 dp unless the spec is exact.
		if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
			mWidth = widthSize;
		} else {
			mWidth = 0;
		}

		if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) 
		{
			mHeight = dipToPx(10);
		} 
		else 
		{
			mHeight = heightSize;
		}

		setMeasuredDimension(mWidth, mHeight);
	}
}
