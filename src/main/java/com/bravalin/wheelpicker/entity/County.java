package com.bravalin.wheelpicker.entity;

/**
 * Lowest address level; knows its city.
 */
public class County extends Area implements LinkageThird {
    private String cityId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
