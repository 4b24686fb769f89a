/*
 * Radio button that loads the MyriadProRegular font from assets at construction;
 * toNorwesterReqular replaces it with norwester.ttf. Each call builds a new Typeface from the
 * asset file, and the two-argument constructor passes -1 as defStyle to the three-argument one.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MyriadProRegularButton extends AppCompatRadioButton
{
	public MyriadProRegularButton(Context context) {
		this(context, null);
	}
	
	public MyriadProRegularButton(Context context, AttributeSet attrs) 
	{
		this(context, attrs, -1);
	}
	
	public MyriadProRegularButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	/**初始化VIEW*/
	public void init(Context context)
	{
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/MyriadProRegular.otf");
		setTypeface(font);
	}
	
	/**切换到norwester.ttf字体*/
	public void toNorwesterReqular()
	{
		Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/norwester.ttf");
		setTypeface(font);
	}
}
