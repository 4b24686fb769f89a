/*
 * Base for per-table result helpers: it builds a CREATE TABLE statement that puts six shared
 * bookkeeping columns ahead of a subclass's own columns, and turns training records into
 * ContentValues for those shared columns. Each instance takes the process-wide SqliteDbHelper when
 * it is constructed, so every subclass writes through the same database handle, and each subclass
 * names its own table through getTableName.
 */
package com.bravalin.insait.db;

import android.content.ContentValues;
import android.content.Context;

import com.bravalin.insaitjoyteam.models.datamodel.ITrainModel;
import com.bravalin.insaitjoyteam.models.datamodel.TrainEntity;

public abstract class BaseResultDbHelper {
    /**
     * 本地ID
     */
    public static final String COL_LOCAL_ID = "_id";
    /**
     * 服务器数据ID
     */
    public static final String COL_SRV_ID = "id";
    /**
     * 创建时间
     */
    public static final String COL_CREATE_TIME = "createTime";
    /**
     * 更新时间
     */
    public static final String COL_UPDATE_TIME = "updateTime";
    /**
     * 用户ID
     */
    public static final String COL_USERID = "userId";
    /**
     * 数据是否上传
     */
    public static final String COL_IS_UPLOADED = "isUploaded";

    public SqliteDbHelper mdbHelper;

    public BaseResultDbHelper(Context context) {
        mdbHelper = SqliteDbHelper.getInstance(context);
    }

    /**
     * Extra column strings are appended verbatim after a comma, so each must carry its own type if
     * it needs one: makeCreateTableSql("t", "score INTEGER") ends with "isUploaded INTEGER,score
     * INTEGER)". With no extras, only the six shared columns are created.
     */
    protected static String makeCreateTableSql(String tableName, String... columnNames) {
        StringBuilder sb = new StringBuilder();

        sb.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" ( ");
        // INTEGER PRIMARY KEY makes _id SQLite's rowid alias, so an insert that leaves _id out
        // gets the next id assigned automatically.
        sb.append(COL_LOCAL_ID).append(" INTEGER PRIMARY KEY, ");
        sb.append(COL_SRV_ID).append(" VARCHAR(64), ");
        sb.append(COL_USERID).append(" VARCHAR(64), ");
        sb.append(COL_CREATE_TIME).append(" INTEGER, ");
        sb.append(COL_UPDATE_TIME).append(" INTEGER, ");
        sb.append(COL_IS_UPLOADED).append(" INTEGER");

        for (String name : columnNames) {
            sb.append(",").append(name);
        }

        sb.append(")");
        return sb.toString();
    }

    protected abstract String getTableName();

    /**
     * The model's startTime goes into the createTime column, and its createTime goes into the
     * updateTime column.
     */
    protected ContentValues makeContentValuesByModel(ITrainModel train, boolean isUploaded) {
        ContentValues values = new ContentValues();

        values.put(COL_SRV_ID, train.id);
        values.put(COL_USERID, train.userId);
        values.put(COL_CREATE_TIME, train.startTime);
        values.put(COL_UPDATE_TIME, train.createTime);

        // When isUploaded is false the column is left out of the map. An insert then stores NULL,
        // since no default is declared, and an update leaves the stored flag unchanged.
        if (isUploaded) {
            values.put(COL_IS_UPLOADED, 1);
        }

        return values;
    }

    protected ContentValues makeContentValues(TrainEntity train, boolean isUploaded) {
        ContentValues values = new ContentValues();

        values.put(COL_SRV_ID, train.id);
        values.put(COL_USERID, train.userId);
        values.put(COL_CREATE_TIME, train.createTime);
        values.put(COL_UPDATE_TIME, train.updateTime);
        // Unlike the model variant, this always writes the flag as 1 or 0, so an update with false
        // clears a previously set flag.
        values.put(COL_IS_UPLOADED, isUploaded ? 1 : 0);

        return values;
    }
}
