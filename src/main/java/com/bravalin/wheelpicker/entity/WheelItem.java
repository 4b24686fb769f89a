package com.bravalin.wheelpicker.entity;

/**
 * An item a wheel shows by its name rather than by toString().
 */
public interface WheelItem {
    String getName();
}
