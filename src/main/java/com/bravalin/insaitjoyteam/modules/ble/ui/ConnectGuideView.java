/*
 * Full-screen guide layer for Bluetooth connection, shown through GuidePopup and tracked per
 * device type in GuidePref under the key "<device type>_connect_ble". showGuideOrIgnore records
 * that key and shows the layer, while isRequstShow asks GuidePref about the same key. A click on
 * the get button or on the title notifies ConnectGuideCallBack before the base class handles it.
 */
package com.bravalin.insaitjoyteam.modules.ble.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.guide.GuidePopup;
import com.bravalin.insaitjoyteam.view.guide.GuidePref;
import com.bravalin.insaitjoyteam.view.guide.GuideView;

/**
 * 蓝牙连接引导弹窗
 */
public class ConnectGuideView extends GuideView {

    private Button mGetTvBtn;
    private ConnectGuideCallBack mConnectGuideCallBack;

    public ConnectGuideView(Context context) {
        super(context);
    }

    public ConnectGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * 记录该设备类型的连接引导状态，并在界面显示引导层
     */

    public static ConnectGuideView showGuideOrIgnore(Activity activity, EDeviceType deviceType) {
        // The key must match the one built in isRequstShow, or the stored state and the check
        // refer to different entries. The layer is inflated and shown on every call, and the
        // returned view lets the caller attach a callback.
        String strRequest = String.format("%s_%s", deviceType.toString(), "connect_ble");
        GuidePref.setNeedShowGuide(activity, strRequest);
        // The cast needs the root of view_connect_ble_guide to be a ConnectGuideView; otherwise it
        // throws ClassCastException.
        ConnectGuideView conGuideView = (ConnectGuideView) View.inflate(activity, R.layout.view_connect_ble_guide, null);
        GuidePopup.getIntance().showAtLocation(activity, false, conGuideView);
        return conGuideView;
    }

    /**
     * 是否需要显示该设备类型的连接引导
     */
    public static boolean isRequstShow(Context context, EDeviceType deviceType) {
        String strRequest = String.format("%s_%s", deviceType.toString(), "connect_ble");
        return GuidePref.checkNeedShowGuide(context, strRequest);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The get button and the title both route to onClick, so either one triggers the same
        // callback.
        mGetTvBtn = (Button) findViewById(R.id.tv_guide_get_btn);
        mGetTvBtn.setOnClickListener(this);
        findViewById(R.id.tv_connect_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before the base class handles the click; with no callback set, only
        // the base handling runs.
        if (mConnectGuideCallBack != null) {
            mConnectGuideCallBack.onClickCloseWnd();
        }
        super.onClick(v);
    }

    public void setConnectGuideCallBack(ConnectGuideCallBack connectGuideCallBack) {
        this.mConnectGuideCallBack = connectGuideCallBack;
    }

    @Override
    protected void setupViews() {
    }

    public interface ConnectGuideCallBack {
        void onClickCloseWnd();
    }
}
