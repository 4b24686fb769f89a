/*
 * Shows an invitation page with back and share buttons. Share calls onClickShareBtn, which
 * BaseShareActivity provides, and getScreenShotBitmap captures the container view into saveBitmap.
 */
package com.bravalin.insait.modules.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseShareActivity;
import com.bravalin.insaitjoyteam.utils.ShotUtil;

public class InvitationActivity extends BaseShareActivity implements View.OnClickListener{

    private View mContainerView;

    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, InvitationActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invitation);
        findViewById(R.id.btn_invitation_back).setOnClickListener(this);
        findViewById(R.id.btn_invitation_share).setOnClickListener(this);

        // The view captured for the bitmap. It is looked up after setContentView, which must run
        // first.
        mContainerView = findViewById(R.id.containerView);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_invitation_back:
                finish();
                break;
            case R.id.btn_invitation_share:
                onClickShareBtn();
                break;
            default:
                break;
        }
    }

    /**
     * Recycles any previous capture and takes a new one after 100 ms on the handler. During that
     * interval saveBitmap holds null or the earlier value, so code reading it must wait.
     */
    protected void getScreenShotBitmap() {
        if (saveBitmap != null && !saveBitmap.isRecycled()) {
            saveBitmap.recycle();
            saveBitmap = null;
        }

        mHandler.postDelayed(() -> saveBitmap = ShotUtil.getViewBp(mContainerView), 100);
    }
}
