/*
 * Compound selectable row that inflates a layout holding a check icon, a left icon and a title,
 * and shows a boolean selection flag through the check icon. toggleButton and setButtonSelect
 * change the flag while holding a lock on this view, then call updateButton, which swaps the check
 * icon between two drawables.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;

public class CustomButton extends LinearLayout
{
	protected ImageView mCheckImgV;
	protected ImageView mLeftImgV;
	protected TextView mTitleTv;
	protected boolean isSelect;

	public CustomButton(Context context) {
		this(context, null);
	}
	
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates into this view as parent, so the three child views below exist before
		// updateButton first runs; isSelect is still false at this point, so the unselected icon
		// is shown.
		LayoutInflater.from(context).inflate(R.layout.view_custom_button, this);
		mCheckImgV = (ImageView) findViewById(R.id.imageView_check);
		mLeftImgV = (ImageView) findViewById(R.id.imageView_custom_btn);
		mTitleTv = (TextView) findViewById(R.id.textView_custom_btn_title);
		updateButton();
	}
	
	public void setText(String str)
	{
		mTitleTv.setText(str);
	}
	
	public void setTextColor(int color)
	{
		mTitleTv.setTextColor(color);
	}
	
	public void setTextSize(float size)
	{
		mTitleTv.setTextSize(size);
	}
	
	public void toggleButton()
	{
		synchronized (this) 
		{
			if(isSelect == true)
			{
				isSelect = false;
			}
			else
			{
				isSelect = true;
			}
			updateButton();
		}
	}
	
	public void setButtonSelect(boolean isSelect)
	{
		synchronized (this) 
		{
			this.isSelect = isSelect;
			updateButton();
		}
	}
	
	public boolean isSelect()
	{
		return isSelect;
	}
	
	protected void updateButton()
	{
		if(isSelect == true)
		{
			mCheckImgV.setImageResource(R.drawable.ic_circle_s);
		}
		else
		{
			mCheckImgV.setImageResource(R.drawable.ic_circle_n);
		}
	}
}
