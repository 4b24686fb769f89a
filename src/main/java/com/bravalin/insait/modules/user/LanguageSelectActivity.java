/*
 * Lets the user pick the app language from a list, saves the choice and then either returns to the
 * caller or continues to the login screen. The activity hosts one LanguageListFragment, and the
 * boolean extra keyed by EXTRA_SET_CHANGE decides the mode: true means the language is being
 * changed from an existing screen, false means the first-run flow that ends on LoginActivity. The
 * flag travels twice: once as an intent extra and once as a fragment argument. The fragment reads
 * the intent copy to adjust its header and the argument copy when a row is tapped.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravalin.insait.common.ui.AbsBaseAdapter;
import com.bravalin.insait.common.ui.BaseNewFragment;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseFragmentActivity;
import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_fragment_main)
public class LanguageSelectActivity extends BaseFragmentActivity {
    /**
     * The same key names both the intent extra and the fragment argument; a missing value reads as
     * false, which means the first-run flow.
     */
    protected static String EXTRA_SET_CHANGE = "EXTRA_SET_CHANGE";

    /**
     * Leaves the flag unset, so a selection ends by opening the login screen. The slide transition
     * is applied only when the context is an Activity, because overridePendingTransition exists
     * only there.
     */
    public static void redirectToLogin(Context context) {
        Intent intent = new Intent(context, LanguageSelectActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Sets the flag to true, so a selection just finishes this screen; no custom transition is
     * applied on this path.
     */
    public static void redirectToChange(Context context) {
        Intent intent = new Intent(context, LanguageSelectActivity.class);
        intent.putExtra(EXTRA_SET_CHANGE, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isEdit = getIntent().getBooleanExtra(EXTRA_SET_CHANGE, false);
        // The flag is copied from the intent into the fragment's arguments here, because isEdit()
        // reads only the arguments.
        switchFragmentNormal(LanguageListFragment.newInstance(isEdit));
    }

    /**
     * Records the fragment in mContent and then swaps it into content_frame.
     * commitAllowingStateLoss lets the commit run even after the state is saved, but the change
     * can then be lost if the activity is restored.
     */
    public void switchFragmentNormal(Fragment newContent) {
        mContent = newContent;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, newContent).commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs and
        // backAction decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes with the default exit transition, unlike the slide used when this screen opens.
     */
    protected void backAction() {
        finish();
    }


    @ContentView(R.layout.fragment_select_list)
    public static class LanguageListFragment extends BaseNewFragment {
        @ViewInject(android.R.id.list)
        protected ListView mListView;
        @ViewInject(R.id.tv_select_list_title)
        protected TextView mTitleTv;
        @ViewInject(R.id.layout_select_top_navigation)
        protected View mTopNavigationLayout;

        protected LanguageListAdapter mAdapter;

        /**
         * The flag is stored in the arguments so isEdit() can still read it after the framework
         * recreates the fragment.
         */
        public static LanguageListFragment newInstance(boolean isEdit) {
            LanguageListFragment fragment = new LanguageListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_SET_CHANGE, isEdit);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mTitleTv.setText(R.string.select_title_language);
            // Both calls clear the list separators, so the rows are drawn flush against each
            // other.
            mListView.setDivider(null);
            mListView.setDividerHeight(0);
            // Each entry in LanguageType.toList() becomes one row, in the order the list returns.
            List<LanguageType> dataList = LanguageType.toList();
            mAdapter = new LanguageListAdapter(getActivity(), dataList);
            mListView.setAdapter(mAdapter);

            // This check uses the host activity's intent, not the arguments, so the header follows
            // whatever extra launched the activity.
            boolean isEdit = getActivity().getIntent().getBooleanExtra(EXTRA_SET_CHANGE, false);
            if (isEdit) {
                mTopNavigationLayout.setVisibility(View.VISIBLE);
                // 修改语言时隐藏下一步
                getActivity().findViewById(R.id.tv_select_list_next).setVisibility(View.INVISIBLE);
            }
        }

        /**
         * xUtils binds this method to clicks on layout_back_button through the annotation, so
         * nothing calls it directly.
         */
        @Event(R.id.layout_back_button)
        private void onClickBackBtn(View view) {
            getActivity().finish();
        }

        /**
         * The enum's toString() is saved under "LOGIN_LANGUAGE" and the app language is reset
         * before branching. In change mode the screen simply finishes; otherwise it moves on to
         * login.
         */
        protected void onClickItemSelect(LanguageType languageType) {
            DefaultSpUtils.getInstance().putString("LOGIN_LANGUAGE", languageType.toString());
            DeviceUtil.resetAppLanguage(getContext());
            if (isEdit()) {
                getActivity().finish();
            } else {
                // 进入登录页
                LoginActivity.redirectTo(getActivity());
            }
        }

        protected boolean isEdit() {
            // A fragment with null arguments counts as first-run mode (false).
            return getArguments() != null && getArguments().getBoolean(EXTRA_SET_CHANGE);
        }

        private class LanguageListAdapter extends AbsBaseAdapter<LanguageType, AbsBaseAdapter.ViewHolder> {
            public LanguageListAdapter(Context context, List<LanguageType> dataList) {
                super(context, dataList);
            }

            @Override
            protected View getConvertView(int position) {
                // Each call inflates a new row from item_normal_select_list with no parent, so no
                // layout params from a parent are applied.
                return View.inflate(getContext(), R.layout.item_normal_select_list, null);
            }

            @Override
            protected void convert(@NonNull ViewHolder viewHolder, final LanguageType languageType, int position) {
                super.convert(viewHolder, languageType, position);
                TextView tv = (TextView) viewHolder.getView(R.id.tv_normal_select_title);
                // labelRes is a string resource id, so the label follows the current locale.
                tv.setText(languageType.labelRes);
                // The listener is set on the whole row root and captures this row's languageType,
                // so tapping anywhere on the row selects it.
                viewHolder.getView(R.id.layout_normal_select_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickItemSelect(languageType);
                    }
                });
            }
        }
    }

}
