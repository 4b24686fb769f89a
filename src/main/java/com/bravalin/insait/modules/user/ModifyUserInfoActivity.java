/*
 * Lets the user create or edit their player profile: name, birthday, gender, region, height,
 * weight, positions, home team, preferred team, strong foot, shirt number, avatar and background
 * image. onResume posts initData once, which loads the stored UserInfo on a worker thread and then
 * fills every section view through mHandler. Clicks open pickers, bottom sheets or other
 * activities, and each of these writes its choice into the activity's fields and sets isChanged.
 * onSaveUserInfo validates the fields, copies them into mUserInfo and passes it to
 * UserInfoPresenter. The presenter reports back through mIModifyUserInfoView, and picked images go
 * through mPictureCallback for compression, preview and upload.
 */
package com.bravalin.insait.modules.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bravalin.insait.common.event.InfoUpdateEvent;
import com.bravalin.insait.common.picker.CommonBottomSheet;
import com.bravalin.insait.common.picker.MyAddressPicker;
import com.bravalin.insait.common.picker.MyDateTimePicker;
import com.bravalin.insait.common.picker.MySinglePicker;
import com.bravalin.insait.common.picker.NumberSinglePicker;
import com.bravalin.insait.model.common.CityModel;
import com.bravalin.insait.model.common.CountryModel;
import com.bravalin.insait.model.common.LanguageType;
import com.bravalin.insait.model.common.ProvinceModel;
import com.bravalin.insait.model.user.Foot;
import com.bravalin.insait.model.user.Gender;
import com.bravalin.insait.model.user.Position;
import com.bravalin.insait.model.user.UserInfo;
import com.bravalin.insait.modules.user.helper.UserInfoHelper;
import com.bravalin.insait.modules.user.presenter.UserInfoPresenter;
import com.bravalin.insait.modules.user.ui.IModifyUserInfoView;
import com.bravalin.insait.modules.user.ui.PlayerInfoSectionView;
import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoy.modules.datainfo.UserHomeTeamActivity;
import com.bravalin.insaitjoy.modules.datainfo.choose.TeamChooseActivity;
import com.bravalin.insaitjoy.modules.train.ShinLocationChooseActivity;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseActivity;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.helper.QiniuHelper;
import com.bravalin.insaitjoyteam.modules.common.BaseInfoHelper;
import com.bravalin.insaitjoyteam.modules.picture.PictureSelectHelper;
import com.bravalin.insaitjoyteam.ui.activity.HomeActivity;
import com.bravalin.insaitjoyteam.utils.FileUtils;
import com.bravalin.insaitjoyteam.utils.TextTool;
import com.bravalin.insaitjoyteam.utils.TimeUtil;
import com.bravalin.insaitjoyteam.utils.TipHelper;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.bravalin.insaitjoyteam.view.fonts.MyriadProRegularTextView;
import com.bravalin.shinguard.model.TeamModel;
import com.bravalin.wheelpicker.entity.City;
import com.bravalin.wheelpicker.entity.County;
import com.bravalin.wheelpicker.entity.Province;
import com.bravalin.wheelpicker.picker.DateTimePicker;
import com.bravalin.wheelpicker.picker.SinglePicker;
import com.bravalin.wheelpicker.picker.WheelPicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * In create mode the save button is the only way out. In edit mode changes are saved when the user
 * leaves through the back button or the back key.
 */
