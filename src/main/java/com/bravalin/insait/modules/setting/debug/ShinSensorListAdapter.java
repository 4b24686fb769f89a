/*
 * List adapter that renders scanned shin-guard devices and tracks at most one selected left device
 * and one selected right device. A name starting with "L " marks a left device, and any other name
 * is treated as right. clickItem toggles the selection on the tapped device's side and calls
 * notifyDataSetChanged, so convert redraws every checkbox by comparing addresses.
 */
package com.bravalin.insait.modules.setting.debug;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.sdk.ble.model.ScanBleDevice;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.List;

public class ShinSensorListAdapter extends AbsBaseAdapter<ScanBleDevice, AbsBaseAdapter.ViewHolder> {

    /**
     * Public so the activity can read the pair; the fields are compared by address, so they stay
     * valid after the list is replaced.
     */
    public ScanBleDevice mLeftSelected;
    public ScanBleDevice mRightSelected;

    public ShinSensorListAdapter(Context context, List<ScanBleDevice> data) {
        super(context, data);
    }

    @Override
    protected View getConvertView(int position) {
        return View.inflate(getContext(), R.layout.view_shin_sensor_item, null);
    }

    @Override
    protected void convert(AbsBaseAdapter.ViewHolder holder, ScanBleDevice device, int position) {
        super.convert(holder, device, position);
        if (device != null) {
            TextView deviceNameTv = (TextView) holder.getView(R.id.shin_sensor_item_info);
            CheckBox checkBox = (CheckBox) holder.getView(R.id.shin_sensor_item_checkBox);
            StringBuilder sb = new StringBuilder(device.getDeviceName());
            ShinSuiteModel item = BaseApp.getInstance().getShinSuitModel();
            // Marks the row "(current)" when its address equals the stored left or right address;
            // an empty stored address never matches.
            if (item != null && ((!TextUtils.isEmpty(item.getLeft().getAddress()) && (item.getLeft().getAddress().equals(device.getAddress())))
                    || (!TextUtils.isEmpty(item.getRight().getAddress()) && item.getRight().getAddress().equals(device.getAddress())))) {
                sb.append(" (current)");
            }
            // Example: name "L abc", bound, not paired and current renders as "L abc (current) (b:
            // 1, p: 0)".
            sb.append(" (b: ").append(device.getBinded() ? 1 : 0).append(", p: ").append(device.getPaired() ? 1 : 0).append(")");
            deviceNameTv.setText(sb);
            // The name prefix decides which selection this row's checkbox is compared against.
            if (device.getDeviceName().startsWith("L ")) {
                checkBox.setChecked(mLeftSelected != null && mLeftSelected.getAddress().equals(device.getAddress()));
            } else {
                checkBox.setChecked(mRightSelected != null && mRightSelected.getAddress().equals(device.getAddress()));
            }
        }
    }

    public void clickItem(int position) {
        ScanBleDevice node = getItem(position);
        if (node.getDeviceName().startsWith("L ")) {
            // Tapping the selected device clears its side; tapping another device on the same side
            // replaces the selection.
            if (mLeftSelected != null && mLeftSelected.getAddress().equals(node.getAddress())) {
                mLeftSelected = null;
            } else {
                mLeftSelected = node;
            }
        } else {
            if (mRightSelected != null && mRightSelected.getAddress().equals(node.getAddress())) {
                mRightSelected = null;
            } else {
                mRightSelected = node;
            }
        }
        notifyDataSetChanged();
    }
}
