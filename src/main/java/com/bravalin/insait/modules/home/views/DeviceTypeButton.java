/*
 * A vertical, top-centred compound view that inflates its own children and exposes setters for a
 * name line and a detail line. Every constructor leads to the three-argument one, which sets up
 * the layout and then calls initData to inflate and inject the annotated fields. The setters
 * depend on that injection having run.
 */
package com.bravalin.insait.modules.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DeviceTypeButton extends LinearLayout {

    @ViewInject(R.id.img_device_type_icon)
    protected ImageView mTypeImg;

    @ViewInject(R.id.tv_device_type_name)
    protected TextView mNameTv;

    @ViewInject(R.id.tv_device_type_detail)
    protected TextView mDetailTv;

    public DeviceTypeButton(Context context) {
        this(context, null);
    }

    public DeviceTypeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceTypeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        // Asks to fill the parent, but a parent that adds this view with its own params replaces
        // these.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        initData();
    }

    protected void initData() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_device_type_view, this, true);
        x.view().inject(this);
    }

    /**
     * Besides the text, this always sets the same icon, whatever name is passed.
     */
    public void setNameTv(String name) {
        mNameTv.setText(name);

        mTypeImg.setImageResource(R.drawable.shin_ic_leg);
    }

    public void setDetailTv(String detail) {
        mDetailTv.setText(detail);
    }

}
