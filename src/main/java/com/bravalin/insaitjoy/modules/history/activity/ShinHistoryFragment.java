/*
 * Shows a two-segment switch whose checked index picks the child fragment placed in
 * layout_record_content: index 0 the calendar record list, index 1 the trend view.
 * onActivityCreated sets the switch titles and listener, then installs the calendar fragment
 * directly so content appears before any switch event. Every switch builds a fresh child fragment,
 * so a child keeps no state across toggles.
 */
package com.bravalin.insaitjoy.modules.history.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravalin.insait.common.ui.BaseNewFragment;
import com.bravalin.insaitjoy.modules.history.fragment.ShinCalendarFragment;
import com.bravalin.insaitjoy.modules.history.fragment.ShinTrendFragment;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.view.SwitchButton;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 历史记录及最近数据
 */
@ContentView(R.layout.fragment_record)
public class ShinHistoryFragment extends BaseNewFragment {

    @ViewInject(R.id.tl_record_type_tab)
    private SwitchButton mSwitchButtons;



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configSegmentTabLayout();
        switchFragment(new ShinCalendarFragment());
    }

    private void configSegmentTabLayout() {
        String[] titles = new String[]{
                getResources().getString(R.string.title_history_train_record),
                getResources().getString(R.string.title_recent_data)};

        mSwitchButtons.setButtonTitles(titles);

        // Indices follow the order of the titles above; any other index leaves the current child
        // in place.
        mSwitchButtons.setOnCheckedChangeListener((segmentView, checkedIndex) -> {
            switch (checkedIndex) {
                case 0:
                    switchFragment(new ShinCalendarFragment());
                    break;
                case 1:
                    switchFragment(new ShinTrendFragment());
                    break;
            }
        });
        mSwitchButtons.setSelectIndex(0);
    }


    /**
     * replace removes the current child before adding the new one; commitAllowingStateLoss lets
     * the swap run even after state is saved, at the risk of it being lost on restore.
     */
    private void switchFragment(Fragment fragment) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_record_content, fragment)
                .commitAllowingStateLoss();
    }


}
