/*
 * Wraps one EDeviceType as a plain holder with no other state.
 */
package com.bravalin.insait.modules.home.entity;

import com.bravalin.insait.modules.home.common.EDeviceType;

public class DeviceModuleEntity {
    public EDeviceType eDeviceType;

    public DeviceModuleEntity(EDeviceType eDeviceType) {
        this.eDeviceType = eDeviceType;
    }
}
