/*
 * Stores firmware version records in the SQLite table "version", one row for each VersionModel,
 * matched by version type, hardware version and device type. createTable builds the schema through
 * the base helper's makeCreateTableSql. insert turns a model into ContentValues through
 * makeModelContentValues, and update writes values the caller provides. queryModelByType reads the
 * first matching row back into a VersionModel. Rows are deleted either by a model's type and
 * hardware version, optionally narrowed by device, or for a whole device type.
 */
package com.bravalin.insaitjoyteam.modules.upgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bravalin.insait.db.BaseResultDbHelper;
import com.bravalin.insaitjoyteam.modules.upgrade.entity.VersionModel;

public class VersionDbHelper extends BaseResultDbHelper {
	public static final String TABLE_NAME = "version";

	public static final String COL_VERSION_ID = "version_id";
	public static final String COL_APP_VERSION = "appVersion";
	public static final String COL_VERSION_TYPE = "type";
	public static final String COL_FIRMWARE_VERSION = "firmwareVersion";
	public static final String COL_FIRMWARE_FILE_URL = "firmwareFileUrl";
	public static final String COL_FIRMWARE_FILE_MD5 = "firmwareFileMd5";
	public static final String COL_SENSOR_HARDWARE_VERSION = "hardwareVersion";
	public static final String COL_DEVICE_TYPE = "device";

	public VersionDbHelper(Context context) {
		super(context);
	}

	/**
	 * Static so it can run on a database passed in during creation; all columns are varchar with
	 * the lengths given here.
	 */
	public static void createTable(SQLiteDatabase db) {
		String sql = makeCreateTableSql(TABLE_NAME, COL_VERSION_ID
				+ " varchar(32)", COL_APP_VERSION + " varchar(16)",
				COL_VERSION_TYPE + " varchar(16)", COL_FIRMWARE_VERSION
						+ " varchar(16)", COL_FIRMWARE_FILE_URL
						+ " varchar(256)", COL_FIRMWARE_FILE_MD5
						+ " varchar(32)", COL_SENSOR_HARDWARE_VERSION
						+ " varchar(128)", COL_DEVICE_TYPE + " varchar(32)");
		db.execSQL(sql);
	}

	/**
	 * Returns whatever mdbHelper.insert returns for the new row.
	 */
	public long insert(VersionModel model) {
		ContentValues values = makeModelContentValues(model);
		return mdbHelper.insert(TABLE_NAME, values);
	}

	public long deleteAllByModel(VersionModel mVersionModel) {
		// Both arguments are bound as strings, and Android's SQLite binding rejects a null, so
		// hardwareVersion must be set. Device type is part of the match when it is set.
		String where = COL_VERSION_TYPE + " =? and " + COL_SENSOR_HARDWARE_VERSION + " =?";
		String[] whereArgs = { mVersionModel.versionType,mVersionModel.hardwareVersion };
		// With deviceType null only two placeholders are bound; otherwise a third is added, in the
		// same order as the clauses.
		if (mVersionModel.deviceType != null) {
			where += " and " + COL_DEVICE_TYPE + " =?";
			whereArgs = new String[] { mVersionModel.versionType, mVersionModel.hardwareVersion, mVersionModel.deviceType };
		}
		return mdbHelper.delete(TABLE_NAME, where, whereArgs);
	}

	/**
	 * Removes every row of the device type regardless of version type or hardware version.
	 */
	public void deleteModel(String deviceType) {
		String where = COL_DEVICE_TYPE + " =?";
		final String[] whereArgs = { deviceType };
		mdbHelper.delete(TABLE_NAME, where, whereArgs);
	}

	public int update(ContentValues values, String versionType,String hardwareVersion) {
		String where = COL_VERSION_TYPE + "=? and "+ COL_SENSOR_HARDWARE_VERSION+" = ?";
		// String.valueOf turns a null argument into the text "null", so binding does not fail;
		// such a call matches only rows that store that literal text.
		final String[] whereArgs = { String.valueOf(versionType),String.valueOf(hardwareVersion) };
		return mdbHelper.update(TABLE_NAME, values, where, whereArgs);
	}

	/**
	 * Returns the first matching row only, or null when the cursor is null or empty; the finally
	 * block closes the cursor even on the early return.
	 */
	public VersionModel queryModelByType(String deviceType, String versionType,
			String hardwareVersion) {
		String selection = COL_VERSION_TYPE + " = ? and " + COL_DEVICE_TYPE
				+ " = ?";
		String[] selectionArgs;
		// A null or empty hardwareVersion drops the hardware filter, so a row for any hardware
		// version of that type and device can come back.
		if (hardwareVersion == null || TextUtils.isEmpty(hardwareVersion)){
			 selectionArgs = new String[] { versionType, deviceType };
		}else{
			// The argument order (type, device, hardware) must match the order of the placeholders
			// in selection.
			selectionArgs = new String[] { versionType, deviceType, hardwareVersion };
			selection += " and " + COL_SENSOR_HARDWARE_VERSION + " = ?";
		}
		Cursor cursor2 = null;
		cursor2 = mdbHelper.query(getTableName(), null, selection,
				selectionArgs, null, null, null);
		if (cursor2 == null)
			return null;
		try {
			if (cursor2.moveToFirst()) {
				VersionModel model = new VersionModel();
				model.resolveCour(cursor2);
				return model;
			}

		} finally {
			cursor2.close();
		}

		return null;
	}


	/**
	 * Copies every model field into its column; createTime is written under a literal key that has
	 * no constant in this class.
	 */
	public ContentValues makeModelContentValues(VersionModel model) {
		final ContentValues values = new ContentValues();
		values.put(COL_VERSION_ID, model.id);
		values.put(COL_APP_VERSION, model.appVersion);
		values.put(COL_VERSION_TYPE, model.versionType);
		values.put(COL_DEVICE_TYPE, model.deviceType);
		values.put(COL_SENSOR_HARDWARE_VERSION, model.hardwareVersion);
		values.put(COL_FIRMWARE_VERSION, model.firmwareVersion);
		values.put(COL_FIRMWARE_FILE_URL, model.firmwareFileUrl);
		values.put(COL_FIRMWARE_FILE_MD5, model.firmwareFileMd5);
		values.put("createTime", model.createTime);
		return values;
	}

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

}
