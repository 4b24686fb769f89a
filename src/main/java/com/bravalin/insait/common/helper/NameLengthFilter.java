/*
 * Limits an EditText-style input by weighted length: characters in the CJK range U+4E00 to U+9FA5
 * count as two and all others count as one. When incoming text would push the total past MAX_EN,
 * filter keeps only as many leading source characters as still fit, using getChineseCount for the
 * totals and isChinese per character.
 */
package com.bravalin.insait.common.helper;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameLengthFilter implements InputFilter {
    /**
     * 最大英文个数
     */
    int MAX_EN;
    String regEx = "[\\u4e00-\\u9fa5]";

    public NameLengthFilter(int maxEn) {
        MAX_EN = maxEn;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Removes the range being replaced, so only the text that will remain counts toward the
        // limit.
        String destKept = dest.toString().substring(0, dstart) + dest.toString().substring(dend);
        // Length plus the Chinese count gives each Chinese character a weight of two.
        int destCount = destKept.length() + getChineseCount(destKept);
        int sourceCount = source.toString().length() + getChineseCount(source.toString());

        // With MAX_EN 10, dest "abcd" (4) and source "中文中文" (8), the total is 12, so keep is 6.
        // The loop appends 中, 文 and 中, and keep ends at 0. If dest alone already exceeds the
        // limit, keep is not positive and "" is returned.
        if (destCount + sourceCount > MAX_EN) {
            int keep = MAX_EN - destCount;
            StringBuilder sb = new StringBuilder();
            int i = 0;
            while (keep > 0) {
                char tempChar = source.charAt(i++);
                boolean chineseChar = isChinese(String.valueOf(tempChar));
                if (chineseChar) {
                    // A Chinese character that needs 2 when only 1 is left is dropped, and keep
                    // goes negative, which ends the loop.
                    if (keep >= 2) {
                        sb.append(tempChar);
                    }
                    keep = keep - 2;
                } else {
                    sb.append(tempChar);
                    keep = keep - 1;
                }
            }
            return  sb.toString();
        }


        // Returning source accepts the input unchanged.
        return source;
    }

    /**
     * 计算字符串中中文字符的个数
     *
     * @param str 字符串对象
     * @return 中文字符的个数
     */

    private int getChineseCount(String str) {
        // The pattern is compiled again on every call.
        Matcher m = Pattern.compile(regEx).matcher(str);
        int count = 0;
        while (m.find()) {
            // The pattern has no groups, so groupCount is 0 and each match adds exactly 1.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }




    //判断是否是中文
    private boolean isChinese(String str) {
        return Pattern.matches(regEx, str);
    }
}
