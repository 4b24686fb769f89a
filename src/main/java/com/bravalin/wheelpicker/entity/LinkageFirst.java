package com.bravalin.wheelpicker.entity;

import java.util.List;

/**
 * First column of a linkage picker; its seconds fill the second column.
 */
public interface LinkageFirst<Snd> extends LinkageItem {
    List<Snd> getSeconds();
}
