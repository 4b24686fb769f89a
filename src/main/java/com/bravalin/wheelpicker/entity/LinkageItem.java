package com.bravalin.wheelpicker.entity;

/**
 * One level of a linkage picker; the id lets a selection be found again in fresh data.
 */
public interface LinkageItem extends WheelItem {
    Object getId();
}
