/*
 * Shows the dialog_upgrade_precautions layout with an optional replacement message and a logo that
 * can be hidden, and closes it after the confirm button notifies the listener. setMessage() and
 * showIcon() only store values, and onCreate() applies them to the views. Because a dialog's
 * onCreate() runs once, when it is first shown, both must be called before the first show() to
 * take effect.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyteam.R;

public class UpgradePrecautionsAlert extends AlertDialog {

    protected String mMessage;
    protected boolean mShowIcon = true;

    private DialogInterface.OnClickListener mConfirmListener;

    public UpgradePrecautionsAlert(Context context, DialogInterface.OnClickListener listener) {
        super(context, R.style.MyDialog);
        mConfirmListener = listener;

        this.setCanceledOnTouchOutside(false);

        this.setCancelable(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_precautions);

        // Each view lookup is null-checked, so a layout lacking one of these ids simply skips that
        // setting.
        Button btn = (Button) findViewById(R.id.btn_dialog_confirm);
        if (btn != null) {
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickConfirm();
                }
            });
        }

        TextView tv = (TextView) findViewById(R.id.tv_dialog_message2);
        // If no message was set, the layout's own text stays.
        if (tv != null && mMessage != null) {
            tv.setText(mMessage);
        }

        ImageView imageView = (ImageView) findViewById(R.id.img_dialog_logo);
        if (imageView != null) {
            int visible = mShowIcon ? View.VISIBLE : View.GONE;
            imageView.setVisibility(visible);
        }


    }


    public void setMessage(int stringId) {
        // The resource is resolved at once through the dialog's context, so only the string is
        // kept.
        mMessage = this.getContext().getString(stringId);
    }

    public void setMessage(String message) {
        mMessage = message;
    }
    public void showIcon(boolean show) {
        mShowIcon = show;
    }

    private void onClickConfirm() {
        if (mConfirmListener != null) {
            // As in UpgradeChargingAlert, the listener gets which 0 before dismissal, and a
            // back-press cancel closes without calling it.
            mConfirmListener.onClick(this, 0);
        }

        this.dismiss();
    }
}
