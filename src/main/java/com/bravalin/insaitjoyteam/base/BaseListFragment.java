/*
 * Shows a list of Parcelable items in a ListView found in the cached layout. setupCacheViews finds
 * the list, adds any header and footer, lets the subclass build mAdapter and then binds it.
 * onLoadFinished takes each load result, stops the refresh animation, and sends the result to
 * error, empty or fill handling. The base class binds whatever mAdapter holds once
 * makeAdapterInstance returns.
 */
package com.bravalin.insaitjoyteam.base;

import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insaitjoyteam.R;

import java.util.List;

public abstract class BaseListFragment<T extends Parcelable> extends BaseFragment {

    protected ListView mListView;
    protected AbsBaseAdapter<T, AbsBaseAdapter.ViewHolder> mAdapter;

    /**
     * Subclasses build the adapter here and store it in mAdapter; setupCacheViews and
     * loadFinishedFillList both read that field right after calling this.
     */
    protected abstract void makeAdapterInstance();

    protected View getListHeaderView() {
        return null;
    }

    protected View getListFooterView() {
        return null;
    }

    @Override
    protected void setupCacheViews() {
        super.setupCacheViews();

        // The layout must hold a ListView with the id android.R.id.list, because every later step
        // uses mListView.
        mListView = (ListView) mCacheView.findViewById(android.R.id.list);

        // Header and footer go in before the adapter is bound.
        addHeaderView();
        addFootView();

        makeAdapterInstance();

        mListView.setAdapter(mAdapter);
    }

    protected void addHeaderView() {
        View headerView = getListHeaderView();
        if (headerView != null) {
            // Passing false for isSelectable means the header cannot be selected or clicked.
            mListView.addHeaderView(headerView, null, false);
            mListView.setHeaderDividersEnabled(false);
        }
    }

    protected void addFootView() {
        View footView = getListFooterView();
        if (footView != null) {
            mListView.addFooterView(footView, null, false);
            mListView.setFooterDividersEnabled(false);
        }
    }

    /**
     * The refresh animation stops on every outcome; a failed load goes to error handling and never
     * touches the list.
     */
    public void onLoadFinished(boolean isOk, ErrorCode error, List<T> all) {
        stopRefreshAnim();
        if (!isOk) {
            loadFinishedError(error);
        } else {
            displayLoadResult(all);
        }
    }

    protected void startRefreshAnim() {

    }

    protected void stopRefreshAnim() {

    }

    protected void displayLoadResult(List<T> all) {
        // A null list counts as empty, so callers may pass null on success.
        if (all == null || all.isEmpty()) {
            loadFinishedEmpty();
        } else {
            loadFinishedFillList(all);
        }
    }

    protected void loadFinishedFillList(List<T> all) {
        dismissEmptyLayout();

        // With no adapter yet, one is built and bound and reload() is called instead of handing
        // all to it, so these items reach the list only through a later load.
        if (mAdapter == null) {

            makeAdapterInstance();
            if (mListView != null) {
                mListView.setAdapter(mAdapter);
            }

            reload();
        } else {
            mAdapter.replaceAll(all);
        }
    }

    @Override
    protected void loadFinishedEmpty() {
        super.loadFinishedEmpty();
    }

    protected void reload() {

    }

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_list;
    }
}
