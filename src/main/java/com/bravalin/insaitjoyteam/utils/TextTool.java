/*
 * Validates user-entered names, emails, phone accounts and passwords. The pure regex methods
 * return booleans. The Activity-taking checks call them in a fixed order, show a TipHelper warning
 * for the first rule that fails, and return false, so each call shows at most one tip.
 * calculateLength counts characters in a common CJK range as two units.
 */
package com.bravalin.insaitjoyteam.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.base.BaseApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextTool {

    // 名字
    public static boolean checkUserName(String userName) {
        // Both ends must be non-whitespace, and the string may contain none of the excluded ASCII
        // symbol ranges. Letters, digits, hyphen, period, slash, colon, underscore, inner spaces
        // and non-ASCII text pass; an empty string fails.
        String regEx = "^(?=[^\\s])[^\\u0021-\\u002c\\u003b-\\u0040\\u005b-\\u005e\\u0060\\u007b-\\u007f]+(?<=[^\\s])$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(userName);
        return m.find();
    }

    public static boolean checkNickName(String userName) {
        // Rejects any period, slash, underscore, space or hyphen anywhere. Pattern.matches needs
        // the whole string to match, and an empty string fails.
        String regEx = "^[^.\\/_ \\-]+$";
        Pattern p = Pattern.compile(regEx);
        return Pattern.matches(regEx, userName);
    }

    // 邮箱
    public static boolean isEmail(String email) {
        String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2}|aero|arpa|biz|com|coop|edu|gov|info|int|jobs|mil|museum|name|nato|net|org|pro|travel)(\\]?)$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();

    }

    public static boolean isNumberAndLetter(String str) {
        Pattern pattern;
        Matcher matcher;
        String numlet = "^[a-zA-Z0-9]+$";
        pattern = Pattern.compile(numlet);
        matcher = pattern.matcher(str);
        // Because of the anchors, find() acts as a full match, so any character outside ASCII
        // letters and digits fails.
        return matcher.find();
    }

    // 用户名
    public static boolean checkNickName(Activity activity, String nickName, boolean showTip) {
        if (TextUtils.isEmpty(nickName)) {
            if(showTip) {
                TipHelper.showWarnTip(activity, R.string.error_input_nickname_empty);
            }
            return false;
        }
        if (!checkNickName(nickName)) {
            if(showTip) {
                TipHelper.showWarnTip(activity,BaseApp.getInstance().getResources().getString(R.string.error_input_nickname_format));
            }
            return false;
        }
        // Length is counted in UTF-16 chars and only after the format rule, so a 25-character name
        // with a hyphen gets the format tip, not the length tip.
        if (nickName.length() > 24) {
            if(showTip) {
                TipHelper.showWarnTip(activity, R.string.error_input_limit_nickname_max);
            }
            return false;
        }
        return true;
    }

    public static boolean checkAccount(Activity activity, String account) {
        // Accounts are validated only as mobile phone numbers.
        return  checkPhoneAccount(activity, account);
    }

    public static boolean checkPhoneAccount(Activity activity, String account) {
        if (TextUtils.isEmpty(account)) {
            TipHelper.showWarnTip(activity, R.string.login_account_empty);
            return false;
        }
        if (!TelephoneUtils.isMobilePhoneNum(account)) {
            TipHelper.showWarnTip(activity, R.string.login_account_error);
            return false;
        }
        return true;
    }


    public static boolean checkEmail(Activity activity, String email) {
        return checkEmail(activity, email, false);
    }

    public static boolean checkEmail(Activity activity, String email, boolean canEmpty) {
        if (TextUtils.isEmpty(email)) {
            // With canEmpty, a null or empty email is accepted without a tip; the two-argument
            // overload passes false.
            if (canEmpty) {
                return true;
            } else {
                TipHelper.showWarnTip(activity, R.string.login_email_empty);
                return false;
            }
        }
        if (!TextTool.isEmail(email)) {
            TipHelper.showWarnTip(activity, R.string.login_email_invalid);
            return false;
        }
        return true;
    }

    public static boolean checkPassword(Activity activity, String password) {
        if (TextUtils.isEmpty(password)) {
            TipHelper.showWarnTip(activity, R.string.login_password_empty);
            return false;
        }
        if (!isNumberAndLetter(password)) {
            TipHelper.showWarnTip(activity, R.string.login_password_format_error);
            return false;
        }
        // Rules run in order: not empty, alphanumeric only, then 6 to 32 characters inclusive.
        // "abc12" passes the format rule but fails the minimum length.
        if (password.length() < 6) {
            TipHelper.showWarnTip(activity, R.string.login_password_min_length_error);
            return false;
        }

        if (password.length() > 32) {
            TipHelper.showWarnTip(activity, R.string.login_password_max_length_error);
            return false;
        }
        return true;
    }

    public static int calculateLength(String str) {
        char[] temp = str.toCharArray();
        int valueLength = 0;

        for (char c : temp) {
            // Chars from U+4E00 to U+9FBB add two, all others add one, so "ab中" gives 4. A
            // supplementary character is two UTF-16 chars outside the range and adds 2.
            if (c >= 0x4E00 && c <= 0x9FBB) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }
}
