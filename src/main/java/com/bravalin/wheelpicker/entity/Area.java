package com.bravalin.wheelpicker.entity;

/**
 * Common part of the address levels: an id and the name the wheel shows.
 */
public abstract class Area implements LinkageItem {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public Object getId() {
        return areaId;
    }

    @Override
    public String getName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
