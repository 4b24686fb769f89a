/*
 * Holds a user's profile for the app. Raw text fields such as nickname, position, preferFoot and
 * hostTeam become typed values only when parseSpecial runs, so it must be called after those
 * fields are filled. The primary position and game type are not kept in the object. They are saved
 * as JSON through UserSpUtils, so every instance reads and writes the same stored values. File
 * fields hold images picked for upload.
 */
package com.bravalin.insait.model.user;

import android.text.TextUtils;

import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    protected File mTempAvatar; // 自定义头像上传，临时
    protected String regionId; // 居住地
    protected String phone;
    /**
     * Primitive, so an unset country reads as 0.
     */
    protected int countryId;
    protected String facebookNickname; // 绑定FB昵称
    protected String nickname; // 用户昵称
    protected String position; //场上位置，使用/隔开：例如 LB/DMF/CF
    /**
     * Height and weight are boxed so that unset stays null; the Int getters report null as 0.
     */
    protected Integer height;// 身高
    protected Integer weight; //体重
    protected int shirtNumber; //球衣号码
    protected String preferFoot; // 惯用脚
    protected String hostTeam; //球队
    protected long priorityGroupId;
    protected String priorityGroupName;
    protected String priorityGroupLogo;

    protected String cardProfileUrl;
    protected String cardPosition;
    private File mTempAvatarBg; // 自定义头像上传，临时
    private String avatar;
    /**
     * Read by getNickname; parseSpecial copies nickname here when nickname is non-empty.
     */
    private String name; //用户昵称
    private Gender gender;//性别
    /**
     * Set by parseSpecial from the hostTeam text.
     */
    private HostTeamEnum homeTeam; //主队
    private String birthday; //生日
    private String userId;
    private long createTime;
    private String email;
    /**
     * Derived from the preferFoot label; getFoot reports null as NONE.
     */
    private Foot foot;
    /**
     * Starts as an empty list; parseSpecial replaces it when position text is present.
     */
    protected List<Position> positions = new ArrayList<>();

    protected File tempCardProfile;

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * A null height gives 0, and 180 gives 180.
     */
    public int getHeightInt() {
        return height == null ? 0 : height;
    }

    public Integer getWeight() {
        return weight;
    }

    public int getWeightInt() {
        return weight == null ? 0 : weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public HostTeamEnum getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(HostTeamEnum homeTeam) {
        this.homeTeam = homeTeam;
    }

    public File getTempAvatarBg() {
        return mTempAvatarBg;
    }

    public void setTempAvatarBg(File mTempAvatarBg) {
        this.mTempAvatarBg = mTempAvatarBg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public File getTempAvatar() {
        return mTempAvatar;
    }

    public void setTempAvatar(File mTempAvatar) {
        this.mTempAvatar = mTempAvatar;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFacebookNickname() {
        return facebookNickname;
    }

    public void setFacebookNickname(String facebookNickname) {
        this.facebookNickname = facebookNickname;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    /**
     * Leaves every field at its default, with positions as an empty list.
     */
    public UserInfo() {
    }

    /**
     * 解析一些特殊的参数
     */
    public void parseSpecial() {
        // Each step runs only when its source text is non-empty, so values already set survive
        // blank input.
        if (!TextUtils.isEmpty(hostTeam)) {
            homeTeam = HostTeamEnum.getHostTeam(hostTeam);
        }
        if (!TextUtils.isEmpty(nickname)) {
            name = nickname;
        }
        if (!TextUtils.isEmpty(position)) {
            // Splits on "/" and keeps only exact uppercase codes; "LB/xx/CF" yields [LB, CF]
            // because unknown codes return null and are skipped.
            String[] p = position.split("/");
            List<Position> li = new ArrayList<>();
            for (String str : p) {
                Position pp = Position.getPosition(str);
                if (pp != null)
                    li.add(pp);
            }
            // Replaces the whole list rather than merging into it.
            setPositions(li);
        }

        if (!TextUtils.isEmpty(preferFoot)) {
            // setFootValue matches preferFoot against Foot labels, not keys, so a key such as
            // "LEFT" gives NONE.
            setFootValue(preferFoot);
        }
    }

    /**
     * 获取头像地址
     */
    public String getAvatar() {
        // Null becomes an empty string, so callers need no null check.
        return avatar == null ? "" : avatar;
    }


    /**
     * 设置头像地址
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 获取用户昵称
     */
    public String getNickname() {
        // Reads name; setNickname writes the nickname field too, so parseSpecial keeps the new name.
        return name;
    }

    /**
     * 设置用户名
     */
    public void setNickname(String nickname) {
        this.name = nickname;
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Foot getFoot() {
        // A foot never set or parsed reads as NONE.
        return foot == null ? Foot.NONE : foot;
    }

    public void setFootValue(String footValue) {
        // Null or empty input resets to NONE; otherwise the lookup uses the application instance
        // as its Context.
        if (!TextUtils.isEmpty(footValue)) {
            foot = Foot.getFootByLabel(BaseApp.getInstance(), footValue);
        } else {
            foot = Foot.NONE;
        }
    }

    public List<ShinSuiteModel> getDevices() {
        return devices;
    }

    public void setDevices(List<ShinSuiteModel> devices) {
        this.devices = devices;
    }

    /**
     * Has no initializer, so getDevices returns null until setDevices runs.
     */
    protected List<ShinSuiteModel> devices;

    /**
     * 用户ID
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 创建本用户时间
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public Position getPosition() {
        // Kept under USER_INFO_POSITION in UserSpUtils, apart from the positions list and shared
        // by all instances; returns null when nothing was saved.
        String posJson = UserSpUtils.getInstance().getString("USER_INFO_POSITION", null);
        if (posJson != null) {
            Gson json = new Gson();
            // The TypeToken tells Gson the enum type, and Gson stores an enum as its quoted name,
            // e.g. CF as "CF".
            return json.fromJson(posJson, new TypeToken<Position>() {
            }.getType());
        }
        return null;
    }

    public void setPosition(Position position) {
        Gson gson = new Gson();
        // A null position is stored as the JSON text null, which reads back as null.
        String json = gson.toJson(position);
        UserSpUtils.getInstance().putString("USER_INFO_POSITION", json);
    }

    public GameType getGameType() {
        // Same storage scheme as getPosition, under USER_INFO_GAME_TYPE; returns null when nothing
        // was saved.
        String gameTypeJson = UserSpUtils.getInstance().getString("USER_INFO_GAME_TYPE", null);
        if (gameTypeJson != null) {
            Gson gson = new Gson();
            return gson.fromJson(gameTypeJson, new TypeToken<GameType>() {
            }.getType());
        }
        return null;
    }

    public void setGameType(GameType gameType) {
        Gson gson = new Gson();
        String gameTypeStr = gson.toJson(gameType);
        // Overwrites the single stored value that every UserInfo instance shares.
        UserSpUtils.getInstance().putString("USER_INFO_GAME_TYPE", gameTypeStr);
    }

    public int getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(int shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    /**
     * 实体是否为新创建的
     */
    public boolean isNew = false;

    public long getPriorityGroupId() {
        return priorityGroupId;
    }

    public void setPriorityGroupId(long priorityGroupId) {
        this.priorityGroupId = priorityGroupId;
    }

    public String getPriorityGroupName() {
        return priorityGroupName;
    }

    public void setPriorityGroupName(String priorityGroupName) {
        this.priorityGroupName = priorityGroupName;
    }

    public String getPriorityGroupLogo() {
        return priorityGroupLogo;
    }

    public void setPriorityGroupLogo(String priorityGroupLogo) {
        this.priorityGroupLogo = priorityGroupLogo;
    }

    public String getCardProfileUrl() {
        return cardProfileUrl;
    }

    public void setCardProfileUrl(String cardProfileUrl) {
        this.cardProfileUrl = cardProfileUrl;
    }

    public File getTempCardProfile() {
        return tempCardProfile;
    }

    public void setTempCardProfile(File tempCardProfile) {
        this.tempCardProfile = tempCardProfile;
    }

    public String getCardPosition() {
        return cardPosition;
    }

    public void setCardPosition(String cardPosition) {
        this.cardPosition = cardPosition;
    }
}
