/*
 * Hosts the app's main screen: a bottom TabLayout whose tabs map by position to three fragments,
 * with one fragment at a time placed in the content container. Tab position is the shared key, so
 * mFragments, mTabInfos and mCurrentTabIndex must agree. Tab taps, the resume extra, EventBus
 * events and showActivityList all end in tabSelected, which swaps the fragment and then recolours
 * the tabs. onCreate also starts user, token and device-list fetches and registers for EventBus
 * events, which onDestroy unregisters. It also asks the server for a newer app version to offer in
 * a dialog, and the back key needs two presses within two seconds to finish.
 */
package com.bravalin.insaitjoyteam.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.httpclient.HttpHelper;
import com.bravalin.insait.model.common.VersionEntity;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.base.MyActivityManager;
import com.bravalin.insaitjoyteam.dialog.MessageAlert;
import com.bravalin.insaitjoyteam.eventbus.SGShinBindEvent;
import com.bravalin.insaitjoyteam.eventbus.SGTeamEvent;
import com.bravalin.insaitjoyteam.helper.QiniuHelper;
import com.bravalin.insaitjoyteam.modules.upgrade.helper.UpdateHelper;
import com.bravalin.insaitjoyteam.presenter.SGDevicePresenter;
import com.bravalin.insaitjoyteam.ui.fragment.HomeFragment;
import com.bravalin.insaitjoyteam.ui.fragment.SettingFragment;
import com.bravalin.insaitjoyteam.ui.fragment.ShinListFragment;
import com.bravalin.insaitjoyteam.utils.ClipBoardUtil;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound through the xUtils ContentView annotation, and mTabLayout is filled in by
 * ViewInject rather than by findViewById.
 */
