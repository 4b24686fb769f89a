/*
 * Shows the user's shin guard devices, kept by the SGDevicePresenter singleton, with
 * pull-to-refresh, swipe-to-delete, a footer counting devices and an empty-state view. The adapter
 * is given the presenter's mShinItems list, and reload, pull-to-refresh and delete all redraw from
 * that list through refreshRecycler and then toggle the empty view. Data loads on the first resume
 * only; later loads come from pulling to refresh. Both add buttons open the bind screen.
 */
package com.bravalin.insaitjoyteam.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoy.modules.ShinInfoActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.adapter.ShinListAdapter;
import com.bravalin.insaitjoyteam.ble.ui.bind.ShinBindActivity;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.ui.view.ShinListFootView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ShinListFragment extends BaseFragment implements View.OnClickListener {


    protected View mNullView;
    protected SwipeRecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;

    private ShinListFootView mFooterView;
    private ShinListAdapter mAdapter;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.fragment_shin_list;
    }

    @Override
    protected void setupCacheViews() {

        mCacheView.findViewById(R.id.btn_add).setOnClickListener(this);

        mRecyclerView = mCacheView.findViewById(R.id.swipe_recycler_view);
        mRefreshLayout = mCacheView.findViewById(R.id.refreshLayout);
        mNullView = mCacheView.findViewById(R.id.layout_tip_nodata);
        mNullView.findViewById(R.id.btn_add_empty).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onRecyclerCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad comes from BaseFragment; clearing it before reloading keeps later resumes from
        // fetching again.
        if (firstLoad) {
            firstLoad = false;
            reloadData();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.btn_add_empty: {
                // Reached from the add button in the list and from the one inside the empty-state
                // view; the presenter's bound MAC addresses are handed to the bind screen.
                ArrayList<String> boundMacs = SGDevicePresenter.instance().getBoundMacs();
                ShinBindActivity.redirectTo(requireActivity(), boundMacs);
            } break;
            default:
                break;
        }
    }

    private void refreshRecycler(List<ShinItemModel> dataList) {
        // A null list changes nothing, not even the refresh indicator, which finishRefresh would
        // otherwise stop.
        if (dataList == null) return;

        mRefreshLayout.finishRefresh();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged(dataList);
        }
        if (mFooterView != null) {
            // With 3 devices the footer gets updateCount(3) and stays visible; with none it is
            // hidden.
            mFooterView.updateCount(dataList.size());
            mFooterView.setVisibility(dataList.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    private final SwipeMenuCreator swipeMenuCreator = (SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) -> {

        // The delete item is sized from dimension resources, 87dp by 36dp in pixels, and placed in
        // the right-hand menu only.
        int width = getResources().getDimensionPixelSize(R.dimen.size_87dp);
        int height = getResources().getDimensionPixelSize(R.dimen.size_36dp);

        SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext())
                .setImage(R.drawable.ic_delete_red)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem); // 添加右侧Item。
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (SwipeMenuBridge menuBridge, int position) -> {

        menuBridge.closeMenu(); // 关闭被点击的菜单。
        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        // In SwipeRecyclerView -1 is the right-side direction, the side that holds the delete
        // item; other directions do nothing.
        if (direction == -1) {
            MessageAlert alert = new MessageAlert(getContext(), (dialog, witch) -> {

                // delete
                SGDevicePresenter.instance().deleteItem(position);
                refreshRecycler(SGDevicePresenter.instance().mShinItems);
                // The empty view becomes VISIBLE once the last device is gone and INVISIBLE
                // otherwise, so it keeps its layout space while hidden.
                mNullView.setVisibility(SGDevicePresenter.instance().mShinItems.size() > 0 ? View.INVISIBLE : View.VISIBLE);
            });
            alert.setCancelListener((dialog, which) -> dialog.dismiss());
            alert.setMessage("确定删除");
            alert.setTitle("删除");
            alert.setConfirmText(R.string.button_yes);
            alert.show();
        }

    };

    protected void onRecyclerCreate() {

        // The refresh listener is set on every call, outside the adapter guard; everything below
        // is built once.
        mRefreshLayout.setOnRefreshListener((@NonNull RefreshLayout refreshLayout) -> reloadData());

        if (mAdapter == null){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

            mRecyclerView.setOnItemClickListener((View itemView, int position) -> {
                // The tapped item is looked up in the presenter by position, and its id opens the
                // device info screen.
                ShinItemModel itemModel = SGDevicePresenter.instance().getItemModel(position);
                ShinInfoActivity.redirectTo(requireActivity(), itemModel.getId());
            });

            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                    // Pixel offsets: 30 above the first row and 15 above and below each row, so
                    // neighbours sit 15 + 15 = 30 apart.
                    int position = parent.getChildAdapterPosition(view);
                    if (position == 0) {
                        outRect.set(0,30, 0,15);
                    } else {
                        outRect.set(0, 15, 0, 15);
                    }
                }
            });

            mRecyclerView.setSwipeItemMenuEnabled(true);
            mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
            mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

            // The adapter is built on the presenter's mShinItems, the same list every later
            // refresh passes in.
            mAdapter = new ShinListAdapter(requireContext(), SGDevicePresenter.instance().mShinItems);
            mRecyclerView.setAdapter(mAdapter);

            addFooterView();
        }
    }

    public void reloadData() {
        // The success flag is not checked: either way the list is redrawn from whatever mShinItems
        // holds, with the view updates posted through mHandler rather than run inside the
        // callback.
        SGDevicePresenter.instance().reloadData(success -> {
            mHandler.post(() -> {
                refreshRecycler(SGDevicePresenter.instance().mShinItems);
                mNullView.setVisibility(SGDevicePresenter.instance().mShinItems.size() > 0 ? View.INVISIBLE : View.VISIBLE);
            });
        });
    }

    private void addFooterView() {

        // Removing an existing footer first keeps the list from holding two footers if this runs
        // again.
        if (mFooterView != null) {
            mRecyclerView.removeFooterView(mFooterView);
        }
        mFooterView = new ShinListFootView(requireActivity());
        mRecyclerView.addFooterView(mFooterView);
    }
}
