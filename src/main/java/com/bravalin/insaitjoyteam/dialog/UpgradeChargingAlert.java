/*
 * Shows the dialog_upgrade_charging layout with one confirm button that reports to the given
 * listener; it can be closed by back press but not by touching outside.
 */
package com.bravalin.insaitjoyteam.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.bravalin.insaitjoyteam.R;

public class UpgradeChargingAlert extends AlertDialog {

    private Button mConfirmBtn;
    private DialogInterface.OnClickListener mConfirmListener;

    public UpgradeChargingAlert(Context context, DialogInterface.OnClickListener listener) {
        super(context, R.style.MyDialog);
        mConfirmListener = listener;

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_charging);

        mConfirmBtn = findViewById(R.id.btn_dialog_confirm);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirm();
            }
        });

    }

    private void onClickConfirm() {
        if (mConfirmListener != null) {
            // The listener, if any, runs before dismissal with which set to 0; a back-press cancel
            // closes the dialog without calling it.
            mConfirmListener.onClick(this, 0);
        }

        this.dismiss();
    }
}
