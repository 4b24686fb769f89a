package com.bravalin.insait.modules.user.ui;

import com.bravalin.insait.model.common.CountryModel;

import java.util.List;

/**
 * Callbacks a user-info editing screen receives. They report profile saves, the country list,
 * avatar and background image uploads, and whether a Facebook binding succeeded and is now bound.
 */
public interface IModifyUserInfoView {
    public void onSaveResult(boolean isSuccess);
    public void setCountries(List<CountryModel> countryModelList);
    public void saveHeadImageResult(String result);
    public void onBindFacebookResult(boolean isBound, boolean isSuccess);
    public void onSaveBgImageResult(boolean isSuccess);
    public void saveUserBgImageResult(String result);
    public void onResponseSaveAvatar(String avatar);

    public void onResponseSaveUserBg(String userBg);

}
