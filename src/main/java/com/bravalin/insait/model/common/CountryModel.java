/*
 * Data holder for a country, its names and its nested provinces.
 */
package com.bravalin.insait.model.common;

import java.util.List;

public class CountryModel {
    public String id;
    public String name;
    public String enName;
    public List<ProvinceModel> provinces;
}
