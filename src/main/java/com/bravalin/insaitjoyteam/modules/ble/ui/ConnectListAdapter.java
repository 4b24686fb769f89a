/*
 * Lists BLE devices found in a scan, strongest signal first. addDevice skips devices the list
 * already contains and re-sorts by RSSI. Each bound row shows the device name without the text
 * "1-JOY", and a tap on the row or on its connect button is reported to BleConnectAdapterListener.
 */
package com.bravalin.insaitjoyteam.modules.ble.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.sdk.ble.model.ScanBleDevice;

import java.util.Collections;
import java.util.List;

/**
 * 蓝牙搜索设备列表适配器
 */
public class ConnectListAdapter extends AbsBaseAdapter<ScanBleDevice, AbsBaseAdapter.ViewHolder> {

    protected BleConnectAdapterListener mBleConnectAdapterListener;

    public ConnectListAdapter(Context context, List<ScanBleDevice> list) {
        super(context, list);
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.item_ble_connect_list, null);
    }

    @Override
    protected void convert(ViewHolder holder, ScanBleDevice item, int position) {
        super.convert(holder, item, position);
        displayItem(holder, item);
    }

    public void displayItem(ViewHolder holder, ScanBleDevice megBean) {
        ScanBleDevice device = megBean;
        View view_container = holder.getView(R.id.layout_item);
        TextView tv_device_name = (TextView) holder.getView(R.id.tv_connect_device_name);
        ImageView img_point = (ImageView) holder.getView(R.id.img_item_ball);

        img_point.setImageResource(R.drawable.ic_img_ball);
        // An empty name clears the text view, so a reused row does not keep its old text.
        if (!device.getDeviceName().isEmpty()) {
            String device_name = device.getDeviceName();
            // replace drops every occurrence of "1-JOY": "1-JOY Pro" is shown as " Pro", and a
            // name with no match is shown unchanged.
            String rep_name = device_name.replace("1-JOY", "");
            tv_device_name.setText(rep_name);
        } else {
            tv_device_name.setText("");
        }

        Button btn_conn = (Button) holder.getView(R.id.btn_connect_device);
        // Listeners are set again on every bind, so a recycled row reports the device it currently
        // shows. The row and the button give the same callback, which is skipped while no listener
        // is set.
        btn_conn.setOnClickListener(view -> {
            if (mBleConnectAdapterListener != null) {
                mBleConnectAdapterListener.onClickListItem(device);
            }
        });
        view_container.setOnClickListener(view -> {
            if (mBleConnectAdapterListener != null) {
                mBleConnectAdapterListener.onClickListItem(device);
            }
        });
    }

    public void addDevice(ScanBleDevice scanBleDevice) {
        // Whether a device counts as present depends on contains in the base adapter. The list is
        // sorted even when nothing was added.
        if (!this.contains(scanBleDevice)) {
            this.add(scanBleDevice);
        }
        sort();
    }

    public void sort() {
        // t2 is compared against t1, so the order is descending by RSSI: a device at -40 comes
        // before one at -70.
        Collections.sort(this.getDataList(), (t1, t2) -> Long.compare(t2.getRssi(), t1.getRssi()));
    }

    public void setBleConnectAdapterListener(BleConnectAdapterListener bleConnectAdapterListener) {
        this.mBleConnectAdapterListener = bleConnectAdapterListener;
    }

    public interface BleConnectAdapterListener {
        void onClickListItem(ScanBleDevice device);
    }

}
