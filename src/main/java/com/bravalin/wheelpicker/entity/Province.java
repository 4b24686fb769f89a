/*
 * Top level of the address tree: getSeconds hands the city list to the second column, non-null
 * unless setCities is given null.
 */
package com.bravalin.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Top address level; holds its cities.
 */
public class Province extends Area implements LinkageFirst<City> {
    private List<City> cities = new ArrayList<>();

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    @Override
    public List<City> getSeconds() {
        return cities;
    }
}
