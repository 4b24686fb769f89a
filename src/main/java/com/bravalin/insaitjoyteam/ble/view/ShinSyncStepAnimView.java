/*
 * Shows one connection phase as an icon, a title and an optional spinning ring over the icon.
 * changeType maps each phase to an icon, a spinner flag and a title string. It then posts the view
 * changes to a Handler on the main looper, so it may be called from any thread, and updates run in
 * the order they were posted. Each posted update clears any running rotation before it starts a
 * new one from newRotateAnimation. clear stops the ring without hiding it.
 */
package com.bravalin.insaitjoyteam.ble.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravalin.insaitjoyteam.R;

import org.xutils.x;

public class ShinSyncStepAnimView extends ConstraintLayout {

    protected ImageView mTypeImgV;
    protected ImageView mRotateImgV;
    protected TextView mTitleTv;

    /**
     * Bound to the main looper, so posted runnables touch the views on the UI thread whichever
     * thread called changeType.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private static final long DURATION_TIME = 1*1000;

    public enum ShinStepType {
        SCANNING,
        SCAN_FAIL,
        CONNECTING,
        CONNECT_FAIL,
        SYNC,
        SYNC_FAIL,
        UPDATE,
        UPDATE_FAIL,
        DISCONNECT,
        SYNC_END,
        UPDATE_END,
    }

    public ShinSyncStepAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_shin_connect_type, this, true);
        x.view().inject(this);
        mTypeImgV = (ImageView) findViewById(R.id.img_connect_type);
        mRotateImgV = (ImageView) findViewById(R.id.img_loading);
        mTitleTv = (TextView) findViewById(R.id.tv_type_title);
    }

    public ShinSyncStepAnimView(@NonNull Context context) {
        this(context, null);
    }

    public ShinSyncStepAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The active phases SCANNING, CONNECTING, SYNC, UPDATE and also DISCONNECT show the spinner.
     * Failure and end phases hide it. SYNC_END and UPDATE_END share the success icon and differ
     * only in their title. A null argument throws NullPointerException from the enum switch.
     */
    public void changeType(ShinStepType typeState) {
        switch (typeState) {
            case SCANNING:
                changeType(R.drawable.ic_search_shin, true, R.string.title_shin_scanning);
                break;
            case SCAN_FAIL:
                changeType(R.drawable.ic_search_shin_fail, false, R.string.title_shin_scan_fail);
                break;
            case CONNECTING:
                changeType(R.drawable.ic_line, true, R.string.title_shin_connecting);
                break;
            case CONNECT_FAIL:
                changeType(R.drawable.ic_line_fail, false, R.string.title_shin_connect_fail);
                break;
            case SYNC:
                changeType(R.drawable.ic_sync, true, R.string.title_shin_sync);
                break;
            case SYNC_FAIL:
                changeType(R.drawable.ic_sync_fail, false, R.string.title_shin_sync_fail);
                break;
            case UPDATE:
                changeType(R.drawable.ic_upgrade, true, R.string.title_shin_update);
                break;
            case UPDATE_FAIL:
                changeType(R.drawable.ic_upgrade_fail, false, R.string.title_shin_update_fail);
                break;
            case DISCONNECT:
                changeType(R.drawable.ic_disconnect, true, R.string.title_shin_disconnect);
                break;
            case SYNC_END:
                changeType(R.drawable.ic_success_shin, false, R.string.title_shin_sync_done);
                break;
            case UPDATE_END:
                changeType(R.drawable.ic_success_shin, false, R.string.title_shin_upgrade_done);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike changeType, this sets the text at once instead of posting it, so it must be called on
     * the UI thread. A changeType that was posted earlier but runs later will overwrite this text.
     */
    public void setUpdatingTitle(String text) {
        mTitleTv.setText(text);
    }

    public void setUpdatingTitle(int resId) {
        mTitleTv.setText(resId);
    }

    /**
     * Only stops the rotation. The ring keeps its visibility and stays on screen, standing still.
     */
    public void clear() {
        if (mRotateImgV.getVisibility() == VISIBLE) {
            mRotateImgV.clearAnimation();
        }
    }

    private void changeType(int imgResId, boolean showAnim, int textResId) {
        // The runnable captures the arguments, so several quick calls each apply in turn and the
        // last one posted decides what is shown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTypeImgV.setImageResource(imgResId);
                // Clearing first makes sure a new rotation replaces the running one instead of
                // stacking on it. It also leaves no animation attached for phases without a
                // spinner.
                mRotateImgV.clearAnimation();
                if (showAnim) {

                    mRotateImgV.setVisibility(VISIBLE);
                    mRotateImgV.startAnimation(newRotateAnimation());
                } else {
                    mRotateImgV.setVisibility(INVISIBLE);
                }
                mTitleTv.setText(textResId);
            }
        });


    }

    /**
     * Returns the animation set on this view itself, if it is a rotation, as View.getAnimation does.
     */
    @Override
    public RotateAnimation getAnimation() {
        Animation current = super.getAnimation();
        return current instanceof RotateAnimation ? (RotateAnimation) current : null;
    }

    /**
     * Builds a fresh rotation for the loading ring on every call.
     */
    private RotateAnimation newRotateAnimation() {
        // 21600 degrees is 60 full turns over the 60-second duration set below. With the linear
        // interpolator the ring spins at a steady one turn per second. A pivot at 0.5 of the
        // view's own size keeps it turning about its centre.
        RotateAnimation rotate  = new RotateAnimation(0f, 21600.f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(60 * 1000);//设置动画持续时间
        rotate.setRepeatMode(Animation.RESTART);
        // With infinite repeats it keeps spinning until the next changeType or clear removes it.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());            //不停顿

        return rotate;
    }
}
