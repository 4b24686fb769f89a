/*
 * Maps stored language names to the two constants, each carrying a display label. Any name that is
 * empty or unmatched resolves to China.
 */
package com.bravalin.insait.model.common;

import android.text.TextUtils;

import com.bravalin.insaitjoyteam.utils.DefaultSpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 语言种类
 */

public enum LanguageType {
    China("简体中文"),
    English("English");

    public String labelRes;

    LanguageType(String labelRes) {
        this.labelRes = labelRes;
    }

    /**
     * Only China is added, so English never appears in this list.
     */
    public static List<LanguageType> toList() {
        List<LanguageType> list = new ArrayList<>();
        list.add(China);
        return list;
    }

    public static LanguageType getByTypeName(String name) {
        if (TextUtils.isEmpty(name)) return China;
        LanguageType[] range = values();
        for (LanguageType type : range) {
            // Both sides are lowercased, so "english" or "ENGLISH" both give English.
            if (type.toString().toLowerCase().equals(name.toLowerCase())) {
                return type;
            }
        }
        return China;
    }

    public static LanguageType getCurrent() {
        // Reads the saved LOGIN_LANGUAGE preference; a missing value reads as empty and so
        // resolves to China.
        String name = DefaultSpUtils.getInstance().getString("LOGIN_LANGUAGE", "");
        return getByTypeName(name);
    }
}
