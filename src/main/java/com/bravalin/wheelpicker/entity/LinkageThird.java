package com.bravalin.wheelpicker.entity;

/**
 * Third and last column of a linkage picker.
 */
public interface LinkageThird extends LinkageItem {
}
