/*
 * Declares the callback that receives BaseInfoHelper's country list, or null.
 */
package com.bravalin.insaitjoyteam.modules.common;

import com.bravalin.insait.model.common.CountryModel;

import java.util.List;

public interface IBaseInfoHelperCallback {
    void onResponseCities(List<CountryModel> countryModels);
}
