/*
 * Base activity for finding and connecting a shin guard suite. Subclasses supply scanDeviceAction,
 * retryScan and cancelConnect, and must assign mShinPresenter before scans are stopped or
 * connections started. Each onResume starts a permission- and location-gated scan plus a
 * one-second ticker. Results arrive through showFindDevice. isScanning and isConnecting tell the
 * ticker's timeout whether to report a missing device or a failed connection, each shown through a
 * single MessageAlert.
 */
package com.bravalin.insaitjoyteam.ble.ui.bind;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.ble.presenter.ShinBleConnectPresenter;
import com.bravalin.insaitjoyteam.ble.ui.ShinConnectFragment;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.bravalin.insaitjoyteam.utils.PermissionUtils;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.sdk.ble.SensorManager;
import com.bravalin.sdk.shinguard.ShinGuardManager;
import com.bravalin.sdk.shinguard.ShinSuiteModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_contain_null)
public class BaseShinBleActivity extends BaseActivity {

      protected static final int LOCATION_CODE = 1;
    public static final String EXTRA_LEFT_ADDRESS = "LeftAddress";
    public static final String EXTRA_RIGHT_ADDRESS = "RightAddress";

    private static final String TAG = "BaseShinBleActivity";
    private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;

    protected  ShinBleConnectPresenter mShinPresenter  ;
    protected  String mLeftAddress ;
    protected  String mRightAddress ;
    protected ShinSuiteModel mSuiteModel  ;
    protected boolean isScanning ;
    protected boolean isConnecting ;
    protected Fragment mContent;
    protected MessageAlert messageAlert;
    protected List<ShinSuiteModel> mDeviceEntities;
    protected int scanCount = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Addresses are upper-cased before they are stored; a missing or empty extra leaves the
        // field null, and a null left address makes retryConnect do nothing.
        if(!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_LEFT_ADDRESS))) {
            mLeftAddress = getIntent().getStringExtra(EXTRA_LEFT_ADDRESS).toUpperCase() ;
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_RIGHT_ADDRESS))) {
            mRightAddress = getIntent().getStringExtra(EXTRA_RIGHT_ADDRESS).toUpperCase() ;
        }
        showShinConnectFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: " );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume, while onPause removes the ticker so no timeout fires
        // when the activity is in the background.
        startScanDevice();
    }

    @Override
    protected void onPause() {
        super.onPause();
        removeTicker();
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop: " );
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContent = null;
        if(mShinPresenter != null ){
            mShinPresenter.shinUnRegisterListener();
            mShinPresenter = null   ;
        }
        // Teardown order: unregister from the presenter first, then disconnect the suite and stop
        // the manager for this context.
        ShinGuardManager.getInstance().disconnect();
        ShinGuardManager.getInstance().contextStop(this);
        if(mDeviceEntities!= null ) {
            // clear() empties the very list handed to showFindDevice, so any other holder of that
            // list sees it emptied too.
            mDeviceEntities.clear();
            mDeviceEntities = null ;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            if (resultCode != Activity.RESULT_OK) {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            } else {
                // After the user turns Bluetooth on, scanning restarts after a 1000 ms delay; a
                // refusal only shows a warning.
                mHandler.postDelayed(() -> {
                      startScanDevice();
                },1000);
            }
        }
    }

     protected void showShinConnectFragment(){
        // At onCreate mDeviceEntities is still null, so the fragment gets no arguments; a non-null
        // list must be an ArrayList or the cast fails. The fragment's back button finishes this
        // activity.
        ShinConnectFragment f = ShinConnectFragment.newInstance((ArrayList<ShinSuiteModel>)mDeviceEntities);
        f.setShinConnectLisenter(() -> BaseShinBleActivity.this.finish());
         switchFragmentNormal(f);
    }

   protected ShinSuiteModel getShinSuitModel(String address){
          // Matches only on the left shin's address by exact string comparison, and needs a list
          // already stored by showFindDevice. Returns null when no model matches.
          for(ShinSuiteModel model:mDeviceEntities){
              if(model.getLeft().getAddress().equals(address)){
                  return model ;
              }
          }
        return null ;
    }

     protected void showFindDevice( List<ShinSuiteModel> deviceEntities) {
          mDeviceEntities = deviceEntities ;
          // A non-empty result stops the timeout ticker; an empty one leaves it running so the
          // scan can still time out.
          if(mDeviceEntities.size() > 0) removeTicker();
      }

    protected void setLocationService() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
    }

    protected void switchFragmentNormal(Fragment to) {
        mContent = to;
        getSupportFragmentManager().beginTransaction().replace(R.id.containt, to).commitAllowingStateLoss();
    }

    protected void startScanDevice(){
        PermissionUtils.bleScanPermission(this).subscribe(granted -> {
            if (granted) {
                // With location services off, an alert is shown and neither the scan nor the
                // ticker starts, so no timeout follows.
                if(!DeviceUtil.isLocationEnable(BaseApp.getInstance())){
                    alertOpenLocationService();
                   return ;
                }else{
                    // The flags switch to scanning before the ticker starts, so its timeout takes
                    // the not-found branch.
                    scanDeviceAction();
                    isConnecting = false ;
                    isScanning = true ;
                    startTicker();
                }
            } else {
                TipHelper.showWarnTip(this, R.string.connect_ble_cancel_turn_error);
            }
        });
    }
    protected void scanDeviceAction() { }
    protected void stopScanDevice() {
        isScanning = false ;
        mShinPresenter.stopScan();
        removeTicker();
    }

    protected void startConnect( ShinSuiteModel deviceEntity){
        isScanning = false ;
        isConnecting = true ;
        mShinPresenter.connectSuiteModel(deviceEntity);
    }

    protected void endConnection(){
        isConnecting = false ;
    }

    protected void startTicker() {
        scanCount  = 0;
        mHandler.post(mCheckTicker);
    }
    protected void removeTicker() {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              if(mHandler.hasCallbacks(mCheckTicker)) {
                  mHandler.removeCallbacks(mCheckTicker);
              }
         } else {
             mHandler.removeCallbacks(mCheckTicker);
         }
    }


    // Ticks on each whole second; after more than 10 ticks the scan or connection times out
    protected final Runnable mCheckTicker = new Runnable() {
        @Override
        public void run() {
             final long start = SystemClock.uptimeMillis();
             // The next tick is aligned to the next whole second: start 12345 gives 12345 + (1000
             // - 345) = 13000, and start 13000 gives 14000.
             final long next = start + (1000 - start % 1000);
             // The post-increment compares the old value. Runs that see scanCount 0 through 10
             // reschedule, and the twelfth run sees 11 and times out. That is the eleventh
             // whole-second boundary, between 10 and 11 seconds after startTicker.
             if(scanCount++ > 10 ) {
                  onCheckTimeUp();
             }else{
                 mHandler.postAtTime(mCheckTicker, next);
             }
        }
    };
    protected void onCheckTimeUp() {
         removeTicker();
         TipHelper.dismissProgressDialog();
         // If neither flag is set, a timeout only hides the progress dialog. A scan timeout stops
         // the scan and offers a retry. A connect timeout drops all sensor connections and offers
         // to reconnect.
         if(isScanning) {
             stopScanDevice();
             notFoundDevice(R.string.button_retry);
         }else if(isConnecting){
            SensorManager.getInstance().disconnectFromAllSensors();
            endConnection();
            showNotConnected();
        }
    }

     protected void notFoundDevice(int textId) {
          // Confirm calls retryScan, while Close restarts scanning through startScanDevice, so
          // both buttons lead back to a scan; textId only sets the confirm label.
          MessageAlert alert = new MessageAlert(BaseShinBleActivity.this,(dialog, which) -> {
                    retryScan();
                    dialog.dismiss();
                });
          alert.setCancelListener((dialog, which) -> {
                    dialog.dismiss();
                    startScanDevice();
                });
            alert.setTitle(R.string.title_dialog_shin_not_found);
            alert.setMessage(R.string.msg_dialog_shin_not_found);
            alert.setCancelText(R.string.button_close);
            alert.setConfirmText(textId);
            showAlert(alert);
      }

      protected void retryScan(){}

     protected void showNotConnected() {
           TipHelper.dismissProgressDialog();
           SensorManager.getInstance().disconnectFromAllSensors();
           // Confirm goes to retryConnect and Close to cancelConnect; sensor connections are
           // dropped before the dialog appears either way.
           MessageAlert dialog = new MessageAlert(this, (v, id) -> {
                  retryConnect() ;
                  v.dismiss();
          });
           dialog.setCancelListener((v, id) -> {
                  v.dismiss();
                  cancelConnect();
          });
            dialog.setTitle(R.string.title_shin_connect_fail);
            dialog.setMessage(R.string.ble_connect_cancel);
            dialog.setCancelText(R.string.button_close);
            dialog.setConfirmText(R.string.button_retry);
            showAlert(dialog);
     }

      protected void cancelConnect(){}

      protected void retryConnect(){
           // Retrying needs a known left address. When the matching model is still in the scan
           // results, it reconnects directly; otherwise it scans again.
           if(mLeftAddress != null ) {
               ShinSuiteModel suiteModel = getShinSuitModel(mLeftAddress);
               if(suiteModel != null) {
                   startConnect(suiteModel);
                   TipHelper.showProgressDialog(this,false);
               }else{
                    startScanDevice();
               }
           }
       }
    @Override
    protected void showAlert(MessageAlert dialog) {
        // Only one alert shows at a time: a new dialog offered while another is visible is
        // dropped, not queued.
        if (messageAlert == null || !messageAlert.isShowing()) {
            messageAlert = dialog;
            messageAlert.show();
        }
    }
}
