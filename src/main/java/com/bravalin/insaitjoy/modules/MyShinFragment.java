/*
 * Shows whether a shin-guard suite is paired and lets the user start pairing or unpairing it.
 * Every time the fragment starts, it drops all sensor connections and redraws the name, status,
 * button and info row from the suite model held by BaseApp. The button opens the bind screen
 * (13002) or the unbind screen (13003), chosen by the state at the moment of the click. When one
 * of these returns RESULT_OK, onActivityResult sets a flag. onResume then shows the matching tip
 * after a 500 ms delay and clears the flag, so each success is announced once.
 */
package com.bravalin.insaitjoy.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.ui.bind.ShinBindActivity;
import com.bravalin.insaitjoyteam.ble.ui.bind.ShinUnbindActivity;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

/**
 * 我的 - Shinguard
 */
public class MyShinFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "MyShinFragment";

    protected Button mBindBtn;
    protected TextView mNameTv;
    protected TextView mTypeTv;

    /**
     * These flags carry a successful bind or unbind result from onActivityResult to the delayed
     * tip in onResume. Each is reset after its tip is shown.
     */
    private boolean showPaired;
    private boolean showUnpaired;

    protected View mInfoLayout;

    public static MyShinFragment newInstance() {
        MyShinFragment fragment = new MyShinFragment();

        return fragment;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        // mCacheView must already be inflated from getViewLayoutRes here; the base class's
        // setupCacheViews runs first.
        mBindBtn = mCacheView.findViewById(R.id.btn_shinguard);
        mInfoLayout = mCacheView.findViewById(R.id.layout_shin_info);

        mNameTv = mCacheView.findViewById(R.id.shin_view_tv_name);
        mTypeTv = mCacheView.findViewById(R.id.tv_bind_type);

        // Click listeners are set only on the button and the info row, so these two views are the
        // ones that reach onClick from this setup.
        mCacheView.findViewById(R.id.btn_shinguard).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_shin_info).setOnClickListener(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: " + requestCode + " " + resultCode + " " + data);
        // A cancelled or failed result leaves both flags false, so no tip appears.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 绑定
                case 13002: {
                    showPaired = true;
                    break;
                }

                // 解绑
                case 13003: {
                    showUnpaired = true;
                    break;
                }
            }
        }
    }

    /**
     * Because onStart runs again when the user comes back from the bind or unbind screen, the
     * labels below always show the newly saved pairing state.
     */
    @Override
    public void onStart() {
        super.onStart();
        //断开之前的连接
        SensorManager.getInstance().disconnectFromAllSensors();

        ShinSuiteModel shinSuitModel = BaseApp.getInstance().getShinSuitModel();
        // When paired, the suite's name is shown with a green "paired" label, an outlined unbind
        // button and the visible info row. When unpaired, a default device name, a
        // half-transparent "unpaired" label and a solid bind button are shown, and the info row is
        // removed with GONE.
        if (shinSuitModel != null) {
            mNameTv.setText(shinSuitModel.getName());

            mTypeTv.setText(R.string.title_shin_paired);
            mTypeTv.setTextColor(ContextCompat.getColor(mTypeTv.getContext(), R.color.theme_green));

            mBindBtn.setText(R.string.shin_info_unbind);
            mBindBtn.setBackgroundResource(R.drawable.sl_stroke_blue_btn);
            mBindBtn.setTextColor(ContextCompat.getColor(mBindBtn.getContext(), R.color.theme_green));

            mInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mNameTv.setText(R.string.device_shinguard_joy);
            mTypeTv.setText(R.string.title_shin_unpaired);
            mTypeTv.setTextColor(ContextCompat.getColor(mTypeTv.getContext(), R.color.white_alpha50));

            mBindBtn.setText(R.string.button_bind);
            mBindBtn.setBackgroundResource(R.drawable.bg_radius_3ac17d);
            mBindBtn.setTextColor(Color.WHITE);

            mInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip is posted 500 ms later on the base class's handler, and it reads the flags when
        // it runs, not when it is posted.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showPaired) {
                    TipHelper.showTip(getActivity(), R.string.tip_shin_paired);
                    showPaired = false;
                }

                if (showUnpaired) {
                    TipHelper.showTip(getActivity(), R.string.tip_shin_unpaired);
                    showUnpaired = false;
                }
            }
        }, 500);
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shinguard_my;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shinguard: {
                // The model is read again at click time, so the choice between bind and unbind
                // follows the current state rather than the state drawn in onStart.
                ShinSuiteModel shinSuitModel = BaseApp.getInstance().getShinSuitModel();
                if (shinSuitModel != null) {
                    // These request codes must match the case labels in onActivityResult, or the
                    // success tip will never be flagged.
                    ShinUnbindActivity.redirectForResult(getContext(), 13003);
                } else {
                    ShinBindActivity.redirectForResult(getContext(), 13002);
                }

                break;
            }

            case R.id.layout_shin_info: {
                ShinInfoActivity.redirectTo(getContext());

                break;
            }

            case R.id.img_back:
                getActivity().finish();
                break;
        }
    }
}
