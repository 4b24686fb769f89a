/*
 * Shows a collapsible week calendar above a swipeable list of the training records for the chosen
 * day. Calendar selection and flips set mSelectedDate and call reload, which asks RecordHelper for
 * that day's records; the helper answers through RecordHelperCallback, whose handlers move to the
 * UI thread to fill the adapter and toggle an empty-state footer. Range flips request marked days
 * for the calendar the same way. Swiping a row exposes a delete button that removes the record
 * remotely, marks it deleted locally and reloads.
 */
package com.bravalin.insaitjoy.modules.history.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bravalin.collapsecalendar.CollapseCalendarView;
import cn.bravalin.collapsecalendar.manager.CalendarManager;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insaitjoy.modules.history.adapter.ShinRecordRecyclerAdapter;
import com.bravalin.insaitjoy.modules.history.helper.RecordHelper;
import com.bravalin.insaitjoy.modules.train.ShinPerformanceActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDate;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShinCalendarFragment extends BaseFragment {

    @ViewInject(R.id.calendar_history_train)
    private CollapseCalendarView mCalendarView;
    @ViewInject(R.id.calendar_select_bg)
    protected View mCalendarBgView;

    /**
     * Looked up by hand in onRecyclerCreate rather than injected.
     */
    private SwipeRecyclerView mRecyclerView;
    protected RecordHelper mRecordHelper;
    /**
     * Set only by calendar callbacks; reload calls getTime on it, so it must be non-null before
     * onResume or any selection calls reload.
     */
    protected Date mSelectedDate;
    /**
     * Non-null exactly while the empty-state footer is attached; the query callback uses it to
     * avoid adding a second footer.
     */
    protected View mFootView;
    protected ShinRecordRecyclerAdapter mAdapter;

    public static ShinCalendarFragment newInstance() {
        return new ShinCalendarFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binds the @ViewInject fields from mCacheView; it must precede the first use of
        // mCalendarView below.
        x.view().inject(this, mCacheView);

        // Opens in week mode on today, with selectable dates bounded to 100 years either side.
        CalendarManager manager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK, LocalDate.now().minusYears(100), LocalDate.now().plusYears(100));

        mRecordHelper = new RecordHelper();
        mCalendarView.setListener(date -> {
            // Keeps the picked day but takes the time of day from now.
            mSelectedDate = date.toDateTimeAtCurrentTime().toDate();
            reload();
        });
        mCalendarView.setOnFlipListener(new CollapseCalendarView.OnFlipListener() {
            @Override
            public void onFlipped(CalendarManager.State state, LocalDate date) {
                mSelectedDate = date.toDateTimeAtCurrentTime().toDate();
                reload();
            }

            @Override
            public void onFlippedStartAndEnd(final LocalDate[] dateStartAndEnd) {
                // Converts both ends of the visible range to epoch milliseconds and asks for
                // marked days in it; results arrive through onResponseFlags.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Date startDate = dateStartAndEnd[0].toDateTimeAtCurrentTime().toDate();
                        Date endDate = dateStartAndEnd[1].toDateTimeAtCurrentTime().toDate();
                        mRecordHelper.getFlagList(startDate.getTime(), endDate.getTime());
                    }
                });
            }

            @Override
            public void onCalendarOpen(boolean isOpen) {

            }
        });

        mCalendarView.init(manager);
        mCalendarView.getStartAndEnd();
        onRecyclerCreate();
        initListener();
    }

    private void onRecyclerCreate() {
        mAdapter = new ShinRecordRecyclerAdapter(getActivity(), "HH:mm");
        mRecyclerView = mCacheView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setOnItemClickListener((itemView, position) -> {
            // Negative positions are clamped to 0 before lookup; getItem returns null past the
            // end, and that null is passed on.
            ShinTrainModel item = mAdapter.getItem(Math.max(position, 0));
            ShinPerformanceActivity.redirectToHistory(getActivity(), item);
        });

        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        mRecyclerView.setAdapter(mAdapter);


        addHeaderView();

        addFootView();
    }

    /**
     * Adds one red delete item to the right side only, 70dp wide and as tall as the row.
     */
    private final SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // 1. MATCH_PARENT 自适应高度，保持和内容一样高；
        // 2. 指定具体的高，比如80;
        // 3. WRAP_CONTENT，自身高度，不推荐;
        int width = getResources().getDimensionPixelSize(R.dimen.size_70dp);

        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackground(R.drawable.selector_red)
                .setText(R.string.button_delete).setTextColor(Color.WHITE).setTextSize(16)
                .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
    };

    private final OnItemMenuClickListener mMenuItemClickListener = (menuBridge, adapterPosition) -> {
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。

        // Only the right-hand menu acts; the delete item is the only one it holds.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            Log.e("TAG", ": OnItemMenuClickListener" );
            ShinTrainModel item = mAdapter.getItem(Math.max(adapterPosition, 0));

            // Rows without a server id are ignored, and no progress dialog is shown for them.
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                TipHelper.showProgressDialog(getActivity());
                mRecordHelper.deleteTeam(getActivity(), item.getId(), response -> {
                    // Dialog calls go through mHandler so they run on its thread whatever thread
                    // invokes the callback.
                    mHandler.post(() -> TipHelper.dismissProgressDialog());
                    if (response) {
                        // On success the local copy is flagged deleted and saved before the day's
                        // list is reloaded.
                        item.setDeleted(true);
                        mRecordHelper.updateRecord(item);
                        reload();
                    } else {
                        mHandler.post(() -> TipHelper.showWarnTip(getActivity(), "删除失败"));
                    }
                });
            }

        }
    };


    protected void initListener() {

        mCalendarBgView.setOnClickListener(view -> mCalendarView.onToggleViewAction());

        // Each handler checks getActivity first, so responses arriving after the fragment detaches
        // are dropped.
        mRecordHelper.setRecordHelperCallback(new RecordHelper.RecordHelperCallback() {

            @Override
            public void onResponseFlags(List<Long> list) {

                Activity rootActivity = getActivity();
                if (rootActivity != null) {
                    rootActivity.runOnUiThread(() -> {
                        // Marks the returned timestamps on the calendar and redraws it.
                        mCalendarView.setLongFlags(list);
                        mCalendarView.populateLayout();
                    });
                }
            }

            @Override
            public void onResponseQueryResult(List<ShinTrainModel> list) {
                Activity rootActivity = getActivity();
                if (rootActivity != null) {

                    rootActivity.runOnUiThread(() -> {
                        // A non-empty result removes the footer; an empty or null result adds it
                        // only if it is not already attached.
                        if (list != null && list.size() > 0) {
                            mRecyclerView.removeFooterView(mFootView);
                            mFootView = null;

                        } else {
                            if (mFootView == null) {
                                addFootView();
                            }
                        }

                        // A null list is passed on, and getItemCount then reports 0.
                        mAdapter.notifyDataSetChanged(list);
                    });

                }
            }

            @Override
            public void onResponseBestTrain(ShinTrainModel trainModel) {

            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the selected day whenever the fragment resumes.
        reload();
    }

    private void reload() {

        // Queries by the epoch milliseconds of mSelectedDate; results arrive through
        // onResponseQueryResult.
        mRecordHelper.getRecordListByTime(mSelectedDate.getTime());
    }

    //标题
    protected void addHeaderView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_record_header, null, false);
        ImageView imageView = header.findViewById(R.id.record_header_bg);
        imageView.setImageResource(R.drawable.bg_daily_record_shin);
        TextView textView = header.findViewById(R.id.record_header_title);
        textView.setText(Objects.requireNonNull(getContext()).getString(R.string.shin_record_training));
        // Full width, content height.
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRecyclerView.addHeaderView(header);
    }

    //底部页面添加
    protected void addFootView() {
        // Added at creation and re-added by the query callback when a day has no records.
        mFootView = LayoutInflater.from(getContext()).inflate(R.layout.view_record_foot, null, false);
        mFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecyclerView.addFooterView(mFootView);
    }


    @Override
    protected int getViewLayoutRes() {
        return R.layout.shin_fragment_calendar_main;
    }

    @Override
    public boolean onClickKeyBack() {
        // Returns false so the back key is not consumed here.
        return false;
    }
}
