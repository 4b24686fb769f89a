/*
 * Three color schemes for the attribute view, each holding color resource ids for the title, value
 * and unit text that ShinAttributeView.setAttributeType applies.
 */
package com.bravalin.insaitjoy.modules.home.ui;

import com.bravalin.insaitjoyteam.R;

//训练属性 公共view
public enum  ShinAttributeType {

    NORMAL(R.color.color_737780,R.color.color_CC132949,R.color.color_CC132949),
    NIGHT(R.color.line_E1E4E8_50,R.color.line_E1E4E8,R.color.line_E1E4E8),
    LIGHT(com.bravalin.insaitlib.R.color.black,R.color.color_2A2C49,R.color.color_2A2C49);


    /**
     * Resource ids, not resolved colors; ContextCompat.getColor turns them into ARGB values.
     */
    public int mTitleColor;
    public int mValueColor;
    public int mUnitColor;
    ShinAttributeType(int titleColor, int valueColor,int unitColor){
        mTitleColor = titleColor;
        mValueColor = valueColor;
        mUnitColor = unitColor;
    }



}