@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity {
    protected final static String TAG = "HomeActivity";
    /**
     * Tab position that showRedDot and showActivityList act on.
     */
    protected static final int ScheduleIndex = 2;
    /**
     * Intent extra key carrying the tab position to open; 0 or a missing extra means the first
     * tab.
     */
    protected static String RESUME_TAB_INDEX = "RESUME_TAB_INDEX";
    /**
     * Text colours for the selected and unselected tab, resolved once in onCreate before the tabs
     * are built.
     */
    protected int TabCheckedColor;
    protected int TabUncheckColor;

    @ViewInject(R.id.tablayout_home_bottom)
    private TabLayout mTabLayout;

    /**
     * Fragment now shown; switchFragment reassigns it, and the event handlers, onSaveInstanceState
     * and onActivityResult read it.
     */
    private BaseFragment mContent;

    /**
     * Position of the selected tab, starting at 0; it indexes both mFragments and mTabInfos.
     */
    protected int mCurrentTabIndex;
    protected BaseFragment[] mFragments;
    protected TabInfo[] mTabInfos;

    /**
     * Time of the last back press that showed the exit prompt; 0 means none yet.
     */
    private long mBackTime = 0;

    /**
     * Starts the home screen as the root of a fresh task, clearing any activities already in it,
     * and keeps it out of the recents list.
     */
    public static void redirectTo(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The transition is set after startActivity and only when the caller is an Activity,
        // since other contexts have no overridePendingTransition.
        context.startActivity(intent);
        if (context instanceof Activity)
            ((Activity)context).overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * Same launch flags as redirectTo but with no transition; onCreate reads the tab index from
     * the extra.
     */
    public static void redirectToResume(Context context, int tabIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(RESUME_TAB_INDEX, tabIndex);
        context.startActivity(intent);
    }

    /**
     * mFragments must be built before setupTabs and switchFragment, because switchFragment indexes
     * it by mCurrentTabIndex. With no extra the index stays 0 and HomeFragment is shown; a
     * non-zero extra selects that tab, whose listener then swaps the fragment a second time.
     * EventBus registration comes last, so events posted earlier in onCreate are not delivered to
     * this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApp.getInstance().initCrashReport();
        Log.e(TAG, "onCreate: " );

        ClipBoardUtil.getInstance().addListener();
        MyActivityManager.getInstance().setHomeActivity(this);
        TabCheckedColor = ContextCompat.getColor(this, R.color.theme_green);
        TabUncheckColor = ContextCompat.getColor(this, R.color.color_uncheck);
        mFragments = getFragments();

        setupTabs();
        switchFragment();

        int resumePageIndex = getIntent().getIntExtra(RESUME_TAB_INDEX, 0);
        if (resumePageIndex != 0) {
            // getTabAt returns null for a position outside the tab range, and requireNonNull then
            // throws.
            Objects.requireNonNull(mTabLayout.getTabAt(resumePageIndex)).select();
        }
        // Runs asynchronously; any dialog appears only once the server replies.
        checkNewVersion();

        UserInfoHelper.getAvatarBgImage();
        String userId = BaseApp.getInstance().getUserInfo().getUserId();
        UserInfoHelper.getUserInfo(userId);
        QiniuHelper.getQiniuToken(BaseApp.getInstance());
        SGDevicePresenter.instance().fetchShinItems();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A team selection with a non-zero id brings the user back to the first tab unless it is
     * already showing. The switch is posted through the inherited mHandler rather than done inside
     * the subscriber call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGTeamEvent event) {
        if (event != null && event.getSelectedTeamId() != 0)
            mHandler.post(() -> {
                if (mCurrentTabIndex != 0) {
                    tabSelected(0);
                }
            });
    }

    /**
     * After a shin-guard binding, only the shin list fragment is reloaded, and only when it is the
     * one on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SGShinBindEvent event) {
        if (event != null && event.isShinBinding())
            mHandler.post(() -> {
                if (mContent.getClass().equals(ShinListFragment.class)) {
                    ((ShinListFragment) mContent).reloadData();
                }
            });
    }

    /**
     * FragmentManager.putFragment throws IllegalStateException when the fragment is not attached
     * to it; that case is logged and the state is saved without the fragment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            getSupportFragmentManager().putFragment(outState, "ContentFragment", mContent);
        } catch (IllegalStateException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Back is consumed in every case, so backAction alone decides whether to finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: a first press at 10,000 ms stores that time and shows the prompt. A second press at
     * 11,500 ms is 1,500 ms later, so the activity finishes; one at 12,500 ms is 2,500 ms later,
     * so the prompt shows again and the window restarts. Because mBackTime starts at 0, the first
     * press always prompts.
     */
    protected void backAction() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mBackTime) < 2000) {
            finish();
        } else {
            mBackTime = currentTime;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the container's fragment with the one at mCurrentTabIndex. commitAllowingStateLoss
     * lets this run even after onSaveInstanceState, for example from a posted event, at the cost
     * of the transaction not being kept in saved state.
     */
    protected void switchFragment() {
        mContent = mFragments[mCurrentTabIndex];
        if(mContent != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_home_content, mContent)
                    .commitAllowingStateLoss();
        }
        else {
            Logger.e(TAG, "切换界面错误 fragment==null");
        }
    }

    /**
     * Results are forwarded only while HomeFragment is the visible fragment; otherwise they stop
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mContent != null && mContent instanceof  HomeFragment)
            ((HomeFragment)mContent).activityResult(requestCode,resultCode,data);
    }

    /**
     * The listener is attached before the tabs are added. TabLayout selects the first tab added,
     * which fires onTabSelected(0), and tabSelected ignores it because mCurrentTabIndex is already
     * 0.
     */
    private void setupTabs() {
        mTabInfos = TabInfo.sgTabInfo();
        if(mTabLayout == null)
            return;
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting goes through the same path, where the unchanged index makes it a no-op.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabSelected(tab.getPosition());
            }
        });
        // Only the current tab is built with its selected icon and checked colour; the others keep
        // the layout's text colour until changeTab recolours them.
        for(int i=0;i<mTabInfos.length;i++){
            if(i==mCurrentTabIndex){
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(this,mTabInfos[i].tabIcon,mTabInfos[i].tabTitle)));
                View root = Objects.requireNonNull(mTabLayout.getTabAt(i)).getCustomView();
                if(root!=null){
                    TextView textView = root.findViewById(R.id.tab_content_text);
                    textView.setTextColor(TabCheckedColor);
                }
            }else{
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(getTabView(this,mTabInfos[i].unTabIcon,mTabInfos[i].tabTitle)));
            }
        }
    }

    /**
     * Selecting the current position again does nothing, so no fragment transaction is made.
     */
    private void tabSelected(int tabPositon){
        if(mCurrentTabIndex != tabPositon){
            mCurrentTabIndex = tabPositon;
            switchFragment();
            changeTab(false);
        }
    }

    /**
     * Walks every tab by position and reads mTabInfos at the same position, so the tab count must
     * not exceed the length of mTabInfos. isUpdateName re-applies the titles from resources; the
     * only call here passes false.
     */
    private void  changeTab(boolean isUpdateName){
        if(mTabLayout==null)
            return;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View root = Objects.requireNonNull(mTabLayout.getTabAt(i)).getCustomView();
            if(root!=null) {
                ImageView tabImageView = root.findViewById(R.id.tab_content_image);
                TextView textView = root.findViewById(R.id.tab_content_text);
                if(isUpdateName)
                    textView.setText(getResources().getString(mTabInfos[i].tabTitle));
                if(i==mCurrentTabIndex) {
                    tabImageView.setImageResource(mTabInfos[i].tabIcon);
                    textView.setTextColor(TabCheckedColor);
                    // Opening the tab at position 1 hides its red dot.
                    if(mCurrentTabIndex==1){
                        View tipView = root.findViewById(R.id.tab_dot_red);
                        tipView.setVisibility(View.GONE);
                    }
                }
                else {
                    tabImageView.setImageResource(mTabInfos[i].unTabIcon);
                    textView.setTextColor(TabUncheckColor);
                }
            }
        }
    }

    /**
     * Makes the red dot visible on the tab at ScheduleIndex; with fewer tabs than that it does
     * nothing.
     */
    private void showRedDot(){
        if(ScheduleIndex<mTabLayout.getTabCount()){
            View root = Objects.requireNonNull(mTabLayout.getTabAt(ScheduleIndex)).getCustomView();
            if(root!=null){
                View tipView = root.findViewById(R.id.tab_dot_red);
                tipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds one tab's custom view from the shared tab layout; no parent is passed because the
     * TabLayout attaches the view itself.
     */
    private static View getTabView(Context context,int iconId,int titleId){
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content,null);
        ImageView tabImageView = view.findViewById(R.id.tab_content_image);
        tabImageView.setImageResource(iconId);
        TextView textView = view.findViewById(R.id.tab_content_text);
        textView.setText(context.getString(titleId));
        return view;
    }

    /**
     * The order must match TabInfo.sgTabInfo, since both arrays are indexed by tab position.
     */
    private BaseFragment[] getFragments(){
        return new BaseFragment[]{new HomeFragment(), new ShinListFragment(), new SettingFragment()};
    }

    /**
     * Resources for each tab: the title, the icon when selected (tabIcon) and the icon when not
     * (unTabIcon).
     */
    private enum TabInfo {
        Home(0, R.string.tab_home, R.drawable.ic_tab_team_s, R.drawable.ic_tab_team_n),
        Shinguard(1, R.string.tab_shinguard, R.drawable.ic_tab_shin_s, R.drawable.ic_tab_shin_n),
        Setting(2, R.string.tab_settings, R.drawable.ic_setting_checked, R.drawable.ic_setting_unchecked);

        public final int tabIndex;
        public final int tabIcon;
        public final int tabTitle;
        public final int unTabIcon;
        /**
         * Arguments come in the order index, title, selected icon, unselected icon, which differs
         * from the field order above.
         */
        TabInfo(int tabIndex, int tabTitle, int tabIcon, int unTabIcon) {
            this.tabIndex = tabIndex;
            this.tabTitle = tabTitle;
            this.tabIcon = tabIcon;
            this.unTabIcon = unTabIcon;
        }

        /**
         * Array order is the on-screen tab order.
         */
        public static TabInfo[] sgTabInfo(){
            return new TabInfo[]{Home, Shinguard, Setting};
        }
    }

    /**
     * Selecting the tab fires the listener, which switches the fragment through tabSelected.
     */
    public void showActivityList() {
        Objects.requireNonNull(mTabLayout.getTabAt(ScheduleIndex)).select();
    }

    /**
     * Asks the server for newer versions and posts the reply to mHandler before any dialog work. A
     * null or empty list shows nothing; otherwise the list is sorted by VersionEntity's natural
     * order and its first element is offered.
     */
    public void checkNewVersion() {
        HttpHelper.getAppGreaterVersion((entityList, msg) ->
                mHandler.post(() -> {
                    if (entityList != null && entityList.size() > 0) {
                        Collections.sort(entityList);
                        VersionEntity versionEntity = entityList.get(0);
                        MessageAlert messageAlert = new MessageAlert(HomeActivity.this);
                        // A blank remark falls back to a fixed message.
                        if (!TextUtils.isEmpty(versionEntity.getRemark())) {
                            messageAlert.setMessage(versionEntity.getRemark());
                        } else {
                            messageAlert.setMessage("\u8be5\u7248\u672c\u5305\u542b\u91cd\u8981\u7684\u529f\u80fd\u66f4\u65b0\u4e0e\u4f18\u5316\uff0c\u4e3a\u907f\u514d\u5f71\u54cd\u60a8\u7684\u4f7f\u7528\u4f53\u9a8c\uff0c\u8bf7\u5c3d\u5feb\u5347\u7ea7\u81f3\u6700\u65b0\u7248\u672c");
                        }
                        messageAlert.setTitle("\u8335\u6218\u56e2\u961f\u7248App\u6709\u65b0\u7248\u672c\u53d1\u5e03\u5566\uff01");
                        messageAlert.setConfirmText("\u524d\u5f80\u5347\u7ea7");
                        messageAlert.setCancelText("\u5ffd\u7565");
                        // Confirm opens this package's store page through a market URI; when no
                        // app can handle it, the ActivityNotFoundException is only logged.
                        messageAlert.setConfirmListener((dialog1, which) -> {
                            Uri uri = Uri.parse("market://details?id=" + getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Logger.e(TAG, e.getMessage());
                            }
                        });
                        // A forced update is shown as non-cancelable and skips the ignored-version
                        // check, so it appears on every start. The isFinishing check keeps the
                        // dialog off an activity that is closing.
                        if (versionEntity.isForceUpdate()) {
                            messageAlert.setCancelable(false);
                            if (!isFinishing()) messageAlert.show();
                            return;
                        }

                        // UPLOAD_VERSION_PASSED holds the last version the user ignored. The
                        // dialog shows when nothing is stored or the offered version is newer.
                        // Pressing cancel records this version, so it is not offered again until a
                        // later one arrives, and an equal or older version returns without
                        // showing.
                        String versionPasst = UserSpUtils.getInstance().getString("UPLOAD_VERSION_PASSED", "");
                        // Versions are compared segment by segment, numerically. For example,
                        // "2.10.0" vs stored "2.9.0" compares greater, so the dialog shows again.
                        if (TextUtils.isEmpty(versionPasst) || UpdateHelper.compareVersion(versionEntity.getVersion(), versionPasst) > 0) {
                            messageAlert.setCancelListener((dialog, which) -> UserSpUtils.getInstance().putString("UPLOAD_VERSION_PASSED", versionEntity.getVersion()));
                        } else {
                            return;
                        }
                        messageAlert.setCancelable(true);
                        if (!isFinishing()) messageAlert.show();
                    }
                }));
    }
}
