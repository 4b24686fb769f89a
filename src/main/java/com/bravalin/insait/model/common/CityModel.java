/*
 * Plain data holder for a city: id, name and English name.
 */
package com.bravalin.insait.model.common;

public class CityModel {
    public String id;
    public String name;
    public String enName;
}
