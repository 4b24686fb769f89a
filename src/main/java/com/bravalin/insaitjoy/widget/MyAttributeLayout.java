/*
 * Builds an attribute row from one shared layout: a header with title, icon, segmented bar and
 * numeric value, plus a child area filled by getChildView. initView runs from the constructor and
 * calls the overridable getChildView, getTitleResId and getAttributeIconResId, so overrides run
 * before any subclass field initializers and cannot rely on them. setAttributeType switches to the
 * light look and then calls a style hook, while setMaxValue and setProcess feed the segmented bar
 * and the value text.
 */
package com.bravalin.insaitjoy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.MyProgressBar;
import com.bravalin.insaitjoyteam.view.ViewAnimUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改AttributeLayout 布局的显示
 */

public class MyAttributeLayout extends LinearLayout {

    @ViewInject(R.id.tv_layout_title)
    protected TextView mTilteTv;
    @ViewInject(R.id.processBar_attribute_value)
    protected IntervalProcessBar mAttributeProcessBar;
    @ViewInject(R.id.tv_attribute_value)
    protected TextView mAttributeValueTv;
    @ViewInject(R.id.img_attribute_icon)
    protected ImageView mAttributeImg;
    @ViewInject(R.id.layout_attribute_content)
    protected RelativeLayout mHeadLayout;

    @ViewInject(R.id.layout_attribute_child)
    protected LinearLayout mChildLayout;

    protected View mContentView;

    protected int mChildLayoutHeight;
    protected int mAttributeType; //类型 0-默认夜间模式， 1-白天模式如个人中心
    protected int mMaxValue;


    public MyAttributeLayout(Context context) {
        this(context, null);
    }

    public MyAttributeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAttributeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_layout, this, true);

        // getChildView is called once for the null check and again for the view that is added, so
        // each call inflates a new view and only the second is kept.
        if (getChildView() != null) {
            mChildLayout = mContentView.findViewById(R.id.layout_attribute_child);
            mChildLayout.addView(getChildView());
            // 计算展开隐藏拉伸动画参数
            mChildLayoutHeight = ViewAnimUtils.getLayoutHeight(mChildLayout);
        }
        // Injection follows inflation and precedes the title and icon calls, since those fields
        // stay null until it runs; it also reassigns mChildLayout from the same id.
        x.view().inject(this);

        mTilteTv.setText(getTitleResId());
        mAttributeImg.setImageResource(getAttributeIconResId());

    }

    /**
     * 不同场景显示样式不相同
     * @param type 0 夜间显示模式， 1-个人中心模式白天
     */
    public void setAttributeType(int type){
        mAttributeType = type;
        // Type 1 hides the bar and value, recolors the title and sets a fixed header height before
        // configLightType runs; type 0 keeps the inflated look and only calls configNightType, and
        // any other value changes only the stored field.
        if (mAttributeType == 1){
            mAttributeProcessBar.setVisibility(GONE);
            mAttributeValueTv.setVisibility(GONE);
            mTilteTv.setTextColor(ContextCompat.getColor(getContext(),R.color.color_363636));
            mHeadLayout.getLayoutParams().height = (int)getResources().getDimension(R.dimen.shin_info_item_height);
        }
        switch (mAttributeType){
            case 0:
                configNightType();
                break;
            case 1:
                configLightType();
                break;
        }
    }

    public void setMaxValue(int max){
        // mMaxValue starts at 0, so a setProcess call before this one clamps every positive value
        // to 0.
        mMaxValue = max;
        mAttributeProcessBar.setMax(max);
    }
    /**
     * 设置当前值
     */
    public void setProcess(int value){
        // The clamp feeds both the bar and the text, so max 100 and value 130 show 100 in each;
        // values below the maximum, negatives included, pass through unchanged.
        int useVale = value>mMaxValue?mMaxValue:value;
        mAttributeProcessBar.setProcess(useVale);
        mAttributeValueTv.setText(String.valueOf(useVale));
    }


    /**
     * 获取子布局
     */
    protected View getChildView(){
        //这块根据自己属性调整
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shin_view_attribute_stamina, null);
        MyProgressBar sportIntensityProBar = view.findViewById(R.id.processBar_stamina_running);

        // The child bar gets the fixed values 100 and 60 here, not data from the caller.
        sportIntensityProBar.setMax(100f);
        sportIntensityProBar.setProcess(60f);
        return view;
    }

    protected int getAttributeIconResId(){

        return  -1;
    }
    protected int getTitleResId(){
        return  R.string.performance_stamina;
    }

    //配置他的样式
    protected void configNightType(){

    }
    //配置他的样式
    protected void configLightType(){

    }

}
