/*
 * Fragment for the scanning screen: it plays a wave animation only while resumed and forwards
 * back-button taps to a listener set by the host. newInstance stores the device list in its
 * arguments only when a list is given, so a null list yields a fragment with no arguments at all.
 */
package com.bravalin.insaitjoyteam.ble.ui;

import android.os.Bundle;
import android.view.View;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.view.WaveView;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;

/**
 * 搜索设备
 */
public class ShinConnectFragment extends BaseFragment {

    private static final String EXTRA_DEVICES = "device_objects";
    protected ShinConnectFragmentLisenter mListener ;
    protected WaveView mScanAnimView;
    protected ShinSuiteModel mShinSuiteModel ;

    public static ShinConnectFragment newInstance(ArrayList<ShinSuiteModel> deviceEntities) {
        ShinConnectFragment fragment = new ShinConnectFragment();
        if(deviceEntities != null ){
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(EXTRA_DEVICES,deviceEntities);
            fragment.setArguments(bundle);
        }
       return fragment ;
    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_activity_ble_connect;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mShinSuiteModel =  BaseApp.getInstance().getShinSuitModel() ;
        mScanAnimView = (WaveView) mCacheView.findViewById(R.id.waveView_ble_scan);
        // setShinConnectLisenter must be called before the back button is tapped, because the
        // click calls the listener without a null check.
        mCacheView.findViewById(R.id.img_ble_connect_back).setOnClickListener(v->{
            mListener.onBackBtnPressed();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mScanAnimView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScanAnimView.stop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener here releases the host that registered it once the fragment is
        // destroyed.
        mScanAnimView = null ;
        mListener = null ;
    }

    public void setShinConnectLisenter(ShinConnectFragmentLisenter listener){
          mListener = listener ;
    }

    public interface ShinConnectFragmentLisenter{
        void onBackBtnPressed();
    }

}
