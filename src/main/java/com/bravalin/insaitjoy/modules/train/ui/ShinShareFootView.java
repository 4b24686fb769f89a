/*
 * A white footer for the share list that shows one of two sections of shin_share_recycler_bottom,
 * chosen by a boolean stored in the default preferences.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;

import org.xutils.x;

public class ShinShareFootView extends LinearLayout{

    public ShinShareFootView(Context context) {
        super(context);
        initView();
    }

    public ShinShareFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShinShareFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView(){
        setOrientation(VERTICAL);
        // Full width and wrap height apply when the view is created in code. When it is inflated
        // from XML, the inflater sets the XML layout params after construction, and those replace
        // these.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        // With attachToRoot true, inflate returns the root, so view is this layout itself and the
        // white background is set on it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shin_share_recycler_bottom, this, true);
        x.view().inject(this);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), com.bravalin.insaitlib.R.color.white));

        // The flag defaults to false. Only the chosen section is made visible, and the other is
        // never hidden here, so its state comes from the layout file.
        boolean isSupportWorldCup2022 = DefaultSpUtils.getInstance().getBoolean("WORLD_CUP_2022", false);
        if (isSupportWorldCup2022){
            View layout = view.findViewById(R.id.layout_world_cup);
            layout.setVisibility(VISIBLE);
        } else {
            View layout = view.findViewById(R.id.layout_qrcode_normal);
            layout.setVisibility(VISIBLE);
        }
    }
}
