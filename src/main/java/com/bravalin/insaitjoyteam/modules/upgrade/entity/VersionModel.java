/*
 * Holds one firmware version entry. Gson fills it from a server reply, or resolveCour fills it
 * from a database row. The SerializedName alternates let a reply name the version "version" and
 * the file address "url".
 */
package com.bravalin.insaitjoyteam.modules.upgrade.entity;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

public class VersionModel {

    public String id;
    public long createTime;
    public String versionType;  // MAX , MIN
    public String appVersion;
    public String deviceType;

    public String phoneType;
    @SerializedName(value = "firmwareVersion", alternate = {"version"})
    public String firmwareVersion;
    @SerializedName(value = "firmwareFileUrl", alternate = {"url"})
    public String firmwareFileUrl;
    public String firmwareFileMd5;
    public String hardwareVersion; // 硬件版本

    /**
     * Reads columns by name, and some row names differ from the fields: "version_id" fills id,
     * "type" fills versionType and "device" fills deviceType. phoneType is not read here and keeps
     * whatever it held.
     */
    public void resolveCour(Cursor mCursor) {

        id = mCursor.getString(mCursor.getColumnIndex("version_id"));
        createTime = mCursor.getLong(mCursor.getColumnIndex("createTime"));
        versionType = mCursor.getString(mCursor.getColumnIndex("type"));
        appVersion = mCursor.getString(mCursor.getColumnIndex("appVersion"));
        deviceType = mCursor.getString(mCursor.getColumnIndex("device"));
        firmwareVersion = mCursor.getString(mCursor.getColumnIndex("firmwareVersion"));
        firmwareFileUrl = mCursor.getString(mCursor.getColumnIndex("firmwareFileUrl"));
        firmwareFileMd5 = mCursor.getString(mCursor.getColumnIndex("firmwareFileMd5"));
        hardwareVersion = mCursor.getString(mCursor.getColumnIndex("hardwareVersion"));
    }
}
