/*
 * Carries one of two update notices. The boolean constructor records whether an update is needed,
 * and the device-type constructor records a new type and sets isChangeType. Receivers tell the two
 * apart by isChangeType.
 */
package com.bravalin.insait.common.event;

import com.bravalin.insait.modules.home.common.EDeviceType;

public class InfoUpdateEvent {
    protected boolean needUpdate;
    protected boolean mSuccess;
    protected boolean isChangeType;
    protected String mHeadPath;
    protected EDeviceType type;


    public InfoUpdateEvent(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean isUpdateSuccess() {
        return mSuccess;
    }

    public String getHeadPath() {
        return mHeadPath;
    }

    /**
     * Returns this so the success flag and head path can be set in one chained expression after
     * construction.
     */
    public InfoUpdateEvent setUpdateSuccess(boolean success) {
        mSuccess = success;
        return this;
    }


    public InfoUpdateEvent setHeadPath(String mHeadPath) {
        this.mHeadPath = mHeadPath;
        return this;
    }

    /**
     * Leaves needUpdate false, so only isChangeType and type describe this kind of event.
     */
    public InfoUpdateEvent(EDeviceType type) {
        this.type = type;
        this.isChangeType = true;
    }

    public EDeviceType getType() {
        return type;
    }

    public void setType(EDeviceType type) {
        this.type = type;
    }

    public boolean isChangeType() {
        return isChangeType;
    }

    public void setChangeType(boolean changeType) {
        isChangeType = changeType;
    }
}
