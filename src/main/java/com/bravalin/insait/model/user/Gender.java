/*
 * Genders, each holding an English tag and a label resource; lookups go by tag, by localized label
 * or by index.
 */
package com.bravalin.insait.model.user;

import android.content.Context;

import com.bravalin.insaitjoyteam.R;

/**
 * 说明: 性别
 */

public enum Gender {
    UNKNOWN("Not specified", R.string.gender_unknown),
    MALE("Male", R.string.gender_male),
    FEMALE("Female", R.string.gender_female);
    private String tag;
    protected  int labelRes;

     Gender(String tag, int labelRes) {
        this.tag = tag;
        this.labelRes = labelRes;
    }

    /**
     * Returns the constant's name, not its tag: MALE gives "MALE" while its tag is "Male".
     */
    public String getKey() {
        return this == MALE ? "MALE" : (this == FEMALE ? "FEMALE": "UNKNOWN");
    }

    public String getTag() {
        return tag;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(labelRes);
    }

    /**
     * Sized three minus one and holds only MALE and FEMALE, so UNKNOWN gets no label here.
     */
    public static String[] getGenderLabels(Context context) {
        String[] result = new String[values().length - 1];
        result[0] = MALE.getLabel(context);
        result[1] = FEMALE.getLabel(context);
        return result;
    }
    /**
     * Returns the declaration index, e.g. FEMALE gives 2; null matches nothing and gives 0.
     */
    public static int getTypeIndex(Gender type) {
        Gender[] genders = values();
        for (int j = 0; j < genders.length; j ++) {
            if (type == genders[j]) {
                return j;
            }
        }
        return 0;
    }
    /**
     * value must be non-null because it is lowercased first; matching ignores case, so "male"
     * gives MALE and "NOT SPECIFIED" gives UNKNOWN.
     */
    public static Gender getGenderByTag(String value) {
        Gender[] ranges = values();
        value = value.toLowerCase();
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i].tag.toLowerCase().equals(value)) {
                return ranges[i];
            }
        }
        return UNKNOWN;
    }

    /**
     * Exact match against localized labels; unmatched input gives UNKNOWN.
     */
    public static Gender getGenderByLabel(Context context, String value) {
        Gender[] ranges = values();

        for (int i = 0; i < ranges.length; i++) {
            String targetLabel = context.getResources().getString(ranges[i].labelRes);
            if (targetLabel.equals(value)) {
                return ranges[i];
            }
        }
        return UNKNOWN;
    }
}
