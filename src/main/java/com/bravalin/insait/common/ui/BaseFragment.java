/*
 * Supplies a fragment base class that inflates its layout once, keeps it in mCacheView, and
 * returns the same view on later onCreateView calls. Subclasses supply the layout through
 * getViewLayoutRes and one-time view setup through setupCacheViews. The other hooks default to
 * doing nothing.
 */
package com.bravalin.insait.common.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bravalin.insait.httpclient.ErrorCode;

public abstract class BaseFragment extends Fragment {

    /**
     * Posts run on the main thread, so work queued here can touch views.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected View mCacheView;
    protected boolean firstLoad = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and setup run only the first time; later calls reuse the cached view with its
        // state.
        if (mCacheView == null) {
            mCacheView = inflater.inflate(getViewLayoutRes(), container, false);
            setupCacheViews();
        }
        ViewGroup parent = (ViewGroup) mCacheView.getParent();
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned again.
        if (parent != null) {
            parent.removeView(mCacheView);
        }
        return mCacheView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    protected void setupCacheViews() {

    }

    /**
     * The default -1 is not a layout, so every subclass must override this before a view is
     * created.
     */
    protected int getViewLayoutRes() {
        return -1;
    }

    protected void onReloadData() {

    }

    protected boolean isCanShowRefresh() {
        return true;
    }

    protected void loadFinishedEmpty() {
        //loadding 最终拉取的是空数据
    }

    protected void loadFinishedError(ErrorCode errorCode) {
        //loadding   最终拉取数据是异常返回
    }

    private void showError(int offset, int limit, boolean showRfreshBranch) {

    }

    protected void dismissEmptyLayout() {

    }

    public boolean onClickKeyBack() {
        return true;
    }

}
