/*
 * Single-line input widget made of an EditText above a bottom line view, with an optional state
 * icon beside it. The constructor reads colors, a maximum length and icon resources from XML; a
 * setXType method then sets the hint, input rules and icon behavior. Each type setter adds an
 * EditTextChange watcher, which clears the red error line as soon as the text changes.
 * showErrorTip switches that line between red and the stored mBottomLineBgResId.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bravalin.insait.common.helper.NameLengthFilter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.TipHelper;

public class MyInputView extends LinearLayout
{
	/**
	 * Opaque white for text and white with alpha 0x33 for hints; these are used whenever a
	 * supplied color is 0.
	 */
	private static final int DEFAULT_TEXT_COLOR = 0xffffffff;
	private static final int DEFAULT_TEXT_HINT_COLOR = 0x33FFFFFF;

	protected final byte TYPE_NORMAL = 0;
	protected final byte TYPE_NUMBER = 1;
	protected final byte TYPE_EMAIL = 2;
	protected final byte TYPE_PASSWORD = 3;
	protected final byte TYPE_NICK_NAME = 4;
	protected final byte TYPE_ACCOUNT = 5;
	
	protected byte currentType;
	protected boolean isShowPassword;
	protected EditText mEditText;
	protected ImageView mStateImgV;
	protected View mBottomLineView;
	protected IMyInputViewListener mIMyInputViewListener;
	protected int mBottomLineBgResId;
	protected int mStateImgResId;
	protected int mState2ImgResId;
	protected boolean isErrorTip;
	
	public MyInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOrientation(VERTICAL);
		// Attributes are read by raw position in the MyInputView styleable, so the indices below
		// must follow the order of its declared attributes; absent entries fall back to 0 or to
		// the defaults.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyInputView);
		int textColor = 0, textHintColor = 0, bottomLineResId = 0, textMaxLength = 0;
		if(typedArray != null)
		{
			textMaxLength = typedArray.getInt(1, 0);
			textColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);
			textHintColor = typedArray.getColor(5, DEFAULT_TEXT_HINT_COLOR);
			bottomLineResId = typedArray.getResourceId(0, 0);
			mStateImgResId = typedArray.getResourceId(3, 0);
			mState2ImgResId = typedArray.getResourceId(2, 0);
			
			typedArray.recycle();
			typedArray = null;
		}
		
		View rootView = LayoutInflater.from(context).inflate(R.layout.view_input, this, true);
		mEditText = (EditText) rootView.findViewById(R.id.edit_input);
		mEditText.setBackground(null);
		// A color of 0 means not set, so a fully transparent text or hint color cannot be chosen
		// here and the default is used instead.
		if(textColor != 0)
		{
			mEditText.setTextColor(textColor);
		}
		else
		{
			mEditText.setTextColor(DEFAULT_TEXT_COLOR);
		}
		if(textHintColor != 0)
		{
			mEditText.setHintTextColor(textHintColor);
		}
		else
		{
			mEditText.setHintTextColor(DEFAULT_TEXT_HINT_COLOR);
		}
		
		// A length of 0 adds no filter; the type setters and setInputMaxLength later replace the
		// whole filter array, which drops this limit.
		if(textMaxLength != 0)
		{
			mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textMaxLength)});
		}
		
		mStateImgV = (ImageView) rootView.findViewById(R.id.img_state);
		mStateImgV.setVisibility(GONE);
		mBottomLineView = rootView.findViewById(R.id.view_bottom_line);
		// Stored so that showErrorTip(false) can restore this background after showing red.
		if(bottomLineResId == 0)
		{
			mBottomLineBgResId = R.color.white;
		}
		else
		{
			mBottomLineBgResId = bottomLineResId;
		}
		mBottomLineView.setBackgroundResource(mBottomLineBgResId);
	}
	
	public MyInputView(Context context) {
		this(context, null);
	}
	
	public MyInputView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Applies the same color and bottom-line rules as the constructor, with 0 again meaning the
	 * default for each argument.
	 */
	public void setInitView(int textColor, int textHintColor, int bottomLineResId)
	{
		mEditText.setBackground(null);
		if(textColor != 0)
		{
			mEditText.setTextColor(textColor);
		}
		else
		{
			mEditText.setTextColor(DEFAULT_TEXT_COLOR);
		}
		if(textHintColor != 0)
		{
			mEditText.setHintTextColor(textHintColor);
		}
		else
		{
			mEditText.setHintTextColor(DEFAULT_TEXT_HINT_COLOR);
		}
		
		if(bottomLineResId == 0)
		{
			mBottomLineBgResId = R.color.white;
		}
		else
		{
			mBottomLineBgResId = bottomLineResId;
		}
		mBottomLineView.setBackgroundResource(mBottomLineBgResId);
	}
	
	/**
	 * 设置输入框的状态图标
	 * 此处必须传入两种状态的，点击切换显示或隐藏密码时<br>
	 * */
	public void setStateImgResId(int stateImgResId, int stateImgResId2)
	{
		// Only the first icon is shown now; the password toggle swaps in the second icon while the
		// password is visible.
		mStateImgResId = stateImgResId;
		mState2ImgResId = stateImgResId2;
		
		mStateImgV.setImageResource(mStateImgResId);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	public void setNumberType(int de8fResId)
	{
		currentType = TYPE_NUMBER;
		mEditText.setHint(de8fResId);
		mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Every type setter adds a new watcher, so calling type setters more than once stacks
		// watchers that each clear the error tip.
		mEditText.addTextChangedListener(new EditTextChange());
	}
	
	/**设置昵称类型*/
	public void setNickNameType()
	{
		currentType = TYPE_NICK_NAME;
		mEditText.setHint(R.string.title_name);
		// Replaces any XML length filter with a NameLengthFilter of 24.
		mEditText.setFilters(new InputFilter[]{new NameLengthFilter(24)});
		mEditText.addTextChangedListener(new EditTextChange());
	}
	
	/**@param hintResId
	 * 账号类型*/
	public void setAccountType(int hintResId)
	{
		currentType = TYPE_ACCOUNT;
		mEditText.setHint(hintResId);
		// Limits typed characters to ASCII letters, digits and @ . _ -; the state icon stays
		// hidden, but once showEditStateImg shows it, its clicks go to the listener.
		mEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@._-"));
		hideStateImg();
		mStateImgV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mIMyInputViewListener != null)
				{
					mIMyInputViewListener.onClickStateAction();
				}
			}
		});
		mEditText.addTextChangedListener(new EditTextChange());
	}
	
	/**设置邮箱类型*/
	public void setEmailType()
	{
		currentType = TYPE_EMAIL;
		mEditText.setHint(R.string.button_email);
		mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// Same as the account type: the icon is hidden and its clicks go to the listener if one is
		// set.
		hideStateImg();
		mStateImgV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mIMyInputViewListener != null)
				{
					mIMyInputViewListener.onClickStateAction();
				}
			}
		});
		mEditText.addTextChangedListener(new EditTextChange());
	}
	
	/**设置密码类型*/
	public void setPasswordType()
	{
		currentType = TYPE_PASSWORD;
		mEditText.setHint(R.string.password);
		mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mEditText.setFilters(new InputFilter[]{new NameLengthFilter(32)});
		mEditText.addTextChangedListener(new EditTextChange());
		synchronized (mStateImgV) 
		{
			// Each call starts in masked mode with the first icon visible; the click handler then
			// flips isShowPassword, the icon and the transformation together.
			isShowPassword = false;
			mStateImgV.setImageResource(mStateImgResId);
			mStateImgV.setVisibility(VISIBLE);
			mStateImgV.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					if(isShowPassword)
					{
						isShowPassword = false;
						mStateImgV.setImageResource(mStateImgResId);
						mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
						// Puts the caret back at the end of the text after the transformation is
						// swapped.
						mEditText.setSelection(mEditText.length());
					}
					else
					{
						isShowPassword = true;
						mStateImgV.setImageResource(mState2ImgResId);
						mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						mEditText.setSelection(mEditText.length());
					}
				}
			});
		}
	}
	
	public void setTextValue(String text)
	{
		mEditText.setText(text);
		// The caret moves to the end only for non-empty text; setting text also fires any
		// installed watcher, which clears a shown error tip.
		if(!TextUtils.isEmpty(text))
		{
			mEditText.setSelection(mEditText.length());
		}
	}

	public String getTextValue()
	{
		// Returns an empty string, never null.
		if(mEditText.getText() == null)
		{
			return "";
		}
		else
		{
			return mEditText.getText().toString();
		}
	}
	
	public void setInputMaxLength(int maxLength)
	{
		mEditText.setFilters(new InputFilter[]{new NameLengthFilter(maxLength)});
	}
	
	public void setFilters(InputFilter[] filters)
	{
		mEditText.setFilters(filters);
	}
	
	public void clearData()
	{
		mEditText.setText("");
	}
	
	public void hideStateImg()
	{
		mStateImgV.setVisibility(View.GONE);
	}
	
	public void showEditStateImg()
	{
		mStateImgV.setImageResource(mStateImgResId);
		mStateImgV.setVisibility(View.VISIBLE);
	}

	public void setEditTextEnabled(boolean isEnable)
	{
		mEditText.setEnabled(isEnable);
	}
	
	/**显示错误提示，输入背景显示成红色*/
	public void showErrorTip(boolean isShow)
	{
		// Dismisses any progress dialog through TipHelper first, then records the flag that the
		// watcher checks in afterTextChanged.
		TipHelper.dismissProgressDialog();
		isErrorTip = isShow;
		if(isShow)
		{
			mBottomLineView.setBackgroundResource(R.color.red_F66241);
		}
		else
		{
			mBottomLineView.setBackgroundResource(mBottomLineBgResId);
		}
	}
	
	public void setIMyInputViewListener(IMyInputViewListener mIMyInputViewListener) {
		this.mIMyInputViewListener = mIMyInputViewListener;
	}
	
	public interface IMyInputViewListener
	{
		public void onClickStateAction();
	}
	
	/**
	 * 监听用户输入，当有错误提示显示时输入后动取消提示
	 * */
	private class EditTextChange implements TextWatcher
	{
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) 
		{
			// Acts only while an error is shown, so ordinary typing leaves the bottom line alone.
			if(isErrorTip)
			{
				showErrorTip(false);
			}
		}
	}
}