public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent flag read by isCreate(). It hides the back arrow, shows the save button, and on a
     * successful save stores the user and moves on to HomeActivity.
     */
    public static final String EXTRA_IS_CREATE = "is_create";
    /**
     * Intent flag checked in backAction so that the back key in edit mode runs the save path
     * before finishing.
     */
    public static final String EXTRA_IS_EDIT = "is_edit";

    protected UserInfo mUserInfo;
    private Gender mGender;
    protected Foot mSelectFoot;
    /**
     * Null means the value has never been set and the section shows empty text. onSaveUserInfo
     * refuses to save while either section is empty.
     */
    protected Integer mWeight, mHeight;
    /**
     * Zero means no shirt number; updateNumber shows it as empty and the number picker then starts
     * at 10.
     */
    protected int mNumber;
    protected CountryModel mSelectCountryModel;
    protected ProvinceModel mSelectProvince;
    protected CityModel mSelectCity;
    /**
     * Set from the stored birthday string in initData and by the date picker. It is written back
     * as a string only when a save happens.
     */
    private Date mBirthday;
    private String mHeadImgUrl;
    private String mBgImgUrl;
    /**
     * Created lazily by the first date picker and reused afterwards, so a reopened picker starts
     * at the date picked last.
     */
    private Calendar mBirthdayCalendar;

    /**
     * Display format only. The value saved to UserInfo is built by TimeUtil.dateToStringByBirthday
     * instead.
     */
    private final DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");

    protected List<CountryModel> mCountryModels;
    /**
     * Country, province and city data reshaped for MyAddressPicker's three wheels by
     * changeToProvince.
     */
    protected ArrayList<Province> mSelectAreaList; //省市区的选择集合
    /**
     * Set by every picker and activity result that alters a field. onSaveUserInfo copies values
     * into mUserInfo and calls the presenter only when this is true.
     */
    private boolean isChanged = false;
    private CommonBottomSheet mBottomSheet;
    protected NumberSinglePicker mNumberPicker;
    /**
     * Holds the last shown wheel-style picker. The show methods check it, so a second tap while a
     * picker is open does nothing.
     */
    protected WheelPicker mWheelPicker;
    protected UserInfoPresenter mUserInfoPresenter;
    /**
     * Chooses where mPictureCallback sends the next picked image: true for the avatar, false for
     * the background.
     */
    protected boolean isChangeHeadIcon;
    protected boolean mIsInfoChange;
    /**
     * Cropped local avatar image waiting for upload. onResponseSaveAvatar clears it once the
     * server returns the uploaded URL.
     */
    protected File mAvatarFile;
    /**
     * Cropped local background image. onResponseSaveUserBg deletes the file and clears this field
     * once the upload answer arrives.
     */
    protected File mUserBgFile;
    protected ImageView mBackImgBtn;
    protected PlayerInfoSectionView mPlayerBirthdayPSV;
    protected PlayerInfoSectionView mPlayerGenderPSV;
    protected PlayerInfoSectionView mPlayerAreaPSV;
    protected PlayerInfoSectionView mWeightPSV;
    protected PlayerInfoSectionView mHeightPSV;
    protected PlayerInfoSectionView mPositionPSV;
    protected PlayerInfoSectionView mTeamPSV;
    protected PlayerInfoSectionView mFootPSV;
    protected PlayerInfoSectionView mRanksPSV;
    protected PlayerInfoSectionView mNumberPSV;
    protected Button mSaveBtn;
    protected EditText mPlayerNameEt;
    protected MyriadProRegularTextView mPlayerAccountTv;
    private ImageView mUserHeadImgV;
    private SimpleDraweeView mUserBgImgV;
    protected RxPermissions mRxPermissions;
    protected boolean isLanguageChina;

    /**
     * Lower and upper bounds of the height wheel. The picked index is offset by the start value,
     * so index 0 is 50 cm and index 200 is 250 cm.
     */
    private static final int heightStartNum = 50;
    private static final int heightEndNum = 250;
    /**
     * Bounds of the weight wheel, used the same way: index 60 becomes 10 + 60 = 70 kg.
     */
    private static final int weightStartNum = 10;
    private static final int weightEndNum = 150;

    /**
     * Opens the create flow as the only activity in a new task. CLEAR_TASK with NEW_TASK removes
     * whatever was behind it, and the screen is left out of the recents list.
     */
    public static void redirectToCreate(Context from) {
        Intent intent = new Intent(from, ModifyUserInfoActivity.class);
        intent.putExtra(EXTRA_IS_CREATE, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    /**
     * The caller must be an Activity because of the cast; the result comes back under request code
     * 12001.
     */
    public static void redirectToEdit(Context from) {
        Intent intent = new Intent(from, ModifyUserInfoActivity.class);
        intent.putExtra(EXTRA_IS_EDIT, true);
        ((Activity) from).startActivityForResult(intent, 12001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_info);
        // Cached once here. It decides whether Chinese or English region names are shown in
        // updateAddress, getCountiesStr and showNationChoice.
        isLanguageChina = LanguageType.getCurrent() == LanguageType.China;
        // The presenter reports saves and uploads back through mIModifyUserInfoView, so that field
        // must already be set when this line runs.
        mUserInfoPresenter = new UserInfoPresenter(this, mIModifyUserInfoView);
        initStubView();
        // A tap on empty space in the root layout hides the soft keyboard opened by the name
        // field.
        findViewById(R.id.layout_user_info_root).setOnClickListener(v -> KeyboardUtils.hideSoftInput(this));
        mRxPermissions = new RxPermissions(this);

        if(isCreate()) {
            // Only the create flow asks QiniuHelper for a token here, before any image upload can
            // start.
            QiniuHelper.getQiniuToken(BaseApp.getInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // firstLoad guards initData so that it runs once, not on every resume. This keeps the
        // user's unsaved picks from being overwritten by the stored profile.
        if (firstLoad) {
            firstLoad = false;
            mHandler.post(this::initData);
        }
    }

    @Override
    public void onDestroy() {
        // The update event is posted on every destroy, whatever the outcome of the save.
        EventBus.getDefault().post(new InfoUpdateEvent(true).setUpdateSuccess(true));
        super.onDestroy();
        // Detaching the callback first keeps late presenter responses from reaching this destroyed
        // activity.
        mUserInfoPresenter.setModifyUserInfoCallback(null);
        mUserInfoPresenter = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and routed through backAction, so the system's own
        // back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void backAction() {
        // In edit mode, leaving goes through onClickBackAction, which validates and saves when
        // something changed.
        if (getIntent().getBooleanExtra(EXTRA_IS_EDIT, false)) {
            onClickBackAction();
        }
        finish();
    }


    /**
     * Callbacks from UserInfoPresenter. onSaveResult posts its work through mHandler because the
     * calling thread is decided by the presenter.
     */
    private final IModifyUserInfoView mIModifyUserInfoView = new IModifyUserInfoView() {
        @Override
        public void onSaveResult(boolean result) {
            mHandler.post(() -> {
                TipHelper.dismissProgressDialog();
                // On success the activity always finishes. Only the create flow first stores the
                // user on BaseApp and opens HomeActivity; edit mode just closes.
                if (result) {
                    if (isCreate()) {
                        BaseApp.getInstance().setUserInfo(mUserInfo);
                        HomeActivity.redirectToResume(ModifyUserInfoActivity.this, 0);
                    }
                    finish();
                } else {
                    // A failed save shows a warning tip only in create mode. Edit mode gives no
                    // feedback here.
                    if (isCreate()) {
                        mHandler.post(() -> TipHelper.showWarnTip(getBaseContext(), "个人信息更新失败，请检查网络"));
                    }
                }
            });
        }

        @Override
        public void saveHeadImageResult(String headImage) {
            // An empty URL leaves the current avatar URL as it is, but the progress dialog is
            // dismissed in either case.
            if (!TextUtils.isEmpty(headImage)) {
                mHeadImgUrl = headImage;
                mIsInfoChange = true;
                setEditState();
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void saveUserBgImageResult(String bgImage) {
            // A non-empty background URL is shown at once through resetBgImg. The dialog is
            // dismissed whether or not a URL came back.
            if (!TextUtils.isEmpty(bgImage)) {
                mBgImgUrl = bgImage;
                resetBgImg(bgImage);
                mIsInfoChange = true;
                setEditState();
            }
            TipHelper.dismissProgressDialog();
        }

        @Override
        public void onSaveBgImageResult(boolean result) {

        }

        @Override
        public void onBindFacebookResult(boolean result, boolean isSuccess) {

        }

        @Override
        public void setCountries(List<CountryModel> countries) {

        }

        @Override
        public void onResponseSaveAvatar(String imgPath) {
            // Clearing mAvatarFile and the temp avatar means a later save sends only the uploaded
            // URL, not the local file again.
            if (mUserInfo != null && !TextUtils.isEmpty(imgPath)) {
                mAvatarFile = null;
                mHeadImgUrl = imgPath;
                mUserInfo.setAvatar(mHeadImgUrl);
                mUserInfo.setTempAvatar(null);
            }
        }

        @Override
        public void onResponseSaveUserBg(String imgPath) {
            // The local compressed background file is deleted once the upload has answered,
            // whether or not a URL was returned.
            if (mUserBgFile != null) {
                FileUtils.delete(mUserBgFile.getAbsolutePath());
                mUserBgFile = null;
            }
            mBgImgUrl = imgPath;
            // The new background URL is kept on BaseApp, where initData reads it the next time
            // this screen opens.
            if (mBgImgUrl != null) {
                BaseApp.getInstance().setAvatarBg(mBgImgUrl);
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled chooser leaves the profile and isChanged
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ShinLocationChooseActivity.LOCATION_CODE:
                    // Each returned string is mapped through Position.getPosition and unknown
                    // names are dropped; for example ["A","B"] with one unknown name keeps one
                    // Position. If no data came back the positions stay as they were, yet
                    // isChanged is still set.
                    if(data != null) {
                        List<String> position = data.getStringArrayListExtra("USER_POSITION");
                        List<Position> positionList = new ArrayList<>();
                        if(position != null) {
                            for (String p : position) {
                                Position pp = Position.getPosition(p);
                                if(pp != null) {
                                    positionList.add(pp);
                                }
                            }
                        }
                        mUserInfo.setPositions(positionList);
                    }
                    updatePosition();
                    isChanged = true;
                    break;
                case UserHomeTeamActivity.HOME_TEAM_CODE:
                    // A missing home-team extra clears the home team, so the team section falls
                    // back to image 0.
                    String hostTeam = data.getStringExtra("USER_HOME_TEAM");
                    if (hostTeam != null) {
                        mUserInfo.setHomeTeam(HostTeamEnum.getHostTeam(hostTeam));
                    } else {
                        mUserInfo.setHomeTeam(null);
                    }
                    updateHomeTeam();
                    isChanged = true;
                    break;
                case TeamChooseActivity.TEAM_CODE:
                    TeamModel teamModel = data.getParcelableExtra("USER_TEAM");
                    // The preferred team's id, name and logo are copied only when a TeamModel was
                    // returned.
                    if (teamModel != null) {
                        mUserInfo.setPriorityGroupId(teamModel.getTeamId());
                        mUserInfo.setPriorityGroupName(teamModel.getName());
                        mUserInfo.setPriorityGroupLogo(teamModel.getLogo());
                    }
                    updateRanks();
                    isChanged = true;
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Binds the section views and sets up the buttons for the mode: create shows only the save
     * button, edit shows only the back arrow.
     */
    private void initStubView() {

        mPlayerNameEt = findViewById(R.id.et_user_info_name);
        mPlayerAccountTv = findViewById(R.id.tv_user_info_account);
        mPlayerBirthdayPSV = findViewById(R.id.section_player_info_birthday);
        mPlayerGenderPSV = findViewById(R.id.section_player_info_gender);
        mPlayerAreaPSV = findViewById(R.id.section_player_info_area);
        mHeightPSV = findViewById(R.id.section_player_info_height);
        mWeightPSV = findViewById(R.id.section_player_info_weight);
        mUserHeadImgV = findViewById(R.id.siv_player_icon);
        mUserBgImgV = findViewById(R.id.img_bg_user_info);
        mSaveBtn = findViewById(R.id.btn_info_save);
        mPositionPSV = findViewById(R.id.section_player_info_position);
        mFootPSV = findViewById(R.id.section_player_info_foot);
        mTeamPSV = findViewById(R.id.section_player_info_team);
        mRanksPSV = findViewById(R.id.section_player_info_ranks);
        mNumberPSV = findViewById(R.id.section_player_info_num);
        mBackImgBtn = findViewById(R.id.img_user_info_back);

        if (isCreate()) {
            mBackImgBtn.setVisibility(View.GONE);
            mSaveBtn.setVisibility(View.VISIBLE);
        } else {
            mBackImgBtn.setVisibility(View.VISIBLE);
            mSaveBtn.setVisibility(View.GONE);
        }

        initClickListener();
    }

    protected boolean isCreate() {
        // A null intent or a missing extra counts as edit mode.
        return getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_CREATE, false);
    }

    protected void resetBgImg(String bgImg) {
        // Posted onto the view so it runs on the UI thread even when called from a presenter
        // callback. An empty URL falls back to the default background drawable.
        mUserBgImgV.post(() -> {
            if (!TextUtils.isEmpty(bgImg)) {
                mUserBgImgV.setImageURI(Uri.parse(bgImg));
            } else {
                mUserBgImgV.setImageResource(R.drawable.bg_user_info);
            }
        });
    }

    private void initData() {
        // Loading the stored profile runs off the UI thread. Every view update is posted back
        // through mHandler, and setSelectAreaByUserCityId is posted as well.
        new Thread(() -> {
            mUserInfo = BaseApp.getInstance().getSpUserInfo();
            if (mUserInfo == null) {
                // With no stored profile an empty UserInfo is used, so the update methods below
                // still have an object to read.
                mUserInfo = new UserInfo();
            }
            mWeight = mUserInfo.getWeight();
            mHeight = mUserInfo.getHeight();
            mGender = mUserInfo.getGender();
            mSelectFoot = mUserInfo.getFoot();
            mHeadImgUrl = mUserInfo.getAvatar();
            mNumber = mUserInfo.getShirtNumber();
            mBgImgUrl = BaseApp.getInstance().getAvatarBg();
            mBirthday = TimeUtil.stringToDateByBirthday(mUserInfo.getBirthday());
            mHandler.post(() -> {
                mPlayerAccountTv.setText(mUserInfo.getPhone());
                // Limits the name field to 12 characters. The cursor is then placed at the end of
                // any existing name.
                mPlayerNameEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                mPlayerNameEt.setText(mUserInfo.getNickname());
                if (!TextUtils.isEmpty(mUserInfo.getNickname())) {
                    mPlayerNameEt.setSelection(mPlayerNameEt.length());
                }
                UserInfoHelper.setUserAvatarImg(this, mUserHeadImgV);
                resetBgImg(mBgImgUrl);
                updateHeight();
                updateWeight();
                updateGender();
                updateFoot();
                updatePosition();
                updateHomeTeam();
                updateBirthday();
                updateRanks();
                updateNumber();
            });

            // The country list is loaded after the view updates are posted. Its callback resolves
            // the stored region id into a country, province and city, and builds the
            // address-picker data.
            BaseInfoHelper.getLocalSaveCountries(countries -> {
                this.mCountryModels = countries;
                mHandler.post(() -> setSelectAreaByUserCityId(mUserInfo.getRegionId()));
                changeToProvince(mCountryModels);
            });
        }).start();

    }

    /**
     * Listens on the section and button ids, which onClick dispatches by view id.
     */
    protected void initClickListener() {
        findViewById(R.id.section_player_info_height).setOnClickListener(this);
        findViewById(R.id.section_player_info_weight).setOnClickListener(this);
        findViewById(R.id.section_player_info_birthday).setOnClickListener(this);
        findViewById(R.id.section_player_info_gender).setOnClickListener(this);
        findViewById(R.id.section_player_info_area).setOnClickListener(this);
        findViewById(R.id.section_player_info_position).setOnClickListener(this);
        findViewById(R.id.section_player_info_foot).setOnClickListener(this);
        findViewById(R.id.section_player_info_team).setOnClickListener(this);
        findViewById(R.id.section_player_info_ranks).setOnClickListener(this);
        findViewById(R.id.section_player_info_num).setOnClickListener(this);
        findViewById(R.id.siv_player_icon).setOnClickListener(this);
        findViewById(R.id.img_user_info_back).setOnClickListener(this);
        findViewById(R.id.btn_user_info_bg).setOnClickListener(this);
        findViewById(R.id.btn_info_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.section_player_info_area:
                onClickAreaBtn();
                break;
            case R.id.section_player_info_birthday:
                onClickBirthDateBtn();
                break;
            case R.id.section_player_info_gender:
                onClickGenderTvBtn();
                break;
            case R.id.section_player_info_height:
                onClickHeightBtn();
                break;
            case R.id.section_player_info_weight:
                onClickWeightBtn();
                break;
            case R.id.section_player_info_position:
                ShinLocationChooseActivity.redirectTo(ModifyUserInfoActivity.this, true);
                break;
            case R.id.section_player_info_team:
                UserHomeTeamActivity.redirectTo(ModifyUserInfoActivity.this);
                break;
            case R.id.section_player_info_ranks:
                TeamChooseActivity.redirectTo(ModifyUserInfoActivity.this);
                break;
            case R.id.section_player_info_foot:
                showFootChoice(mSelectFoot);
                break;
            case R.id.siv_player_icon:
                onClickHeadAction();
                break;
            case R.id.img_user_info_back:
                onClickBackAction();
                break;
            case R.id.btn_user_info_bg:
                onClickBackgroundAction();
                break;
            case R.id.btn_info_save:
                onClickEditOrSaveAction();
                break;
            case R.id.section_player_info_num:
                showNumberDialog();
                break;
        }
    }


    protected void updateWeight() {
        // Shows the weight with its unit, for example 70 becomes "70kg"; null shows empty text,
        // which onSaveUserInfo treats as missing.
        mWeightPSV.setTextValue(mWeight != null ? String.format("%dkg", mWeight) : "");
    }

    protected void updateHeight() {
        mHeightPSV.setTextValue(mHeight != null ? String.format("%dcm", mHeight) : "");
    }

    protected void updateRanks() {
        // Shows the preferred team's name, or empty text when there is none.
        if (!TextUtils.isEmpty(mUserInfo.getPriorityGroupName())) {
            mRanksPSV.setTextValue(mUserInfo.getPriorityGroupName());
        } else {
            mRanksPSV.setTextValue("");
        }
    }

    protected void updateNumber() {
        if (mNumber != 0) {
            mNumberPSV.setTextValue("" + mNumber);
        } else {
            mNumberPSV.setTextValue("");
        }
    }

    private void onClickHeightBtn(){
        showHeightDialog();
    }

    private void onClickWeightBtn(){
        showWeightDialog();
    }

    private void onClickBirthDateBtn(){
        onClickBirthDateAction();
    }

    private void onClickGenderTvBtn(){
        onClickGenderTvAction();
    }

    private void onClickAreaBtn(){
        showCitysChoise();
    }

    protected void onClickEditOrSaveAction() {
        onSaveUserInfo();
    }

    protected void updateBirthday() {
        if (mBirthday != null) {
            mPlayerBirthdayPSV.setTextValue(fmtDate.format(mBirthday));
        } else {
            mPlayerBirthdayPSV.setTextValue("");
        }
    }

    protected void updateGender() {
        // UNKNOWN is shown as empty text, the same as null.
        mPlayerGenderPSV.setTextValue(mGender != null && mGender != Gender.UNKNOWN ? mGender.getLabel(this) : "");
    }

    protected void updateAddress() {
        // A city takes precedence over a country. The English name is used unless the language is
        // Chinese or the English name is empty, in which case the local name is shown.
        if (mSelectCity != null) {
            mPlayerAreaPSV.setTextValue(isLanguageChina || TextUtils.isEmpty(mSelectCity.enName) ? mSelectCity.name : mSelectCity.enName);
        } else {
            if (mSelectCountryModel != null) {
                mPlayerAreaPSV.setTextValue(isLanguageChina || TextUtils.isEmpty(mSelectCountryModel.enName) ? mSelectCountryModel.name : mSelectCountryModel.enName);
            } else {
                // With neither a city nor a country selected, the area text is cleared by passing
                // null.
                mPlayerAreaPSV.setTextValue(null);
            }
        }
    }

    protected void updateFoot() {
        mFootPSV.setTextValue(mSelectFoot != null ? mSelectFoot.value : "");
    }

    protected void updatePosition() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the position labels with "、", for example two positions give "LabelA、LabelB". The
        // separator is added only after the builder already holds text.
        for(Position position : mUserInfo.getPositions()) {
            if(!TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append("、");
            }

            stringBuilder.append(position.getLabel(this));
        }
        mPositionPSV.setTextValue(stringBuilder.toString());
    }

    protected void updateHomeTeam() {
        HostTeamEnum homeTeam = mUserInfo.getHomeTeam();
        if (homeTeam != null) {
            // The home team is shown as its icon; 0 is passed when no team is set.
            mTeamPSV.setImageValue(homeTeam.iconResId);
        } else {
            mTeamPSV.setImageValue(0);
        }
    }

    /**
     * Marks the next picked image as the avatar before opening the camera-or-gallery sheet.
     */
    protected void onClickHeadAction() {
        isChangeHeadIcon = true;
        showAvatarPickerDialog();
    }

    /**
     * Marks the next picked image as the background, through the same sheet and callback as the
     * avatar.
     */
    protected void onClickBackgroundAction() {
        isChangeHeadIcon = false;
        showAvatarPickerDialog();
    }

    protected void onClickBirthDateAction() {
        mIsInfoChange = true;
        setEditState();
        showDatePickerDialog();
    }

    public void onClickGenderTvAction() {
        mIsInfoChange = true;
        setEditState();
        showGenderChoose();
    }

    public void onClickBackAction() {
        // Finishes only when validation in onSaveUserInfo passes. Otherwise the user stays on the
        // screen with the warning shown.
        if (onSaveUserInfo()) {
            finish();
        }
    }

    /**
     * Returns false only when the nickname, height or weight check fails. Otherwise it returns
     * true whether or not anything was sent.
     */
    protected boolean onSaveUserInfo() {
        String nickName = mPlayerNameEt.getText().toString();
        if (!TextTool.checkNickName(this, nickName, true)) {
            return false;
        }
        if (TextUtils.isEmpty(mHeightPSV.getTextValue())) {
            TipHelper.showWarnTip(this, R.string.player_info_height_hint);
            return false;
        }
        if (TextUtils.isEmpty(mWeightPSV.getTextValue())) {
            TipHelper.showWarnTip(this, R.string.player_info_weight_hint);
            return false;
        }
        // A typed nickname that differs from a non-null stored one counts as a change even if no
        // picker was used.
        if (mUserInfo.getNickname() != null && !mUserInfo.getNickname().equals(nickName)) {
            isChanged = true;
        }
        if (isChanged) {
            mUserInfo.setHeight(mHeight);
            mUserInfo.setWeight(mWeight);
            // Both the local temp files and the current URLs are handed over, leaving the
            // presenter to choose between them.
            mUserInfo.setTempAvatar(mAvatarFile);
            mUserInfo.setAvatar(mHeadImgUrl);
            mUserInfo.setTempAvatarBg(mUserBgFile);
            mUserInfo.setBirthday(mBirthday != null ? TimeUtil.dateToStringByBirthday(mBirthday.getTime()) : null);
            mUserInfo.setGender(mGender);
            mUserInfo.setNickname(nickName.trim());
            mUserInfo.setShirtNumber(mNumber);
            // A selected city's id wins; the country id is used only when no city was chosen. With
            // neither, the stored region id is kept.
            if (mSelectCity != null) {
                mUserInfo.setRegionId(mSelectCity.id);
            } else if (mSelectCountryModel != null) {
                mUserInfo.setRegionId(mSelectCountryModel.id);
            }
            if (mSelectFoot != null) {
                mUserInfo.setFootValue(mSelectFoot.value);
            }
            // The presenter sends the profile, and the same object is stored on BaseApp at once,
            // without waiting for onSaveResult.
            mUserInfoPresenter.onSaveUserInfo(mUserInfo);
            BaseApp.getInstance().setUserInfo(mUserInfo);
        }

        return true;
    }

    /**
     * Any open wheel picker is closed first, and a sheet that is already showing is not opened
     * again.
     */
    protected void showAvatarPickerDialog() {
        String[] items = getResources().getStringArray(R.array.file_select_item);
        if (mWheelPicker != null) {
            mWheelPicker.dismiss();
        }
        if (mBottomSheet != null && mBottomSheet.isShowing()) {
            return;
        }
        mBottomSheet = new CommonBottomSheet(ModifyUserInfoActivity.this, items[0], items[1]);
        mBottomSheet.setCommonBottomSheetListener((index, item) -> {
            if (mRxPermissions == null) {
                mRxPermissions = new RxPermissions(ModifyUserInfoActivity.this);
            }

            // Item index 1 opens the camera and every other index opens the gallery. Both deliver
            // to mPictureCallback.
            if(index == 1) {
                PictureSelectHelper.showCamera(this, mPictureCallback);
            } else {
                PictureSelectHelper.showGallery(this, mPictureCallback);
            }
        });
        mBottomSheet.show();
    }

    protected void showWeightDialog() {
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }

        NumberSinglePicker numberSinglePicker = new NumberSinglePicker(this);
        numberSinglePicker.setTitleText(getResources().getString(R.string.select_title_weight));
        numberSinglePicker.setRange(weightStartNum, weightEndNum, "kg");
        // With no saved weight the wheel starts at 40 kg.
        numberSinglePicker.setSelectedItem(mWeight != null ? mWeight : 40);
        numberSinglePicker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                // The listener gets a zero-based index, so the start value is added back to get
                // the weight.
                mWeight = index + weightStartNum;
                updateWeight();
                isChanged = true;
            }

            @Override
            public void onCancel() {

            }
        });

        mWheelPicker = numberSinglePicker;
        numberSinglePicker.show();
    }

    protected void showHeightDialog() {
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }

        NumberSinglePicker numberSinglePicker = new NumberSinglePicker(this);
        numberSinglePicker.setTitleText(getResources().getString(R.string.select_title_height));
        numberSinglePicker.setRange(heightStartNum, heightEndNum, "cm");
        // With no saved height the wheel starts at 140 cm, and a picked index of 120 becomes 120 +
        // 50 = 170 cm.
        numberSinglePicker.setSelectedItem(mHeight != null ? mHeight : 140);
        numberSinglePicker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                mHeight = index + heightStartNum;
                updateHeight();
                isChanged = true;
            }

            @Override
            public void onCancel() {

            }
        });
        mWheelPicker = numberSinglePicker;
        numberSinglePicker.show();
    }

    protected void showNumberDialog() {
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }

        NumberSinglePicker numberSinglePicker = new NumberSinglePicker(this);
        numberSinglePicker.setTitleText(getResources().getString(R.string.share_number));
        // Shirt numbers run from 1 to 99, so index 0 means number 1.
        numberSinglePicker.setRange(1, 99, "");
        numberSinglePicker.setSelectedItem(mNumber == 0 ? 10 : mNumber);
        numberSinglePicker.setOnSinglePickListener(new NumberSinglePicker.OnSinglePickListener() {
            @Override
            public void onSinglePicked(int index, String item) {
                int number = index + 1;
                // Picking the current number again leaves isChanged as it was.
                if(number != mNumber) {
                    mNumber = number;
                    updateNumber();
                    isChanged = true;
                }
            }

            @Override
            public void onCancel() {

            }
        });

        mWheelPicker = numberSinglePicker;
        numberSinglePicker.show();
    }

    protected void showGenderChoose() {
        if (mWheelPicker != null) {
            mWheelPicker.dismiss();
        }
        // Offers only male and female, then maps the picked label back to a Gender through
        // getGenderByLabel.
        String[] genderStrs = {Gender.MALE.getLabel(this), Gender.FEMALE.getLabel(this)};
        mBottomSheet = new CommonBottomSheet(this, genderStrs[0], genderStrs[1]);
        mBottomSheet.setCommonBottomSheetListener((index, item) -> {
            mGender = Gender.getGenderByLabel(this, item);
            updateGender();
            isChanged = true;
        });
        mBottomSheet.show();
    }

    protected void showDatePickerDialog() {
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }
        if (mBirthdayCalendar == null) {
            mBirthdayCalendar = Calendar.getInstance(Locale.getDefault());
            if (mBirthday != null) {
                mBirthdayCalendar.setTime(mBirthday);
            }
        }

        int cyear = mBirthdayCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based while the picker's are one-based, so a March birthday
        // (MONTH 2) is shown as month 3.
        int cmonth = mBirthdayCalendar.get(Calendar.MONTH) + 1;
        int cday = mBirthdayCalendar.get(Calendar.DAY_OF_MONTH);

        MyDateTimePicker picker = new MyDateTimePicker(this, 0, -1);
        picker.setTitleText(getResources().getString(R.string.share_date));
        picker.setDateRangeStart(1900, 1, 1);
        // Dates run from 1 January 1900 up to today, so no future birthday can be picked.
        picker.setDateRangeEnd(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(cyear, cmonth, cday, 0, 0);
        picker.setOnDateTimePickListener(
                (DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
                    mBirthdayCalendar.set(Calendar.YEAR, Integer.parseInt(year));
                    // The picked month string is converted back to a zero-based month: "03"
                    // becomes 2. It is clamped so it never goes below 0.
                    mBirthdayCalendar.set(Calendar.MONTH, Math.max(Integer.parseInt(month) - 1, 0));
                    mBirthdayCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
                    mBirthday = mBirthdayCalendar.getTime();
                    updateBirthday();
                    isChanged = true;
                }
        );

        mWheelPicker = picker;
        picker.show();
    }

    /**
     * Walks country, then province, then city, and stops at the first city whose id matches. It
     * then stores that city with its province and country. If nothing matches, the earlier
     * selections stay, and the area text is refreshed either way.
     */
    public void setSelectAreaByUserCityId(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        boolean isEnd = false;
        // If the country list has not loaded yet, it falls back to the JSON list stored under
        // "select_nation" in UserSpUtils.
        if (mCountryModels == null) {
            String nations = UserSpUtils.getInstance().getString("select_nation", null);
            if (!TextUtils.isEmpty(nations)) {
                Gson gson = new Gson();
                mCountryModels = gson.fromJson(nations, new TypeToken<List<CountryModel>>() {
                }.getType());
            }
        }
        if (mCountryModels != null) {
            for (CountryModel countryModel : mCountryModels) {
                if (isEnd) {
                    break;
                }
                if (countryModel.provinces != null) {
                    for (ProvinceModel provinceModel : countryModel.provinces) {
                        if (isEnd) {
                            break;
                        }
                        if (provinceModel.cities != null) {
                            for (CityModel cityModel : provinceModel.cities) {
                                if (cityModel.id.equals(cityId)) {
                                    isEnd = true;
                                    mSelectCity = cityModel;
                                    break;
                                }
                            }
                        }
                        // The flag set in the inner loop makes each outer loop record its own
                        // level before breaking out, so city, province and country always come
                        // from the same branch.
                        if (isEnd) {
                            mSelectProvince = provinceModel;
                            break;
                        }
                    }
                }
                if (isEnd) {
                    mSelectCountryModel = countryModel;
                    break;
                }
            }
        }
        updateAddress();
    }

    /**
     * Selects the country with a matching id if one exists. The display is refreshed and isChanged
     * is set whether or not a country was found.
     */
    protected void setCountry(String countryId) {
        boolean isFind = false;
        if (mCountryModels != null) {
            for (CountryModel countryModel : mCountryModels) {
                if (countryModel.id.equals(countryId)) {
                    isFind = true;
                    mSelectCountryModel = countryModel;
                    break;
                }
            }
        }
        if (isFind) {
            updateAddress();
        } else {
            updateAddress();
        }
        isChanged = true;
    }

    /**
     * The wheel's items come from getCountiesStr in the same order as mCountryModels, so the
     * picked index can be used directly as a list index.
     */
    protected void showNationChoice() {
        String[] ctrs = getCountiesStr();
        if (ctrs == null) {
            return;
        }
        MySinglePicker picker = new MySinglePicker(this);
        picker.setItems(ctrs);
        picker.setSelectedItem(mSelectCountryModel != null ? isLanguageChina ? mSelectCountryModel.name : mSelectCountryModel.enName : ctrs[0]);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mSelectCountryModel = mCountryModels.get(index);
                updateAddress();
            }

            @Override
            public void onCancel() {

            }
        });
        picker.show();
    }

    protected void showFootChoice(Foot selectFoot) {
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }
        final String[] foots = Foot.getFootLabels();
        // With no foot chosen yet, the wheel starts on Foot.ALL.
        if (selectFoot == null) {
            selectFoot = Foot.ALL;
        }
        MySinglePicker picker = new MySinglePicker(this);
        picker.setTitleText("选择惯用脚");
        picker.setItems(foots);
        picker.setSelectedItem(selectFoot.value);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked label is turned back into a Foot through getFootByLabel.
                mSelectFoot = Foot.getFootByLabel(getBaseContext(), item);
                updateFoot();
                isChanged = true;
            }

            @Override
            public void onCancel() {

            }
        });
        mWheelPicker = picker;
        picker.show();
    }

    /**
     * Returns null for a missing or empty list, which makes showNationChoice return without a
     * picker. Names follow the current language.
     */
    protected String[] getCountiesStr() {
        if (mCountryModels == null || mCountryModels.size() == 0) {
            return null;
        }
        String[] ctrs = new String[mCountryModels.size()];
        for (int i = 0; i < mCountryModels.size(); i++) {
            ctrs[i] = isLanguageChina ? mCountryModels.get(i).name : mCountryModels.get(i).enName;
        }
        return ctrs;
    }

    /**
     * Does nothing until changeToProvince has built a non-empty area list. The wheel starts at the
     * stored province and city, or at a fixed default place.
     */
    protected void showCitysChoise() {
        if (mWheelPicker != null && mWheelPicker.isShowing()) {
            return;
        }
        if (mSelectAreaList == null || mSelectAreaList.size() == 0) {
            return;
        }
        MyAddressPicker picker = new MyAddressPicker(this, mSelectAreaList);
        if (mSelectProvince != null && !TextUtils.isEmpty(mSelectProvince.name) && mSelectCity != null && !TextUtils.isEmpty(mSelectCity.name)) {
            picker.setSelectedItem("中国", mSelectProvince.name, mSelectCity.name);
        } else {
            picker.setSelectedItem("中国", "福建", "厦门");
        }

        // Because of the mapping in changeToProvince, the picker's city level holds a
        // ProvinceModel and its county level holds a CityModel. So "city" fills mSelectProvince
        // and "county" fills mSelectCity.
        picker.setOnAddressPickListener((province, city, county) -> {
            if (mSelectProvince == null) {
                mSelectProvince = new ProvinceModel();
            }
            mSelectProvince.id = city.getAreaId();
            mSelectProvince.name = city.getName();
            if (mSelectCity == null) {
                mSelectCity = new CityModel();
            }
            mSelectCity.id = county.getAreaId();
            mSelectCity.name = county.getAreaName();
            updateAddress();
            isChanged = true;
        });

        mWheelPicker = picker;
        picker.show();
    }

    /**
     * Converts the country tree into the picker's three levels: country to Province, province to
     * City and city to County. Each child keeps its parent's id. The list is reset first, so null
     * or empty input leaves it empty.
     */
    protected void changeToProvince(List<CountryModel> datas) {
        mSelectAreaList = new ArrayList<>();

        if (datas == null || datas.size() == 0) {
            return;
        }
        for (CountryModel data : datas) {
            Province province = new Province();
            province.setAreaName(data.name);
            province.setAreaId(data.id);
            if (data.provinces != null) {
                List<City> cityList = new ArrayList<>();
                for (ProvinceModel model : data.provinces) {
                    City city = new City();
                    city.setProvinceId(data.id);
                    city.setAreaId(model.id);
                    city.setAreaName(model.name);
                    if (model.cities != null) {
                        List<County> countyList = new ArrayList<>();
                        for (CityModel cityModel : model.cities) {
                            County county = new County();
                            county.setCityId(model.id);
                            county.setAreaName(cityModel.name);
                            county.setAreaId(cityModel.id);
                            countyList.add(county);
                        }
                        city.setCounties(countyList);
                    }
                    cityList.add(city);
                }
                province.setCities(cityList);
            }
            mSelectAreaList.add(province);
        }
    }

    public void setEditState() {

    }

    /**
     * Handles the picker's result for both the avatar and the background, using isChangeHeadIcon
     * to tell them apart.
     */
    private OnResultCallbackListener<LocalMedia> mPictureCallback = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Only the first picked item is used, and its cropped path is read. An empty result
            // changes nothing.
            if(result.size() > 0) {
                LocalMedia media = result.get(0);
                mHandler.post(() -> {
                    ModifyUserInfoActivity.this.isChanged = true;
                    if (isChangeHeadIcon) {
                        mAvatarFile = new File(media.getCutPath());
                        // The cropped file is compressed toward a target size of 262144 before it
                        // is previewed with Glide. The upload call then passes the same cropped
                        // path.
                        FileUtils.compressBmpFileToTargetSize(mAvatarFile, 262144L);
                        Glide.with(ModifyUserInfoActivity.this).load(mAvatarFile).circleCrop().placeholder(R.drawable.avatar_r).diskCacheStrategy(DiskCacheStrategy.ALL).into(mUserHeadImgV);
                        if (mUserInfoPresenter != null) {
                            mUserInfoPresenter.saveAvatarToQiniu(media.getCutPath());
                        }
                    } else {
                        // Background images take the same route as the avatar, but without the
                        // circle crop and with the background placeholder.
                        mUserBgFile = new File(media.getCutPath());
                        FileUtils.compressBmpFileToTargetSize(mUserBgFile, 262144L);
                        Glide.with(ModifyUserInfoActivity.this).load(mUserBgFile).placeholder(R.drawable.bg_user_info).diskCacheStrategy(DiskCacheStrategy.ALL).into(mUserBgImgV);
                        if (mUserInfoPresenter != null) {
                            mUserInfoPresenter.saveAvatarBgToQiniu(media.getCutPath());
                        }
                    }
                });

            }
        }

        @Override
        public void onCancel() {

        }
    };

}
