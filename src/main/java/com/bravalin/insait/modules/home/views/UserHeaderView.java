/*
 * Shows a profile header with a circular avatar, a nickname, a team badge, an addition button and
 * sections that change with the device type. The data comes from either a UserInfo or a UserStats.
 * Setting either object stores it and calls refreshView. refreshView posts an avatar load and a
 * device layout switch to the main thread, then hands mUpdateRunnable to a cached thread pool,
 * which posts the name and badge update back to the main thread. Once set, UserInfo is checked
 * before UserStats. Taps on the avatar and the addition button go to an optional listener.
 */
package com.bravalin.insait.modules.home.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.model.user.UserStats;
import com.bravalin.insait.modules.home.common.EDeviceType;
import com.bravalin.insait.modules.home.helper.DeviceModuleHelper;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.ScreenUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class UserHeaderView extends ConstraintLayout {
    @ViewInject(R.id.tv_header_user_name)
    protected TextView mUserNameTv;
    @ViewInject(R.id.siv_header_player_icon)
    protected SimpleDraweeView mAvatarSivImg;
    @ViewInject(R.id.img_header_host)
    protected ImageView mHostImgV;
    @ViewInject(R.id.btn_img_addition)
    protected ImageButton mAdditionBtn;
    @ViewInject(R.id.img_medal)
    protected ImageView mShinMedalImg;
    @ViewInject(R.id.tv_medal_level)
    protected TextView mShinLevelTv;
    @ViewInject(R.id.tv_medal_tip)
    protected TextView mShinTipTv;
    @ViewInject(R.id.tv_header_active_name)
    protected TextView mActiveName;
    @ViewInject(R.id.img_header_active_ico)
    protected ImageView mActiveImg;

    // Avatar, name, badge and section visibility changes are posted through this main-looper
    // handler, so they apply in posting order even when a pool thread starts them.
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Paint mPaint;
    protected int mDefaultHeadImgResId;
    protected String[] mAttainmentTypes;
    // Created in initData. refreshView uses it to run mUpdateRunnable away from the calling
    // thread.
    protected ExecutorService mExecutorService;

    private OnHeaderClickListener mHeaderClickListener;
    // Set only by updateUserInfo and never reset to null here, so once set it takes precedence
    // over mUserStats for both the avatar and the name.
    private UserInfo mUserInfo = null;
    private UserStats mUserStats = null;

    public UserHeaderView(Context context) {
        super(context);

        initData(context, null);
    }

    public UserHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData(context, attrs);
    }

    public UserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initData(context, attrs);
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        mHeaderClickListener = headerClickListener;
    }

    // Order matters: resetHeadImg posts its device-layout change first, and mUpdateRunnable posts
    // later from the pool, so the badge visibility it sets lands after selectedDevice's. For
    // example, on SHINGUARD with no team, selectedDevice shows mHostImgV and the update then hides
    // it.
    public void refreshView() {
        // reset head image
        resetHeadImg();
        // update data
        mExecutorService.execute(mUpdateRunnable);
    }

    // Called from every constructor. It inflates the shared header layout into this view and binds
    // the @ViewInject fields, which must happen before any field below is touched.
    protected void initData(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.common_incl_header, this, true);
        x.view().inject(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserHeaderView, 0, 0);
        // Index 0 of the UserHeaderView styleable. It reads false when attrs is null or the
        // attribute is absent.
        boolean homeHeaderStyle = a.getBoolean(0, false);

        // Home style makes the avatar a 66dp square with no padding and sets the name to 20dp,
        // converted to pixels because setTextSize is given raw px.
        if (homeHeaderStyle){
            ViewGroup.LayoutParams layoutParams = mAvatarSivImg.getLayoutParams();
            layoutParams.width = ScreenUtil.dip2px(getContext(), 66);
            layoutParams.height = ScreenUtil.dip2px(getContext(), 66);
            mAvatarSivImg.setLayoutParams(layoutParams);
            mAvatarSivImg.setPadding(0,0,0,0);
            mUserNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtil.dip2px(getContext(), 20));
        }
        // The TypedArray is returned here and must not be read after this point.
        a.recycle();

        mExecutorService = Executors.newCachedThreadPool();
        mDefaultHeadImgResId = R.drawable.avatar_r;
        mAttainmentTypes = getResources().getStringArray(R.array.attainments);

        // Before any user data arrives both data fields are null, so this call only applies the
        // current device layout.
        resetHeadImg();

        setupListener();
    }

    // Null input is ignored and leaves the stored data and the display unchanged.
    public void updateUserInfo(UserInfo userInfo) {
        if (null == userInfo) return;
        mUserInfo = userInfo;
        refreshView();
    }

    public void updateUserStats(UserStats userStats) {
        if (null == userStats) return;
        mUserStats = userStats;
        refreshView();
    }

    // Clicks are routed to the listener through the two handlers below. When no listener is set,
    // they are dropped.
    private void setupListener() {
        mAvatarSivImg.setOnClickListener(v -> onClickAvatarBtn());
        mAdditionBtn.setOnClickListener(v -> onAdditionClick());
    }

    private void onClickAvatarBtn() {
        if (mHeaderClickListener != null) {
            mHeaderClickListener.onAvatarClick();
        }
    }

    private void onAdditionClick() {
        if (mHeaderClickListener != null) {
            mHeaderClickListener.onAdditionClick();
        }
    }

    // Picks the avatar source: UserInfo's temporary avatar as is, else its avatar through the app
    // proxy URL, else UserStats's avatar through the proxy. With neither, the image is left
    // untouched. Each load shows the avatar_r placeholder, caches on disk and crops to a circle.
    protected void resetHeadImg() {
        // Returns early if the view has not been injected yet.
        if (null == mAvatarSivImg) return;

        if (mUserInfo != null) {
            if (mUserInfo.getTempAvatar() != null){
                // The lambda reads mUserInfo when it runs on the main thread, not when it is
                // posted.
                mHandler.post(() -> Glide.with(getContext())
                        .load(mUserInfo.getTempAvatar())
                        .placeholder(R.drawable.avatar_r)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(mAvatarSivImg));
            }else {
                mHandler.post(() -> Glide.with(getContext())
                        .load(BaseApp.getProxy().getProxyUrl(mUserInfo.getAvatar()))
                        .placeholder(R.drawable.avatar_r)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(mAvatarSivImg));
            }
        } else if (mUserStats != null) {
            mHandler.post(() -> Glide.with(getContext())
                    .load(BaseApp.getProxy().getProxyUrl(mUserStats.getAvatar()))
                    .placeholder(R.drawable.avatar_r)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(mAvatarSivImg));
        }

        // Runs even with no user data, so the sections always follow the current device type.
        selectedDevice(DeviceModuleHelper.getCurrentDeviceType());
    }

    // Callbacks for header taps, called from the click handlers on the UI thread.
    public interface OnHeaderClickListener {
        void onAvatarClick();
        void onAdditionClick();
        void onDeviceClick();
    }

    // Posts straight back to the main thread, so the pool only frees the caller; every TextView
    // and ImageView write still happens on the main looper.
    public Runnable mUpdateRunnable = new Runnable() {
        @Override public void run() {
            mHandler.post(() -> {
                if (mUserInfo != null) {
                    mUserNameTv.setText(mUserInfo.getNickname());

                    // The badge is shown only on a SHINGUARD device with a known team, using that
                    // team enum's icon resource.
                    if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD
                            && mUserInfo.getHomeTeam() != null) {
                        mHostImgV.setVisibility(VISIBLE);
                        mHostImgV.setImageResource(mUserInfo.getHomeTeam().iconResId);
                    } else {
                        mHostImgV.setVisibility(GONE);
                    }
                } else if (mUserStats != null) {
                    mUserNameTv.setText(mUserStats.getNickname());

                    if (DeviceModuleHelper.getCurrentDeviceType() == EDeviceType.SHINGUARD
                            && mUserStats.getTeamEnum() != null) {
                        mHostImgV.setVisibility(VISIBLE);
                        mHostImgV.setImageResource(mUserStats.getTeamEnum().iconResId);
                    } else {
                        mHostImgV.setVisibility(GONE);
                    }
                } else {
                    // With no data the badge is hidden and the name keeps whatever text it already
                    // has.
                    mHostImgV.setVisibility(GONE);
                }
            });
        }
    };

    // FOOTBALL hides the badge and the medal section and makes the addition button invisible while
    // it still takes space, showing the active section instead. Any other type, including null,
    // does the reverse.
    public void selectedDevice (EDeviceType type){
        mHandler.post(() -> {
            if (type == EDeviceType.FOOTBALL) {
                mHostImgV.setVisibility(GONE);
                mAdditionBtn.setVisibility(INVISIBLE);
                findViewById(R.id.layout_medal_shin).setVisibility(GONE);
                findViewById(R.id.layout_header_active_content).setVisibility(VISIBLE);
            } else {
                mHostImgV.setVisibility(VISIBLE);
                mAdditionBtn.setVisibility(VISIBLE);
                findViewById(R.id.layout_medal_shin).setVisibility(VISIBLE);
                findViewById(R.id.layout_header_active_content).setVisibility(GONE);
            }

        });
    }
}
