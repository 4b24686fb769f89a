package com.bravalin.wheelpicker.entity;

import java.util.List;

/**
 * Second column of a linkage picker; its thirds fill the third column.
 */
public interface LinkageSecond<Trd> extends LinkageItem {
    List<Trd> getThirds();
}
