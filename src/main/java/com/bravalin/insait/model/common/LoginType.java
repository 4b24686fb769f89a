/*
 * Login methods, each pairing a lowercase lookup tag with a display label.
 */
package com.bravalin.insait.model.common;

public enum LoginType {
    Phone("phone", "手机"),
    WeChat("wechat", "微信"),
    QQ("qq", "QQ"),
    WeiBo("weibo", "微博"),
    Email("email", "邮箱"),
    Normal("normal", "普通球");

    public String label, tag;
    LoginType(String key, String label) {
        this.tag = key;
        this.label = label;
    }

    /**
     * Exact, case-sensitive tag match; unknown or null tags give Phone.
     */
    public static LoginType fromTag(String tag) {
        for (LoginType type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        return Phone;
    }
}
