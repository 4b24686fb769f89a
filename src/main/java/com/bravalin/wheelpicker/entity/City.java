/*
 * Middle level of the address tree: getThirds hands the county list to the picker's third column,
 * and the list starts empty so it stays non-null unless setCounties gets null; provinceId has only
 * a setter.
 */
package com.bravalin.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Middle address level; knows its province and holds its counties.
 */
public class City extends Area implements LinkageSecond<County> {
    private String provinceId;
    private List<County> counties = new ArrayList<>();

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }

    @Override
    public List<County> getThirds() {
        return counties;
    }
}
