/*
 * Fills the top of a share image: event name, a duration line, a date line, and the player's
 * avatar and name. Each piece has its own entry point. configData(ShinTrainModel) fills only the
 * two time texts. showPlayer fills avatar and name, either directly or after an asynchronous
 * lookup by user id. configData(ShinSharePresenter) fills both times and the player from the
 * presenter's getters.
 */
package com.bravalin.insaitjoy.modules.train.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insaitjoy.modules.train.ShinSharePresenter;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShinShareHeaderView extends LinearLayout {

    @ViewInject(R.id.tv_event_name)
    protected TextView mEventNameTv;
    @ViewInject(R.id.tv_share_time)
    protected TextView mTrainTimeTv;
    @ViewInject(R.id.tv_share_duration)
    protected TextView mDurationTv;
    @ViewInject(R.id.siv_share_user_icon)
    protected ImageView mIconView;
    @ViewInject(R.id.tv_share_user_name)
    protected TextView mUserNameTv;

    public ShinShareHeaderView(Context context) {
        super(context);
        initView(context, null);
    }

    public ShinShareHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShinShareHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same default params as the footer: full width, wrap height, unless XML layout params
        // replace them.
        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.shin_share_top, this, true);
        x.view().inject(this);
    }

    /**
     * The duration is taken as seconds and scaled to milliseconds; for example, 90 becomes 90000
     * before formatting. The formatted duration goes into mTrainTimeTv and the date line into
     * mDurationTv.
     */
    public void configData(ShinTrainModel trainModel){
        long milliseconds = trainModel.getDuration() * 1000L;
        String timeString = TimeUtil.stringToDuration(milliseconds);
        String times = String.format(getResources().getString(R.string.train_duration_unit), timeString);
        mTrainTimeTv.setText(times);
        String date = TimeUtil.dateToStringByBirthday(trainModel.getStartTime());
        String timeS = TimeUtil.timeToHHmm(trainModel.getStartTime());
        // Date, weekday and HH:mm are all taken from the same start time and joined with " | ".
        String dateHead = date + " | " + TimeUtil.getDayOfWeek(trainModel.getStartTime()) + " | " + timeS;
        mDurationTv.setText(dateHead);

    }

    public void setupScheduleName(String name){
        mEventNameTv.setText(name);
    }

    /**
     * The image loads only when iconUrl is non-empty and the proxy gives a non-empty result for
     * it. Glide still loads the original iconUrl, so the proxy result serves only as a check. The
     * placeholder shows while loading, and the default avatar is used otherwise.
     */
    public void showPlayer(String username, String iconUrl){
        if (!TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(iconUrl))){
            Glide.with(this).load(iconUrl)
                    .circleCrop()
                    .placeholder(R.drawable.avatar_r)
                    .into(mIconView);

        }else {
            mIconView.setImageResource(R.drawable.avatar_r);
        }
        mUserNameTv.setText(username);
    }

    public void showPlayer(String userId){
        // An empty id returns without touching any view, so the previous avatar and name remain.
        if (TextUtils.isEmpty(userId)) return;
        // The views are updated only inside the callback. If userInfo is null, avatar and name are
        // left unchanged, and errMes is not shown.
        UserInfoHelper.getUserInfo(userId, (userInfo, errMes) -> {
                    if (userInfo != null) {
                        String avatar = userInfo.getAvatar();
                        if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(avatar))){
                            Glide.with(ShinShareHeaderView.this).load(avatar)
                                    .circleCrop()
                                    .placeholder(R.drawable.avatar_r)
                                    .into(mIconView);
                        } else {
                            mIconView.setImageResource(R.drawable.avatar_r);
                        }
                        mUserNameTv.setText(userInfo.getNickname());
                    }
                }
        );
    }

    /**
     * Uses the same avatar rule as showPlayer, but takes all text ready-made from the presenter
     * instead of formatting it here.
     */
    public void configData(ShinSharePresenter presenter){
        mTrainTimeTv.setText(presenter.getTrainTime());
        mDurationTv.setText(presenter.getTrainDuration());
        String avatar = presenter.getAvatar();
        if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(BaseApp.getProxy().getProxyUrl(avatar))){
            Glide.with(this).load(avatar)
                    .circleCrop()
                    .placeholder(R.drawable.avatar_r)
                    .into(mIconView);
        } else {
            mIconView.setImageResource(R.drawable.avatar_r);
        }
        mUserNameTv.setText(presenter.getUserName());
    }
}
