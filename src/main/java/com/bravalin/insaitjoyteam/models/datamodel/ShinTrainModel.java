/*
 * Represents one stored training session for a player: identity, timing, overall score, deletion
 * flag, a beat value and a full Performance breakdown. Both public constructors pre-build the
 * Performance with empty sub-models, and resolveCour then copies one database cursor row into this
 * object and those sub-models, with explosiveness and dexterity reading the same sharp-stop, jump
 * and jump-height columns. The object can also be parcelled whole, with performance nested as its
 * own Parcelable. Timing helpers clamp a negative span to zero.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.bravalin.insaitjoyteam.base.BaseModel;

/**
 * 基本属性
 */
public class ShinTrainModel extends BaseModel {

    protected String id;

    protected String playerId;

    protected String name;

    protected String avatar;

    protected long createTime;

    protected long updateTime;

    protected long startTime;

    protected long endTime;

    /**
     * Raw difference clamped at 0: start 5000 and end 3000 give 0, start 3000 and end 5000 give
     * 2000.
     */
    public long getUseTime() {
        long diff = endTime - startTime;
        if (diff <= 0) diff = 0;
        return diff;
    }

    protected int score;

    protected boolean deleted;

    protected Performance performance;

    protected float beat;

    public ShinTrainModel() {
        // Sub-models must exist before resolveCour runs, since it writes into them without null
        // checks.
        this.performance = new Performance();
        this.performance.initData();
    }

    public ShinTrainModel(boolean isFromDb) {
        // Builds the same empty Performance as the no-argument constructor.
        this.performance = new Performance();
        this.performance.initData();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayerId() {
        // Returns an empty string in place of null, unlike the other string getters.
        return playerId != null ? playerId : "";
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        // Same clamped span divided by 1000 with integer truncation: start 1000 and end 66500 give
        // 65500 / 1000 = 65.
        return Math.max(endTime - startTime, 0) / 1000;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Performance getPerformance() {
        return performance;
    }

    public void setPerformance(Performance performance) {
        this.performance = performance;
    }

    public float getBeat() {
        // Floors the value at 0.01: a stored 0 or negative beat reads as 0.01; the comparison runs
        // in double and is cast back to float.
        return (float) Math.max(beat, 0.01);
    }

    public void setBeat(float beat) {
        this.beat = beat;
    }

    /**
     * Expects the cursor to be positioned on a row; name, avatar and updateTime are not read and
     * keep their previous values.
     */
    public void resolveCour(Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex("id"));
        // The row's userId column maps to playerId, and start_time and end_time feed the duration
        // helpers.
        this.playerId = cursor.getString(cursor.getColumnIndex("userId"));
        this.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        this.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        this.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
        this.score = cursor.getInt(cursor.getColumnIndex("train_score"));
        this.beat = cursor.getFloat(cursor.getColumnIndex("beat"));
        // Only a stored 1 marks the record deleted; 0 or any other value leaves it false.
        this.setDeleted(cursor.getInt(cursor.getColumnIndex("deleted")) == 1);

        // Writes straight into the sub-models created by the constructor; a performance replaced
        // with null via setPerformance would throw here.
        this.performance.stamina.setScore(cursor.getInt(cursor.getColumnIndex("stamina_score")));
        this.performance.stamina.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
        this.performance.stamina.setEnergyConsumption(cursor.getInt(cursor.getColumnIndex("energyConsumption")));
        this.performance.stamina.setRunningDistance(cursor.getInt(cursor.getColumnIndex("runningDistance")));
        this.performance.stamina.setHighSpeedRunningDistance(cursor.getInt(cursor.getColumnIndex("highSpeedRunningDistance")));
        this.performance.stamina.setSprintDistance(cursor.getInt(cursor.getColumnIndex("sprintDistance")));

        this.performance.speed.setScore(cursor.getInt(cursor.getColumnIndex("speed_score")));
        this.performance.speed.setMaxSpeed(cursor.getInt(cursor.getColumnIndex("maxSpeed")));
        this.performance.speed.setHighSpeedRunningCount(cursor.getInt(cursor.getColumnIndex("highSpeedRunningCount")));
        this.performance.speed.setSprintCount(cursor.getInt(cursor.getColumnIndex("sprintCount")));

        this.performance.strength.setScore(cursor.getInt(cursor.getColumnIndex("strength_score")));
        // The maxLegStrength column feeds setMaxKickPower.
        this.performance.strength.setMaxKickPower(cursor.getInt(cursor.getColumnIndex("maxLegStrength")));

        this.performance.explosiveness.setScore(cursor.getInt(cursor.getColumnIndex("explosiveness_score")));
        this.performance.explosiveness.setMaxAcceleration(cursor.getDouble(cursor.getColumnIndex("maxAcceleration")));
        // These three columns are read again below for dexterity, so both models start with
        // identical sharp, jump and jump-height values.
        this.performance.explosiveness.setSharpCount(cursor.getInt(cursor.getColumnIndex("sharpCount")));
        this.performance.explosiveness.setJumpCount(cursor.getInt(cursor.getColumnIndex("jumpCount")));
        this.performance.explosiveness.setMaxJumpHeight(cursor.getDouble(cursor.getColumnIndex("maxJumpHeight")));

        this.performance.dexterity.setScore(cursor.getInt(cursor.getColumnIndex("dexterity_score")));
        this.performance.dexterity.setSharpCount(cursor.getInt(cursor.getColumnIndex("sharpCount")));
        this.performance.dexterity.setJumpCount(cursor.getInt(cursor.getColumnIndex("jumpCount")));
        this.performance.dexterity.setMaxJumpHeight(cursor.getDouble(cursor.getColumnIndex("maxJumpHeight")));

        this.performance.balance.setScore(cursor.getInt(cursor.getColumnIndex("balance_score")));
        // Foot ratios come from columns named left and right; getDouble yields a primitive, so
        // these are never null after loading.
        this.performance.balance.setLeftFootRatio(cursor.getDouble(cursor.getColumnIndex("left")));
        this.performance.balance.setRightFootRatio(cursor.getDouble(cursor.getColumnIndex("right")));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.playerId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.score);
        // Boolean is stored as one byte, 1 for true, and read back as true for any non-zero byte.
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        // Nested write delegates to Performance, which writes its six sub-models in turn.
        dest.writeParcelable(this.performance, flags);
        dest.writeFloat(this.beat);
    }

    /**
     * Unlike the public constructors this does not call initData; performance is whatever the
     * parcel held, and Performance's reader then copies dexterity values into explosiveness.
     */
    protected ShinTrainModel(Parcel in) {
        this.id = in.readString();
        this.playerId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.score = in.readInt();
        this.deleted = in.readByte() != 0;
        this.performance = in.readParcelable(Performance.class.getClassLoader());
        this.beat = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ShinTrainModel> CREATOR = new Parcelable.Creator<ShinTrainModel>() {
        @Override
        public ShinTrainModel createFromParcel(Parcel source) {
            return new ShinTrainModel(source);
        }

        @Override
        public ShinTrainModel[] newArray(int size) {
            return new ShinTrainModel[size];
        }
    };
}
