/*
 * Holds one user's profile together with two parallel sets of training metrics, cumulative totals
 * and personal bests, plus one preferred club. Most members store and return fields unchanged. A
 * few getters convert units or scale values on read, and getAbilityScore combines five best scores
 * into one weighted number. The position, foot and host-team strings become typed values through
 * Position, Foot and HostTeamEnum lookups when asked for. Instances cross Android component
 * boundaries as Parcelables, so writeToParcel and the Parcel constructor must handle the same
 * fields in the same order with the same primitive types.
 */
package com.bravalin.insait.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bravalin.insaitjoy.modules.datainfo.HostTeamEnum;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class UserStats extends BaseModel {

    private String nickname;
    /**
     * May be null; getAvatar hides that from callers by returning an empty string instead, while
     * the other string getters return null as stored.
     */
    private String avatar; // 头像Url
    private int height;
    private int weight;
    private String birthday; // 生日
    /**
     * Kept as one slash-separated string; getPositions splits and resolves it on every call rather
     * than caching a list.
     */
    private String position; // 场上位置
    /**
     * Raw label; getFoot resolves it through Foot.getFootByLabel with the application instance
     * each time it is called.
     */
    private String preferFoot; // 偏好脚

    /**
     * Raw key; getTeamEnum maps it through HostTeamEnum.getHostTeam on each call.
     */
    private String hostTeam; // 主队

    private int trainTime;
    /**
     * 累积数据
     */
    private int totalScore;
    private int totalStaminaScore;
    private int totalSpeedScore;
    private int totalStrengthScore;
    private int totalExplosivenessScore;
    private int totalDexterityScore;
    private int totalBalanceScore;
    private int totalRunningDistance;
    private int totalHighSpeedRunningDistance;
    private int totalSprintDistance;
    /**
     * Stored in km/h; only the getter converts, so the parcel and the setter carry the unconverted
     * km/h figure.
     */
    private double totalMaxSpeed;
    private double totalMaxAcceleration;
    private int totalSharpCount;
    /**
     * Stored unscaled; the getter multiplies by 100, so a stored 0.45 reads back as 45.0.
     */
    private double totalMaxJumpHeight;
    /**
     * Stored at ten times the unit the getter returns; the getter integer-divides, so 137 reads as
     * 13 and any remainder is lost.
     */
    private int totalMaxKickPower;
    /**
     * Stored as fractions; the getters turn them into whole percentages by truncation.
     */
    private double totalLeftFootRatio;
    private double totalRightFootRatio;
    /**
     * 最佳数据
     */
    private int bestScore;
    /**
     * Same layout and read conversions as the total group; getAbilityScore reads stamina, speed,
     * strength, explosiveness and balance from this group and ignores the totals.
     */
    private int bestStaminaScore;
    private int bestSpeedScore;
    private int bestStrengthScore;
    private int bestExplosivenessScore;
    private int bestDexterityScore;
    private int bestBalanceScore;
    private int bestRunningDistance;
    private int bestHighSpeedRunningDistance;
    private int bestSprintDistance;
    private double bestMaxSpeed;
    private double bestMaxAcceleration;
    private int bestSharpCount;
    private double bestMaxJumpHeight;
    private int bestMaxKickPower;
    private double bestLeftFootRatio;
    private double bestRightFootRatio;


    /**
     * 用户所属较好的俱乐部
     */
    private long priorityGroupId;
    /**
     * Id, name and logo of the preferred club; plain pass-through values with no derived getters.
     */
    private String priorityGroupName;
    private String priorityGroupLogo;

    /**
     * The five weights add up to 1.0 and dexterity is left out, so five scores of 100 give 100.
     * Example: stamina 80, speed 70, strength 60, explosiveness 90, balance 50 give 28 + 17.5 + 3
     * + 22.5 + 5 = 76.0, which Math.round returns as 76.
     */
    public int getAbilityScore() {
        // 根据最佳的
        return Math.round(bestStaminaScore * 0.35f + bestSpeedScore * 0.25f + bestStrengthScore * 0.05f
                + bestExplosivenessScore * 0.25f + bestBalanceScore * 0.1f);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Gives views an empty string rather than null to load, so callers need no null check here.
     */
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns a new list on each call, so callers may modify it without touching this object.
     */
    public List<Position> getPositions() {
        if (!TextUtils.isEmpty(position)) {
            // String.split drops trailing empty strings, so "X/" yields one token, while "X//Y"
            // still yields an empty middle token.
            String[] ps = position.split("/");
            List<Position> ret = new ArrayList<>();
            for (String p : ps) {
                // The local variable shadows the position field inside the loop; this line reads
                // the token, not the field.
                Position position = Position.getPosition(p);
                // Tokens that Position.getPosition cannot resolve are skipped, so a string with
                // three tokens can yield fewer than three entries.
                if (position != null) {
                    ret.add(position);
                }
            }
            return ret;
        } else {
            // A null or empty field gives an empty list, never null.
            return new ArrayList<>();
        }
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Depends on BaseApp.getInstance() being available, so it is only usable once the application
     * instance is set up.
     */
    public Foot getFoot() {
        return Foot.getFootByLabel(BaseApp.getInstance(), preferFoot);
    }

    public String getPreferFoot() {
        return preferFoot;
    }

    public void setPreferFoot(String preferFoot) {
        this.preferFoot = preferFoot;
    }

    public HostTeamEnum getTeamEnum() {
        return HostTeamEnum.getHostTeam(hostTeam);
    }

    public String getHostTeam() {
        return hostTeam;
    }

    public void setHostTeam(String hostTeam) {
        this.hostTeam = hostTeam;
    }

    public int getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(int trainTime) {
        this.trainTime = trainTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTotalStaminaScore() {
        return totalStaminaScore;
    }

    public void setTotalStaminaScore(int totalStaminaScore) {
        this.totalStaminaScore = totalStaminaScore;
    }

    public int getTotalSpeedScore() {
        return totalSpeedScore;
    }

    public void setTotalSpeedScore(int totalSpeedScore) {
        this.totalSpeedScore = totalSpeedScore;
    }

    public int getTotalStrengthScore() {
        return totalStrengthScore;
    }

    public void setTotalStrengthScore(int totalStrengthScore) {
        this.totalStrengthScore = totalStrengthScore;
    }

    public int getTotalExplosivenessScore() {
        return totalExplosivenessScore;
    }

    public void setTotalExplosivenessScore(int totalExplosivenessScore) {
        this.totalExplosivenessScore = totalExplosivenessScore;
    }

    public int getTotalDexterityScore() {
        return totalDexterityScore;
    }

    public void setTotalDexterityScore(int totalDexterityScore) {
        this.totalDexterityScore = totalDexterityScore;
    }

    public int getTotalBalanceScore() {
        return totalBalanceScore;
    }

    public void setTotalBalanceScore(int totalBalanceScore) {
        this.totalBalanceScore = totalBalanceScore;
    }

    public int getTotalRunningDistance() {
        return totalRunningDistance;
    }

    public void setTotalRunningDistance(int totalRunningDistance) {
        this.totalRunningDistance = totalRunningDistance;
    }

    public int getTotalHighSpeedRunningDistance() {
        return totalHighSpeedRunningDistance;
    }

    public void setTotalHighSpeedRunningDistance(int totalHighSpeedRunningDistance) {
        this.totalHighSpeedRunningDistance = totalHighSpeedRunningDistance;
    }

    public int getTotalSprintDistance() {
        return totalSprintDistance;
    }

    public void setTotalSprintDistance(int totalSprintDistance) {
        this.totalSprintDistance = totalSprintDistance;
    }

    /**
     * Divides by 3.6 in effect: a stored 36.0 km/h returns 10.0.
     */
    public double getTotalMaxSpeed() {
        // km/h -> m/s
        return totalMaxSpeed * 1000 / 3600;
    }

    public void setTotalMaxSpeed(double totalMaxSpeed) {
        this.totalMaxSpeed = totalMaxSpeed;
    }

    public double getTotalMaxAcceleration() {
        return totalMaxAcceleration;
    }

    public void setTotalMaxAcceleration(double totalMaxAcceleration) {
        this.totalMaxAcceleration = totalMaxAcceleration;
    }

    public int getTotalSharpCount() {
        return totalSharpCount;
    }

    public void setTotalSharpCount(int totalSharpCount) {
        this.totalSharpCount = totalSharpCount;
    }

    public double getTotalMaxJumpHeight() {
        // cm
        return totalMaxJumpHeight * 100;
    }

    /**
     * Takes an int that is widened to double on assignment, so a value set here has no fractional
     * part; because the getter scales by 100, setting 1 reads back as 100.0.
     */
    public void setTotalMaxJumpHeight(int totalMaxJumpHeight) {
        this.totalMaxJumpHeight = totalMaxJumpHeight;
    }

    public int getTotalMaxKickPower() {
        // Integer division truncates toward zero, so 9 reads as 0.
        return totalMaxKickPower / 10;
    }

    public void setTotalMaxKickPower(int totalMaxKickPower) {
        this.totalMaxKickPower = totalMaxKickPower;
    }

    public int getTotalLeftFootRatio() {
        // The cast truncates rather than rounds. Because of binary floating point, a stored 0.29
        // times 100 gives 28.999999999999996, so the result is 28, not 29.
        return (int) (totalLeftFootRatio * 100);
    }

    /**
     * The int is widened to double; since the getter multiplies by 100, setting 1 reads back as
     * 100.
     */
    public void setTotalLeftFootRatio(int totalLeftFootRatio) {
        this.totalLeftFootRatio = totalLeftFootRatio;
    }

    public int getTotalRightFootRatio() {
        return (int) (totalRightFootRatio * 100);
    }

    public void setTotalRightFootRatio(int totalRightFootRatio) {
        this.totalRightFootRatio = totalRightFootRatio;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public int getBestStaminaScore() {
        return bestStaminaScore;
    }

    public void setBestStaminaScore(int bestStaminaScore) {
        this.bestStaminaScore = bestStaminaScore;
    }

    public int getBestSpeedScore() {
        return bestSpeedScore;
    }

    public void setBestSpeedScore(int bestSpeedScore) {
        this.bestSpeedScore = bestSpeedScore;
    }

    public int getBestStrengthScore() {
        return bestStrengthScore;
    }

    public void setBestStrengthScore(int bestStrengthScore) {
        this.bestStrengthScore = bestStrengthScore;
    }

    public int getBestExplosivenessScore() {
        return bestExplosivenessScore;
    }

    public void setBestExplosivenessScore(int bestExplosivenessScore) {
        this.bestExplosivenessScore = bestExplosivenessScore;
    }

    public int getBestDexterityScore() {
        return bestDexterityScore;
    }

    public void setBestDexterityScore(int bestDexterityScore) {
        this.bestDexterityScore = bestDexterityScore;
    }

    public int getBestBalanceScore() {
        return bestBalanceScore;
    }

    public void setBestBalanceScore(int bestBalanceScore) {
        this.bestBalanceScore = bestBalanceScore;
    }

    public int getBestRunningDistance() {
        return bestRunningDistance;
    }

    public void setBestRunningDistance(int bestRunningDistance) {
        this.bestRunningDistance = bestRunningDistance;
    }

    public int getBestHighSpeedRunningDistance() {
        return bestHighSpeedRunningDistance;
    }

    public void setBestHighSpeedRunningDistance(int bestHighSpeedRunningDistance) {
        this.bestHighSpeedRunningDistance = bestHighSpeedRunningDistance;
    }

    public int getBestSprintDistance() {
        return bestSprintDistance;
    }

    public void setBestSprintDistance(int bestSprintDistance) {
        this.bestSprintDistance = bestSprintDistance;
    }

    /**
     * Same km/h to m/s step as the total getter: 18.0 returns 5.0.
     */
    public double getBestMaxSpeed() {
        // km/h -> m/s
        return bestMaxSpeed * 1000 / 3600;
    }

    public void setBestMaxSpeed(double bestMaxSpeed) {
        this.bestMaxSpeed = bestMaxSpeed;
    }

    public double getBestMaxAcceleration() {
        return bestMaxAcceleration;
    }

    public void setBestMaxAcceleration(double bestMaxAcceleration) {
        this.bestMaxAcceleration = bestMaxAcceleration;
    }

    public int getBestSharpCount() {
        return bestSharpCount;
    }

    public void setBestSharpCount(int bestSharpCount) {
        this.bestSharpCount = bestSharpCount;
    }

    /**
     * Same scaling as the total jump height: a stored 0.5 reads as 50.0.
     */
    public double getBestMaxJumpHeight() {
        // cm
        return bestMaxJumpHeight * 100;
    }

    /**
     * As with the total setter, an int widened to double, read back times 100.
     */
    public void setBestMaxJumpHeight(int bestMaxJumpHeight) {
        this.bestMaxJumpHeight = bestMaxJumpHeight;
    }

    public int getBestMaxKickPower() {
        // Integer division by 10, like the total getter: 255 reads as 25.
        return bestMaxKickPower / 10;
    }

    public void setBestMaxKickPower(int bestMaxKickPower) {
        this.bestMaxKickPower = bestMaxKickPower;
    }

    public int getBestLeftFootRatio() {
        // Truncating cast: a stored 0.755 gives 75.
        return (int) (bestLeftFootRatio * 100);
    }

    /**
     * A value set here reads back multiplied by 100 through the getter.
     */
    public void setBestLeftFootRatio(int bestLeftFootRatio) {
        this.bestLeftFootRatio = bestLeftFootRatio;
    }

    public int getBestRightFootRatio() {
        // Truncating cast, matching the left-foot getter.
        return (int) (bestRightFootRatio * 100);
    }

    public void setBestRightFootRatio(int bestRightFootRatio) {
        this.bestRightFootRatio = bestRightFootRatio;
    }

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

    /**
     * Writes the parent's data first and then every field of this class. The reading constructor
     * must consume them in exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order and primitive types below define the parcel layout. Reordering a line, or
        // writing a double where the reader expects an int, shifts every later read.
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeInt(this.height);
        dest.writeInt(this.weight);
        dest.writeString(this.birthday);
        dest.writeString(this.position);
        dest.writeString(this.preferFoot);
        dest.writeString(this.hostTeam);
        dest.writeInt(this.trainTime);
        dest.writeInt(this.totalScore);
        dest.writeInt(this.totalStaminaScore);
        dest.writeInt(this.totalSpeedScore);
        dest.writeInt(this.totalStrengthScore);
        dest.writeInt(this.totalExplosivenessScore);
        dest.writeInt(this.totalDexterityScore);
        dest.writeInt(this.totalBalanceScore);
        dest.writeInt(this.totalRunningDistance);
        dest.writeInt(this.totalHighSpeedRunningDistance);
        dest.writeInt(this.totalSprintDistance);
        // Doubles here must be matched by readDouble in the constructor. Mixing them with readInt
        // misaligns every field that follows.
        dest.writeDouble(this.totalMaxSpeed);
        dest.writeDouble(this.totalMaxAcceleration);
        dest.writeInt(this.totalSharpCount);
        dest.writeDouble(this.totalMaxJumpHeight);
        dest.writeInt(this.totalMaxKickPower);
        dest.writeDouble(this.totalLeftFootRatio);
        dest.writeDouble(this.totalRightFootRatio);
        dest.writeInt(this.bestScore);
        dest.writeInt(this.bestStaminaScore);
        dest.writeInt(this.bestSpeedScore);
        dest.writeInt(this.bestStrengthScore);
        dest.writeInt(this.bestExplosivenessScore);
        dest.writeInt(this.bestDexterityScore);
        dest.writeInt(this.bestBalanceScore);
        dest.writeInt(this.bestRunningDistance);
        dest.writeInt(this.bestHighSpeedRunningDistance);
        dest.writeInt(this.bestSprintDistance);
        dest.writeDouble(this.bestMaxSpeed);
        dest.writeDouble(this.bestMaxAcceleration);
        dest.writeInt(this.bestSharpCount);
        dest.writeDouble(this.bestMaxJumpHeight);
        dest.writeInt(this.bestMaxKickPower);
        dest.writeDouble(this.bestLeftFootRatio);
        dest.writeDouble(this.bestRightFootRatio);
        // The club id is written as a long and read back with readLong.
        dest.writeLong(this.priorityGroupId);
        dest.writeString(this.priorityGroupName);
        dest.writeString(this.priorityGroupLogo);
    }

    /**
     * Leaves every number at zero and every string null, so until set, getPositions returns an
     * empty list and getAvatar returns an empty string.
     */
    public UserStats() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a field added to one method has to be
     * added at the same position in the other.
     */
    protected UserStats(Parcel in) {
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.height = in.readInt();
        this.weight = in.readInt();
        this.birthday = in.readString();
        this.position = in.readString();
        this.preferFoot = in.readString();
        this.hostTeam = in.readString();
        this.trainTime = in.readInt();
        this.totalScore = in.readInt();
        this.totalStaminaScore = in.readInt();
        this.totalSpeedScore = in.readInt();
        this.totalStrengthScore = in.readInt();
        this.totalExplosivenessScore = in.readInt();
        this.totalDexterityScore = in.readInt();
        this.totalBalanceScore = in.readInt();
        this.totalRunningDistance = in.readInt();
        this.totalHighSpeedRunningDistance = in.readInt();
        this.totalSprintDistance = in.readInt();
        this.totalMaxSpeed = in.readDouble();
        this.totalMaxAcceleration = in.readDouble();
        this.totalSharpCount = in.readInt();
        this.totalMaxJumpHeight = in.readDouble();
        this.totalMaxKickPower = in.readInt();
        this.totalLeftFootRatio = in.readDouble();
        this.totalRightFootRatio = in.readDouble();
        this.bestScore = in.readInt();
        this.bestStaminaScore = in.readInt();
        this.bestSpeedScore = in.readInt();
        this.bestStrengthScore = in.readInt();
        this.bestExplosivenessScore = in.readInt();
        this.bestDexterityScore = in.readInt();
        this.bestBalanceScore = in.readInt();
        this.bestRunningDistance = in.readInt();
        this.bestHighSpeedRunningDistance = in.readInt();
        this.bestSprintDistance = in.readInt();
        this.bestMaxSpeed = in.readDouble();
        this.bestMaxAcceleration = in.readDouble();
        this.bestSharpCount = in.readInt();
        this.bestMaxJumpHeight = in.readDouble();
        this.bestMaxKickPower = in.readInt();
        this.bestLeftFootRatio = in.readDouble();
        this.bestRightFootRatio = in.readDouble();
        this.priorityGroupId = in.readLong();
        this.priorityGroupName = in.readString();
        this.priorityGroupLogo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Parcelable.Creator<UserStats> CREATOR = new Parcelable.Creator<UserStats>() {
        @Override
        public UserStats createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields back in the written
            // order.
            return new UserStats(source);
        }

        @Override
        public UserStats[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new UserStats[size];
        }
    };

}
