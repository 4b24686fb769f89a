/*
 * Base fragment whose view is built by xUtils view injection rather than by manual inflation. It
 * offers a main-thread Handler and a set of empty hooks (back key, empty or failed load, reload,
 * refresh button, dismissing the empty layout) that subclasses override. None of the hooks are
 * called from this class.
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

import org.xutils.x;

public abstract class BaseNewFragment extends Fragment {
    //veiw渲染执行的主线程
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Default reply to a back key press is true; subclasses override this to give a different
     * answer.
     */
    public boolean onClickKeyBack() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout declared on the concrete subclass and binds its annotated
        // view fields before the view is returned.
        View view = x.view().inject(this, inflater, container);
        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void loadFinishedEmpty() {

    }
    protected void loadFinishedError(ErrorCode code) {

    }

    protected void onReloadData() {

    }

    /**
     * 是否显示刷新按钮
     */
    protected boolean isCanShowRefresh() {
        return true;
    }

    protected void dismissEmptyLayout(){

    }

    private void showError(int code, int msg, boolean isLoadMore) {

    }
}
