/*
 * Data holder for a province, its names and its nested cities.
 */
package com.bravalin.insait.model.common;

import java.util.List;

public class ProvinceModel {
    public String id;
    public String name;
    public String enName;
    public List<CityModel> cities;
}
