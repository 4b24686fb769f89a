/*
 * Builds the personal tab: a header with the signed-in user's avatar and nickname, plus rows that
 * each open another screen. setupCacheViews makes this fragment the click listener of every row
 * and caches the two header views. onResume refills the header from BaseApp's user info each time
 * the tab comes back, and onClick routes a tap by view id.
 */
package com.bravalin.insaitjoyteam.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bravalin.insait.common.helper.JumpAppHelper;
import com.bravalin.insait.common.ui.BaseFragment;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.home.activity.DefinitionActivity;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.setting.AboutActivity;
import com.bravalin.insait.modules.setting.FeedbackActivity;
import com.bravalin.insait.modules.setting.InvitationActivity;
import com.bravalin.insait.modules.setting.SettingActivity;
import com.bravalin.insait.modules.user.helper.UserDataHelper;
import com.bravalin.insaitjoy.modules.datainfo.ShinUserDataActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.TipHelper;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mHeaderImgV;
    private TextView mNameTv;

    @Override
    protected int getViewLayoutRes() {
        return R.layout.setting_me_view;
    }

    @Override
    protected void setupCacheViews() {

        mCacheView.findViewById(R.id.layout_setting_introduction).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_about).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_mall).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_feedback).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting_invitation).setOnClickListener(this);
        mCacheView.findViewById(R.id.layout_setting).setOnClickListener(this);
        mCacheView.findViewById(R.id.siv_player_icon).setOnClickListener(this);
        mCacheView.findViewById(R.id.btn_user_detail).setOnClickListener(this);
        // The avatar image is also one of the click targets above, so tapping the picture opens
        // the user detail just as btn_user_detail does.
        mHeaderImgV = mCacheView.findViewById(R.id.siv_player_icon);
        mNameTv = mCacheView.findViewById(R.id.tv_header_user_name);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Read on every resume rather than once, so a name or avatar changed on another screen
        // shows when the user returns; with no user info the header keeps its previous content.
        UserInfo userInfo = BaseApp.getInstance().getUserInfo();

        if (userInfo != null) {
            // A temporary avatar, when present, is loaded as is and wins over the stored one,
            // which is first passed through the proxy's getProxyUrl. Both loads are posted through
            // mHandler, cropped to a circle, show avatar_r until ready and are cached on disk.
            if (userInfo.getTempAvatar() != null) {
                mHandler.post(()-> Glide.with(requireActivity()).load(userInfo.getTempAvatar())
                        .placeholder(R.drawable.avatar_r)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(mHeaderImgV));
            } else {
                mHandler.post(()-> Glide.with(requireActivity()).load(BaseApp.getProxy().getProxyUrl(userInfo.getAvatar()))
                        .placeholder(R.drawable.avatar_r)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(mHeaderImgV));
            }
            mNameTv.setText(userInfo.getNickname());
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Both ids fall through to one case, so the detail button and the avatar behave alike.
            case R.id.btn_user_detail:
            case R.id.siv_player_icon: {
                TipHelper.showProgressDialog(requireActivity());
                // Stats are fetched for the current user, and the data screen opens from the
                // callback with that same user id and the stats received.
                UserDataHelper.getUserStats(BaseApp.getInstance().getCurrentUserId(), (userStats, message) -> {
                    // A fragment that left its screen meanwhile opens nothing.
                    if (isAdded()) {
                        ShinUserDataActivity.redirectTo(requireActivity(), BaseApp.getInstance().getCurrentUserId(), userStats);
                    }
                });
            }  break;
            case R.id.layout_setting: {
                // The settings page opens from the hosting activity with an explicit Intent, while
                // the other rows call each screen's redirectTo helper.
                Intent intent = new Intent(getContext(), SettingActivity.class);
                requireActivity().startActivity(intent);
            }  break;
            case R.id.layout_setting_introduction: {
                // The introduction is opened for the shin guard device type.
                DefinitionActivity.redirectTo(getContext(), EDeviceType.SHINGUARD);
            } break;
            case R.id.layout_setting_about: {
                AboutActivity.redirectTo(getContext());
            }
            break;
            case R.id.layout_setting_mall: {
                // The mall row leaves through JumpAppHelper.toMiniProgram instead of opening an
                // activity of this app.
                JumpAppHelper.toMiniProgram(getContext());
            } break;
            case R.id.layout_setting_invitation: {
                InvitationActivity.redirectTo(getContext());
            } break;
            case R.id.layout_setting_feedback: {
                FeedbackActivity.redirectTo(getContext());
            } break;
            // Taps on any other view id do nothing.
            default:
                break;
        }
    }

}
