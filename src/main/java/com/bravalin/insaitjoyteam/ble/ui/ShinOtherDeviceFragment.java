/*
 * Fragment listing devices that can be picked for connection, built on a list base class.
 * newInstance puts the device list, button text and title into the arguments; makeAdapterInstance
 * turns them into a ShinConnectListAdapter, and onActivityCreated applies the title. Row-button
 * taps and the back icon reach the host through OnOtherDeviceListener, and the host can later push
 * results through addDevice or replaceDevices.
 */
package com.bravalin.insaitjoyteam.ble.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseListFragment;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表页
 */
public class ShinOtherDeviceFragment extends BaseListFragment {
    private static final String EXTRA_BUTTON = "device_button_text";
    private static final String EXTRA_TITLE = "device_title";
    private static final String EXTRA_DEVICES = "device_objects";
    protected OnOtherDeviceListener mOtherListener;
    protected TextView mTitleTv;
    protected ImageView mBackView;

    public static ShinOtherDeviceFragment newInstance(ArrayList<ShinSuiteModel> deviceEntities, String title, String button) {
        ShinOtherDeviceFragment fragment = new ShinOtherDeviceFragment();
        // Title and button text are stored only together with a non-null list. With a null list
        // there are no arguments, so the layout's title and the row's default button label are
        // kept.
        if (deviceEntities != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(EXTRA_DEVICES, deviceEntities);
            bundle.putString(EXTRA_BUTTON, button);
            bundle.putString(EXTRA_TITLE, title);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected void makeAdapterInstance() {
        List<ShinSuiteModel> shoeEntities = null;
        String button = null;
        if (getArguments() != null) {
            shoeEntities = getArguments().getParcelableArrayList(EXTRA_DEVICES);
        }
        if (getArguments() != null) {
            button = getArguments().getString(EXTRA_BUTTON);
        }
        // The adapter listener is attached right after creation. The field it uses is assigned by
        // its initializer when the fragment object is constructed, so it is already set here.
        mAdapter = new ShinConnectListAdapter(getActivity(), shoeEntities, button);
        ((ShinConnectListAdapter)mAdapter).setBleConnectAdapterListener(mBleConnectAdapterListener);

    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_activity_connect_other;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();
        mBackView = (ImageView) mCacheView.findViewById(R.id.img_ble_connect_back);
        mTitleTv = (TextView) mCacheView.findViewById(R.id.tv_shin_connect_title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString(EXTRA_TITLE);
        }
        // An empty or missing title leaves the text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOtherListener != null) {
                    mOtherListener.onBackBtnPressed();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground calls reload, which only delegates to the base class.
        reload();
    }


    @Override
    protected void reload() {
        super.reload();
    }

    private ShinConnectListAdapter.ShinConnectAdapterListener mBleConnectAdapterListener = new ShinConnectListAdapter.ShinConnectAdapterListener() {
        @Override
        public void onClickListItem(ShinSuiteModel entity) {
            // Taps made before a host listener is registered are dropped.
            if (mOtherListener != null) {
                mOtherListener.onOtherDeviceConnectPressed(entity);
            }

        }
    };

    @Override
    public boolean onClickKeyBack() {
        return false;
    }

    public void setOtherDeviceListener(OnOtherDeviceListener listener) {
        mOtherListener = listener;
    }

    public interface OnOtherDeviceListener {
        void onBackBtnPressed();
        void onOtherDeviceConnectPressed(ShinSuiteModel entity);
    }

    public void addDevice(ShinSuiteModel entity) {
        // Before the adapter exists, addDevice and replaceDevices do nothing, so devices pushed
        // that early are not kept.
        if (mAdapter != null) {
            ((ShinConnectListAdapter) mAdapter).addDevice(entity);
        }
    }

    public void replaceDevices(List<ShinSuiteModel> entities) {
        if (mAdapter != null) {

            mAdapter.replaceAll(entities);
        }
    }

}
