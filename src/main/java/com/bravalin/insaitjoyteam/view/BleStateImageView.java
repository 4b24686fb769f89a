/*
 * Shows the ball connection state as an icon: a spinning loading image while connecting, and a
 * fixed image otherwise. Callers switch states with the show methods. showBleConnectAnim(true)
 * also starts a one-minute background timer; if the sensor manager is still not connected when it
 * ends, the timer disconnects all sensors and posts the failure state and a warning back to the
 * main thread. Only one timer is kept, in mTimeoutThread, and timeoutInterrupt cancels it.
 */
package com.bravalin.insaitjoyteam.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;

public class BleStateImageView extends AppCompatImageView {

    protected int mCloseImgRes;
    protected int mConnectImgRes;
    protected int mLoadingImgRes;

    private Thread mTimeoutThread;

    public BleStateImageView(Context context) {
        super(context);
    }

    public BleStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BleStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lines run only when the view is inflated from XML, so instances created in code
        // keep all three resources at 0. The connected and closed fields point to the same
        // drawable.
        mCloseImgRes = R.drawable.ic_ball_disconnect;
        mConnectImgRes = R.drawable.ic_ball_disconnect;
        mLoadingImgRes = R.drawable.ic_loading;
        setImageResource(R.drawable.ic_ball_disconnect);
    }

    public void showBleConnected(){
        setImageResource(mConnectImgRes);
        if(getAnimation() != null){
            getAnimation().cancel();
        }
    }

    public void showBleConnectAnim(){
        // 21600° over 60000 ms is 60 full turns a minute, one per second, around the view's
        // centre. The linear interpolator keeps the speed constant across repeats.
        RotateAnimation rotate  = new RotateAnimation(0f, 21600f,
                Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotate.setDuration(60000);
        rotate.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        setImageResource(mLoadingImgRes);
        startAnimation(rotate);
    }

    public void showBleConnectAnim(boolean isWithTimeout){
        if(isWithTimeout){
            startRunTimeout();
        }
        showBleConnectAnim();
    }

    public void showBleConnectFail(){
        setImageResource(mCloseImgRes);
        if(getAnimation() != null){
            getAnimation().cancel();
        }
    }

    // Gives up the connection after a minute if no sensor has connected
    protected void startRunTimeout(){
        if (mTimeoutThread != null) {
            // Interrupting wakes the old thread from its sleep into the catch block, which ends it
            // without disconnecting. A restarted timer therefore cancels an earlier one that is
            // still sleeping.
            mTimeoutThread.interrupt();
            mTimeoutThread = null;
        }
        mTimeoutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(60 * 1000);
                    // The state is checked once, when the minute ends; whatever happened earlier
                    // in that minute does not matter.
                    if(!SensorManager.getInstance().isConnected()){
                        SensorManager.getInstance().disconnectFromAllSensors();
                        // Views must be changed on the main thread, so the failure icon and tip
                        // are posted to the main looper instead of being set from this worker.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                showBleConnectFail();
                                TipHelper.showWarnTip(getContext(), R.string.reconnect_ball_timeout);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        mTimeoutThread.start();
    }

    public void timeoutInterrupt(){
        if (mTimeoutThread != null) {
            mTimeoutThread.interrupt();
            mTimeoutThread = null;
        }
    }
}
