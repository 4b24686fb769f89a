/*
 * Keeps training results in the SQLite table train_info, one row per session id, with each
 * performance group flattened into its own columns. Every write is built by
 * makeContentValuesByModel. Inserts first try an update by id, so saving the same id twice
 * replaces that row instead of adding a second one. The isUploaded column tracks sync state:
 * pulled rows are stored as 1 and local saves as 0. queryUnLoadList returns the pending rows, and
 * updateSyncFlag and updateSyncBeat write the sync results back. Most reads take the user from
 * BaseApp's current user id and skip rows whose deleted column is 1.
 */
package com.bravalin.insaitjoy.modules.train.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.datamodel.BalanceModel;
import com.bravalin.insaitjoyteam.models.datamodel.DexterityModel;
import com.bravalin.insaitjoyteam.models.datamodel.ExplosivenessModel;
import com.bravalin.insaitjoyteam.models.datamodel.ShinTrainModel;
import com.bravalin.insaitjoyteam.models.datamodel.SpeedModel;
import com.bravalin.insaitjoyteam.models.datamodel.StaminaModel;
import com.bravalin.insaitjoyteam.models.datamodel.StrengthModel;
import com.bravalin.insaitjoyteam.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ShinResultDbHelper extends BaseResultDbHelper {
    public static final String TABLE_NAME = "train_info";

    public final static String COL_train_score = "train_score";
    public final static String COL_beat = "beat";
    public final static String COL_train_startTime = "start_time";
    public final static String COL_deleted = "deleted";
    public final static String COL_train_endTime = "end_time";
    public final static String COL_stamina_score = "stamina_score";
    public final static String COL_stamina_steps = "steps";
    public final static String COL_stamina_energyConsumption = "energyConsumption";
    public final static String COL_stamina_runningDistance = "runningDistance";
    public final static String COL_stamina_highSpeedRunningDistance = "highSpeedRunningDistance";
    public final static String COL_stamina_sprintDistance = "sprintDistance";
    public final static String COL_speed_score = "speed_score";
    public final static String COL_speed_maxSpeed = "maxSpeed";
    public final static String COL_speed_highSpeedRunningCount = "highSpeedRunningCount";
    public final static String COL_speed_sprintCount = "sprintCount";
    public final static String COL_strength_score = "strength_score";
    public final static String COL_strength_maxLegStrength = "maxLegStrength";
    public final static String COL_explosiveness_score = "explosiveness_score";
    public final static String COL_explosiveness_maxAcceleration = "maxAcceleration";
    public final static String COL_dexterity_score = "dexterity_score";
    public final static String COL_dexterity_sharpCount = "sharpCount";
    public final static String COL_dexterity_jumpCount = "jumpCount";
    public final static String COL_dexterity_maxJumpHeight = "maxJumpHeight";
    public final static String COL_balance_score = "balance_score";
    public final static String COL_balance_left = "left";
    public final static String COL_balance_right = "right";

    public ShinResultDbHelper(Context context) {
        super(context);
    }

    /**
     * Builds the table from the score, timing and performance columns listed here. The queries
     * below also use id, userId, createTime, updateTime and isUploaded, which are not in this
     * list, so makeCreateTableSql must supply them.
     */
    public static void createTable(SQLiteDatabase db) {
        String[] otherColumns = {
                //训练成绩及训练单位信息
                COL_train_score + " INTEGER",
                COL_beat + " NUMERIC",
                COL_train_startTime + " INTEGER",
                COL_train_endTime + " INTEGER",
                COL_deleted + " INTEGER",

                //体能
                COL_stamina_score + " INTEGER",
                COL_stamina_steps + " INTEGER",
                COL_stamina_energyConsumption + " INTEGER",
                COL_stamina_runningDistance + " INTEGER",
                COL_stamina_highSpeedRunningDistance + " INTEGER",
                COL_stamina_sprintDistance + " INTEGER",

                //速度
                COL_speed_score + " INTEGER",
                COL_speed_maxSpeed + " INTEGER",
                COL_speed_highSpeedRunningCount + " INTEGER",
                COL_speed_sprintCount + " INTEGER",

                //力量
                COL_strength_score + " INTEGER",
                COL_strength_maxLegStrength + " INTEGER",

                //爆发力
                COL_explosiveness_score + " INTEGER",
                COL_explosiveness_maxAcceleration + " NUMERIC",

                //灵敏度
                COL_dexterity_score + " INTEGER",
                COL_dexterity_sharpCount + " INTEGER",
                COL_dexterity_jumpCount + " INTEGER",
                COL_dexterity_maxJumpHeight + " NUMERIC",

                //平衡力
                COL_balance_score + " INTEGER",
                COL_balance_left + " NUMERIC",
                COL_balance_right + " NUMERIC",
        };
        String TABLE_CREATE = makeCreateTableSql(TABLE_NAME, otherColumns);
        db.execSQL(TABLE_CREATE);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Works as an upsert. If the update by id matched 0 rows, the same model is inserted with
     * isInsert true, which is the only case where beat is written. isPull decides the stored
     * isUploaded value.
     */
    public void insertByTrainModel(ShinTrainModel model, boolean isPull) {
        int count = updateByTrainModel(model, isPull);
        if (count == 0) {
            mdbHelper.insert(TABLE_NAME, makeContentValuesByModel(model, isPull, true));
        }
    }

    /**
     * A null or empty list returns before any transaction is opened.
     */
    public void insertPullByModels(List<ShinTrainModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mdbHelper.beginTransaction();
        try {

        // One timestamp is taken for the whole batch, so every pulled row gets the same createTime
        // and updateTime. Because makeContentValuesByModel always writes createTime, rows that
        // already exist also have their createTime reset to this value.
        long timeStamp = System.currentTimeMillis();
        for (ShinTrainModel model : list) {
            model.setCreateTime(timeStamp);
            model.setUpdateTime(timeStamp);

            int count = updateByTrainModel(model, true);
            if (count == 0) {
                insertByTrainModel(model, true);
            }
        }

        // Reached only if every row succeeded. endTransaction in the finally block then commits,
        // or rolls back the whole batch if anything threw.
        mdbHelper.setTransactionSuccessful();
        } finally {
            mdbHelper.endTransaction();
        }
    }

    /**
     * Matches on id and returns the number of rows changed, where 0 means the id is not stored
     * yet. isInsert is false here, so an update leaves the stored beat as it was.
     */
    public int updateByTrainModel(ShinTrainModel model, boolean isPull) {
        ContentValues values = makeContentValuesByModel(model, isPull, false);
        String where = "id=?";
        String[] whereArg = {model.getId()};
        return mdbHelper.update(TABLE_NAME, values, where, whereArg);
    }

    /**
     * Returns pending rows with isUploaded 0, oldest createTime first. The limit "0," + step means
     * offset 0 with at most step rows, so a step of 20 gives the 20 oldest pending rows. This
     * query filters by neither user nor deleted.
     */
    public List<ShinTrainModel> queryUnLoadList(int step) {
        String selection = "isUploaded = ? ";
        String[] arg = {"0"};
        String orderBy = "createTime asc";
        String limit = "0," + step;

        Cursor cursor = mdbHelper.query(getTableName(), null, selection, arg, null, null, orderBy, limit);
        List<ShinTrainModel> mList = new ArrayList<>();
        if (cursor == null) {
            return mList;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ShinTrainModel model = new ShinTrainModel(true);
                    model.resolveCour(cursor);
                    mList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return mList;
    }

    /**
     * Sets isUploaded on every listed id to isLoad and bumps updateTime. Passing true takes rows
     * out of queryUnLoadList, and false puts them back in the queue. All updates commit together.
     */
    public void updateSyncFlag(List<ShinTrainModel> failedList, boolean isLoad) {
        mdbHelper.beginTransaction();
        try {

        long timeStamp = System.currentTimeMillis();
        for (ShinTrainModel model : failedList) {
            ContentValues values = new ContentValues();
            values.put("updateTime", timeStamp);
            values.put("isUploaded", isLoad ? 1 : 0);

            String where = "id=?";
            String[] whereArg = {model.getId()};
            mdbHelper.update(TABLE_NAME, values, where, whereArg);
        }

        mdbHelper.setTransactionSuccessful();
        } finally {
            mdbHelper.endTransaction();
        }
    }

    /**
     * Writes only beat and updateTime for each id. Ids with no stored row match nothing and are
     * skipped. A null or empty list returns before any transaction.
     */
    public void updateSyncBeat(List<SyncTrainResultHelper.TrainResultModel> models) {
        if (models == null || models.size() == 0) {
            return;
        }

        mdbHelper.beginTransaction();
        try {

        long timeStamp = System.currentTimeMillis();
        for (SyncTrainResultHelper.TrainResultModel model : models) {
            ContentValues values = new ContentValues();
            values.put("updateTime", timeStamp);
            values.put(COL_beat, model.beat);

            String where = "id=?";
            String[] whereArg = {model.id};
            mdbHelper.update(TABLE_NAME, values, where, whereArg);
        }

        mdbHelper.setTransactionSuccessful();
        } finally {
            mdbHelper.endTransaction();
        }
    }

    /**
     * Returns the largest updateTime among the current user's non-deleted rows. limit 0,1 yields
     * at most one row, and the loop returns on the first one. It returns 0 when the cursor is null
     * or no row matches.
     */
    public long queryLastUpdateTime() {
        String selectSql = "select * from " + getTableName() + " where userId = ?"
                + " and " + COL_deleted + " != 1 order by updateTime desc limit 0,1";
        String[] selectionArgs = {String.valueOf(BaseApp.getInstance().getCurrentUserId())};

        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        if (cursor == null) {
            return 0;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    return cursor.getLong(cursor.getColumnIndex("updateTime"));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * Unlike most reads here, the user comes from the playerId parameter. Rows are sorted newest
     * start_time first, and only the first row is mapped. It returns null when nothing matches.
     */
    public ShinTrainModel queryLastModel(String playerId) {
        String selectSql = "select * from " + getTableName() + " where userId = ?"
                + " and " + COL_deleted + " != 1 order by " + COL_train_startTime + " desc";
        String[] selectionArgs = {String.valueOf(playerId)};

        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        if (cursor == null) {
            return null;
        }
        Log.e("TAG", "queryLastModel: "+cursor.getCount() );
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ShinTrainModel model = new ShinTrainModel(true);
                model.resolveCour(cursor);
                return model;
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Counts every row of the current user, including rows whose deleted column is 1, because this
     * query has no deleted filter. A count query always returns one row, so the usual result is
     * that row's total_times.
     */
    public int queryAllTimes() {
        String playerId = BaseApp.getInstance().getCurrentUserId();
        String selectSql = "select count(*) as total_times from " + getTableName() + " where userId = ? ";
        String[] selectionArgs = {String.valueOf(playerId)};
        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        if (cursor == null) {
            return 0;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex("total_times"));
            }
        } finally {
            cursor.close();
        }
        return 0;
    }

    /**
     * Returns all of the current user's non-deleted rows, newest start_time first, or an empty
     * list when none exist.
     */
    public List<ShinTrainModel> queryAllListModel() {
        String playerId = BaseApp.getInstance().getCurrentUserId();
        String selectSql = "select * from " + getTableName() + " where userId = ? and " + COL_deleted + " != 1 order by " + COL_train_startTime + " desc ";
        String[] selectionArgs = {String.valueOf(playerId)};
        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        List<ShinTrainModel> mList = new ArrayList<>();
        if (cursor == null) {
            return mList;
        }

        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ShinTrainModel model = new ShinTrainModel(true);
                    model.resolveCour(cursor);
                    mList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return mList;
    }

    /**
     * Like queryAllListModel but capped by "limit 0," + count, so a count of 5 gives the five
     * newest sessions.
     */
    public List<ShinTrainModel> queryListModelByCount(int count) {
        String playerId = BaseApp.getInstance().getCurrentUserId();
        String selectSql = "select * from " + getTableName() + " where userId = ? and " + COL_deleted + " != 1 order by " + COL_train_startTime + " desc limit 0," + count + " ";
        String[] selectionArgs = {String.valueOf(playerId)};
        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        List<ShinTrainModel> mList = new ArrayList<>();
        if (cursor == null) {
            return mList;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ShinTrainModel model = new ShinTrainModel(true);
                    model.resolveCour(cursor);
                     mList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return mList;
    }

    /**
     * by energyConsumption，steps，highSpeedRunningDistance
     */
    public boolean hadContainModel(int calorie, int step, int highSpeedDistance) {
        // Treats a session as already stored when a row of the current user has exactly these
        // steps, highSpeedRunningDistance and energyConsumption. For example, calorie 300, step
        // 4200 and highSpeedDistance 150 match only a row holding all three values. Deleted rows
        // count too, because there is no deleted filter.
        String playerId = BaseApp.getInstance().getCurrentUserId();
        String selectSql = "select * from " + getTableName() + " where userId = ? and "
                + "steps = " + step + " and highSpeedRunningDistance = " + highSpeedDistance + " and energyConsumption = " + calorie + " ";
        String[] selectionArgs = {String.valueOf(playerId)};
        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        if (cursor == null) {
            return false;
        }
        // Only the row count matters, so the cursor is closed without reading any rows.
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * The best session is the one with the highest train_score. Among equal scores, the one with
     * the latest start_time wins.
     */
    public ShinTrainModel queryBestScoreModel() {
        String playerId = BaseApp.getInstance().getCurrentUserId();
        String selectSql = "select * from " + getTableName() + " where userId = ? and "
                + COL_deleted + " != 1 order by " + COL_train_score + " desc," + COL_train_startTime + " desc limit 0,1";
        String[] selectionArgs = {String.valueOf(playerId)};

        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                ShinTrainModel model = new ShinTrainModel(true);
                model.resolveCour(cursor);
                return model;
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * BETWEEN includes both ends. Each start_time is mapped through TimeUtil.getToDayStart and
     * each distinct result is kept once, so several sessions that map to the same value produce a
     * single entry. There is no ORDER BY, so the list order follows the query's row order.
     */
    public List<Long> queryBetweenTimeFlags(String playerId, long startTime, long endTime) {
        String selectSql = "select " + COL_train_startTime + " from " + getTableName() + " where " + COL_train_startTime + " between "
                + startTime + "  and  " + endTime + " and " + "userId = ?"
                + " and " + COL_deleted + " != 1 ";
        String[] selectionArgs = {String.valueOf(playerId)};

        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        List<Long> mList = new ArrayList<>();
        if (cursor == null) {
            return mList;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    long dayStart = TimeUtil.getToDayStart(cursor.getLong(cursor.getColumnIndex(COL_train_startTime)));
                    if (!mList.contains(dayStart)) {
                        mList.add(dayStart);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return mList;
    }

    public List<ShinTrainModel> queryListByTime(String playerId, long startTime, long endTime) {
        // An endTime of 0 means the range has no upper bound, so every session from startTime
        // onward is returned.
        if (endTime == 0) {
            return queryListStart(playerId,startTime);
        } else {
            return queryBetweenTimeList(playerId, startTime, endTime);
        }
    }

    /**
     * Both bounds are inclusive, rows are sorted newest start_time first, and deleted rows are
     * skipped.
     */
    public List<ShinTrainModel> queryBetweenTimeList(String playerId, long startTime, long endTime) {
        String selectSql = "select * from " + getTableName() + " where " + COL_train_startTime + " between "
                + startTime + "  and  " + endTime + " and " + "userId = ?"
                + " and " + COL_deleted + " != 1 order by " + COL_train_startTime + " desc ";
        String[] selectionArgs = {String.valueOf(playerId)};

        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        List<ShinTrainModel> mList = new ArrayList<>();
        if (cursor == null) {
            return mList;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ShinTrainModel model = new ShinTrainModel(true);
                    model.resolveCour(cursor);
                    mList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return mList;
    }

    /**
     * Returns every non-deleted session with start_time at or after startTime, newest first.
     */
    public List<ShinTrainModel> queryListStart(String playerId, long startTime) {
        String selectSql = "select * from " + getTableName() + " where " + COL_train_startTime + " >= "
                + startTime + " and " + "userId = ?" + " and " + COL_deleted + " != 1 order by "
                + COL_train_startTime + " desc ";
        String[] selectionArgs = {String.valueOf(playerId)};
        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        List<ShinTrainModel> mList = new ArrayList<>();
        if (cursor == null) {
            return mList;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ShinTrainModel model = new ShinTrainModel(true);
                    model.resolveCour(cursor);
                    mList.add(model);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return mList;
    }

    /**
     * Returns per-user maxima in a fixed layout: 0 score, 1 longest end_time minus start_time, 2
     * running distance, 3 max speed, 4 max leg strength, 5 acceleration, 6 sharp count, 7 jump
     * height. Index 0 and index 1 are in the opposite order to the SELECT list.
     */
    public float[] queryMaxValue() {
        String userId = BaseApp.getInstance().getCurrentUserId();
        String selectSql = "select max(" + COL_train_endTime + "-" + COL_train_startTime + ") as maxUseTime" +
                " ," + "max(" + COL_train_score + ") as maxScore" +
                " ," + "max(" + COL_stamina_runningDistance + ") as maxRunDistance" +
                " ," + "max(" + COL_speed_maxSpeed + ") as maxRunSpeed" +
                " ," + "max(" + COL_strength_maxLegStrength + ") as maxKickPower" +
                " ," + "max(" + COL_explosiveness_maxAcceleration + ") as maxAcceleration" +
                " ," + "max(" + COL_dexterity_sharpCount + ") as maxSharpCount" +
                " ," + "max(" + COL_dexterity_maxJumpHeight + ") as maxJumpHeight" +
                " from " + getTableName() + " where userId = ? and " + COL_deleted + " != 1 ";
        String[] selectionArgs = {String.valueOf(userId)};

        Cursor cursor = mdbHelper.rawQuery(selectSql, selectionArgs);
        // Starts as eight zeros and is returned unchanged when the cursor is null. When the user
        // has no rows, MAX yields NULL, which Android's cursor getters read as 0.
        float[] floatsTemp = new float[8];
        if (cursor == null) {
            return floatsTemp;
        }
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                floatsTemp[0] = cursor.getInt(cursor.getColumnIndex("maxScore"));
                // The long duration is stored in a float, which holds integers exactly only up to
                // 2^24 = 16,777,216.
                floatsTemp[1] = cursor.getLong(cursor.getColumnIndex("maxUseTime"));
                floatsTemp[2] = cursor.getInt(cursor.getColumnIndex("maxRunDistance"));
                floatsTemp[3] = cursor.getFloat(cursor.getColumnIndex("maxRunSpeed"));
                floatsTemp[4] = cursor.getInt(cursor.getColumnIndex("maxKickPower"));
                floatsTemp[5] = cursor.getFloat(cursor.getColumnIndex("maxAcceleration"));
                floatsTemp[6] = cursor.getInt(cursor.getColumnIndex("maxSharpCount"));
                floatsTemp[7] = cursor.getFloat(cursor.getColumnIndex("maxJumpHeight"));
                return floatsTemp;
            } else {
                return floatsTemp;
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The stamina, speed, strength and explosiveness groups are added only when present. On an
     * update, a missing group leaves those columns as stored, and on an insert they stay NULL.
     */
    private ContentValues makeContentValuesByModel(ShinTrainModel model, boolean isPull, boolean isInsert) {
        ContentValues values = new ContentValues();

        //体能
        StaminaModel staminaModel = model.getPerformance().getStamina();
        if (staminaModel != null) {
            values.put(COL_stamina_score, staminaModel.getScore());
            values.put(COL_stamina_steps, staminaModel.getSteps());
            values.put(COL_stamina_energyConsumption, staminaModel.getEnergyConsumption());
            values.put(COL_stamina_runningDistance, staminaModel.getRunningDistance());
            values.put(COL_stamina_highSpeedRunningDistance, staminaModel.getHighSpeedRunningDistance());
            values.put(COL_stamina_sprintDistance, staminaModel.getSprintDistance());
        }

        //速度
        SpeedModel speedModel = model.getPerformance().getSpeed();
        if (speedModel != null) {
            values.put(COL_speed_score, speedModel.getScore());
            values.put(COL_speed_maxSpeed, speedModel.getMaxSpeed());
            values.put(COL_speed_highSpeedRunningCount, speedModel.getHighSpeedRunningCount());
            values.put(COL_speed_sprintCount, speedModel.getSprintCount());
        }

        //力量
        StrengthModel strengthModel = model.getPerformance().getStrength();
        if (strengthModel != null) {
            values.put(COL_strength_score, strengthModel.getScore());
            // The maxLegStrength column is filled from getMaxKickPower, and queryMaxValue reads
            // the same column back as maxKickPower.
            values.put(COL_strength_maxLegStrength, strengthModel.getMaxKickPower());
        }

        //爆发力
        ExplosivenessModel explosivenessModel = model.getPerformance().getExplosiveness();
        if (explosivenessModel != null) {
            values.put(COL_explosiveness_score, explosivenessModel.getScore());
            values.put(COL_explosiveness_maxAcceleration, explosivenessModel.getMaxAcceleration());
        }

        //灵敏度
        DexterityModel dexterityModel = model.getPerformance().getDexterity();
        values.put(COL_dexterity_score, dexterityModel.getScore());
        values.put(COL_dexterity_sharpCount, dexterityModel.getSharpCount());
        values.put(COL_dexterity_jumpCount, dexterityModel.getJumpCount());
        values.put(COL_dexterity_maxJumpHeight, dexterityModel.getMaxJumpHeight());

        //平衡力
        BalanceModel balanceModel = model.getPerformance().getBalance();
        values.put(COL_balance_score, balanceModel.getScore());
        values.put(COL_balance_left, balanceModel.getLeftFootRatio());
        values.put(COL_balance_right, balanceModel.getRightFootRatio());

        // Beat is written only on insert, so updateByTrainModel never replaces a beat set earlier,
        // for example by updateSyncBeat.
        if (isInsert) {
            values.put(COL_beat, model.getBeat());
        }
        //训练成绩及训练单位信息
        values.put("id", model.getId());
        values.put("userId", model.getPlayerId());
        values.put("createTime", model.getCreateTime());
        values.put("updateTime", model.getUpdateTime());
        values.put(COL_train_startTime, model.getStartTime());
        values.put(COL_train_endTime, model.getEndTime());
        values.put(COL_train_score, model.getScore());
        values.put(COL_deleted, model.isDeleted() ? 1 : 0);
        // Pulled rows are stored as already uploaded so queryUnLoadList does not queue them again.
        // Local saves store 0 and wait to be uploaded.
        values.put("isUploaded", isPull ? 1 : 0);

        return values;
    }
}
