/*
 * Groups nickname, password, token, login type, phone and code for registration.
 */
package com.bravalin.insait.model.common;

public class RegisterSocialInfo {
    public String nickName, password, socialToken;
    public LoginType loginType;
    public String phone, vfCode;
}
