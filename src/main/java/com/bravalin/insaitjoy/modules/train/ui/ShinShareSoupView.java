/*
 * A share-card panel with a background image and a text block, plus an edit control whose tap is
 * handed to a SoupListener. Text set through setSoup is applied on the main thread. The screenshot
 * pair hides the edit control during capture and then shows it again.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravalin.insaitjoyteam.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShinShareSoupView extends LinearLayout {

    public interface SoupListener{
        void onSoupEdit();
    }

    @ViewInject(R.id.bg_soup)
    protected ImageView mBgView;
    @ViewInject(R.id.layout_share_edit)
    protected LinearLayout mEditLayout;
    @ViewInject(R.id.tv_share_soup)
    protected TextView mSoupTv;

    /**
     * Bound to the main looper, so setSoup can be called from any thread. The text changes only
     * when the posted task runs, so a read straight after setSoup may still see the old text.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private SoupListener mListener;

    public ShinShareSoupView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareSoupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareSoupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setBgImageURI(Uri uri){
        if (mBgView != null){
            mBgView.setImageURI(uri);
        }
    }

    protected void initView(Context context, AttributeSet attrs){

        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_soup, this, true);
        x.view().inject(this);

        // The listener is read at tap time, so a listener set after construction still receives
        // taps; with none set, the tap does nothing.
        mEditLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onSoupEdit();
                }
            }
        });
    }



    /**
     * Posts even when already on the main thread, so the update always waits for the next message
     * loop turn.
     */
    public void setSoup(String soup){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSoupTv.setText(soup);
            }
        });
    }

    /**
     * INVISIBLE keeps the edit control's space, so the rest of the card does not shift in the
     * captured image.
     */
    public void startScreenshot(){
        mEditLayout.setVisibility(INVISIBLE);
    }

    public void endScreenshot(){
        mEditLayout.setVisibility(VISIBLE);
    }

    public void setShinShareSoupListener(SoupListener listener){
        mListener = listener;
    }
}
