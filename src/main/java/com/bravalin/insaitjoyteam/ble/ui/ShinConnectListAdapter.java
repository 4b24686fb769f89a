/*
 * List adapter for discovered devices: each row shows a device name and an action button whose tap
 * hands that row's model to the registered listener. addDevice appends a model only when the list
 * lacks it, then re-sorts the whole list by name in descending order.
 */
package com.bravalin.insaitjoyteam.ble.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.Collections;
import java.util.List;

public class ShinConnectListAdapter extends AbsBaseAdapter<ShinSuiteModel, AbsBaseAdapter.ViewHolder> {

    private ShinConnectAdapterListener mBleConnectAdapterListener ;
    private String mHandleText ;
    public ShinConnectListAdapter(Context context, List<ShinSuiteModel> list ,String handleText) {
        super(context, list);
        mHandleText = handleText  ;
    }

    @Override
    protected View getConvertView( int position) {
        return View.inflate(getContext(),R.layout.item_ble_connect_other,null);
    }

    @Override
    protected void convert(ViewHolder holder, ShinSuiteModel item, int position) {
        super.convert(holder, item, position);
        displayItem(holder,item);
    }
    public void displayItem(ViewHolder holder, ShinSuiteModel item ){
        TextView nameTxt = (TextView)holder.getView(R.id.tv_item_name) ;
        nameTxt.setText(item.getName());
        Button handleTxt = (Button)holder.getView(R.id.btn_connect_device);
         // An empty or null handle text keeps whatever label the row layout defines for the
         // button.
         if(!TextUtils.isEmpty(mHandleText))  handleTxt.setText(mHandleText);
        handleTxt.setOnClickListener(v->{
            if( mBleConnectAdapterListener != null ) {
                mBleConnectAdapterListener.onClickListItem(item);
            }
        });
    }

    public void addDevice(ShinSuiteModel entity){
       if(!contains(entity)) {
           add(entity);
       }
        // sort runs even when the model was already present, so the order is reapplied on every
        // call.
        sort();
    }
    public void sort(){
        // Comparing rhs to lhs gives descending order, e.g. names "A", "C", "B" end up as "C",
        // "B", "A". Every name must be non-null, or compareTo throws.
        Collections.sort(getDataList(), (lhs, rhs) -> rhs.getName().compareTo(lhs.getName()));
    }

    public void setBleConnectAdapterListener(ShinConnectAdapterListener listener){
        mBleConnectAdapterListener = listener ;
    }
    public interface ShinConnectAdapterListener{
        void onClickListItem( ShinSuiteModel entity);
    }

}
