/*
 * Confirmation dialog with a message, a cancel button and a confirm button. It inflates its layout
 * in onCreate, and a confirm tap notifies the optional listener before the dialog closes.
 */
package com.bravalin.insaitjoyteam.ble.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;

public class ShinBindAlert extends AlertDialog implements View.OnClickListener {

    private Button mCancelBtn ;
    private TextView mMessageTv ;
    private Button mConfirmBtn ;

    private ShinBindAlert.ShinBindAlertListener mListener;
    private Context mContext;

    public ShinBindAlert(Context context, ShinBindAlertListener listener) {
        super(context, R.style.MyDialog);
        mListener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shin_bind);
        // initView has to run after setContentView, because the lookups only find the buttons once
        // the dialog layout is inflated.
        initView();
    }
    private void initView() {
        mMessageTv = (TextView) findViewById(R.id.tv_dialog_message);
        mCancelBtn = (Button)findViewById(R.id.btn_dialog_cancel) ;
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (Button)findViewById(R.id.btn_dialog_confirm) ;
        mConfirmBtn.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId())  {
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_dialog_confirm:
                // The listener may be null, in which case a confirm tap only closes the dialog.
                // The callback runs before dismiss, while the dialog is still showing.
                if(mListener != null)  mListener.onConfirmClick(view);
                dismiss();
                break;
            default:break;
        }
    }
    public interface ShinBindAlertListener{
        void onConfirmClick(View v);
    }
}
