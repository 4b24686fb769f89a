/*
 * Abstract holder for common training record identity fields, filled either from a database cursor
 * row or from a TrainEntity.
 */
package com.bravalin.insaitjoyteam.models.datamodel;

import android.database.Cursor;

public abstract class ITrainModel {

    public String id;

    public String userId;

    public String type;

    public String activityId;

    public long startTime;

    public long createTime;

    public void resolveCour(Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex("id"));
        this.userId = cursor.getString(cursor.getColumnIndex("userId"));
        // startTime is taken from the createTime column; type and activityId are left untouched by
        // both resolveCour overloads.
        this.startTime = cursor.getLong(cursor.getColumnIndex("createTime"));
    }

    public void resolveCour(TrainEntity trainEntity) {
        this.id = trainEntity.id;
        this.userId = trainEntity.userId;
        this.startTime = trainEntity.createTime;
    }
}
