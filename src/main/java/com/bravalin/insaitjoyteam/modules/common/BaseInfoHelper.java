/*
 * Keeps a region tree of countries, their provinces and their cities, cached as a JSON array in
 * UserSpUtils under the key "select_nation", and looks up display names by id. The asynchronous
 * getLocalSaveCountries reads that cache on a new thread. When the cache is empty, it posts a GET
 * of "joy-football/regions" to the main looper, stores the returned countries array and hands the
 * parsed list to the callback. The name lookups parse the same cache into the shared static
 * mCountryModels under mCreateLock, then walk the tree without the lock.
 */
package com.bravalin.insaitjoyteam.modules.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insait.model.common.CityModel;
import com.bravalin.insait.model.common.CountryModel;
import com.bravalin.insait.model.common.ProvinceModel;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.Logger;
import com.bravalin.insaitjoyteam.utils.UserSpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BaseInfoHelper {
    protected static final String TAG = "BaseInfoHelper";
    private Context mContext;
    /**
     * Guards only the lazy parse of mCountryModels, so two first lookups on different threads do
     * not both assign it; the search itself runs outside the lock.
     */
    protected static Object mCreateLock = new Object();
    /**
     * Set by the first name lookup that finds a non-empty cache and not reparsed after that, so a
     * later refresh stored by getLocalSaveCountries does not reach the lookups; stays null while
     * the cache is empty.
     */
    protected static List<CountryModel> mCountryModels;

    public BaseInfoHelper(Context context) {
        mContext = context;
    }

    /**
     * With a null callback, a cache hit only logs and a miss only fetches and stores the list;
     * mCountryModels is not touched.
     */
    public static void cacheInitData(){
        getLocalSaveCountries(null);
    }

    /**
     * Returns at once and reports through the callback, which may be null. On a cache hit the
     * callback runs on the new worker thread. On a miss it runs from the response handler with the
     * parsed list, or with null when the request fails or data has no countries array.
     */
    public static void getLocalSaveCountries(final IBaseInfoHelperCallback iBaseInfoHelperCallback){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<CountryModel> countryModels = getLocalSaveCountries();
                // A stored but empty array counts as a miss, so it is fetched again.
                if(countryModels != null && countryModels.size() > 0){
                    if(iBaseInfoHelperCallback != null){
                        iBaseInfoHelperCallback.onResponseCities(countryModels);
                    }
                    Logger.d(TAG, "获取城市列表成功");
                } else {
                    // No cached list yet: fetch it from the server on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            HttpApiClient.getByAccessToken(BaseApp.getInstance(), "joy-football/regions", null, new ApiResponseHandler() {
                                @Override
                                public void onResponse(boolean isSuccess, JsonObject rootObject, ErrorCode errorCode) {
                                    super.onResponse(isSuccess, rootObject, errorCode);
                                    List<CountryModel>countryModels = null;
                                    if (isSuccess) {
                                        JsonObject dataObject = rootObject.getAsJsonObject("data");
                                        JsonArray countriesArray = dataObject.getAsJsonArray("countries");
                                        if (countriesArray != null) {
                                            Gson gson = new Gson();
                                            countryModels = gson.fromJson(countriesArray, new TypeToken<List<CountryModel>>(){}.getType());
                                            // Stores the raw array string, the same format that
                                            // getLocalSaveCountries() and the name lookups parse
                                            // back.
                                            UserSpUtils.getInstance().putString("select_nation", countriesArray.toString());
                                            Logger.d(TAG, "更新城市列表成功");
                                        }
                                    } else {
                                        Logger.e(TAG, "更新城市列表失败");
                                    }
                                    if(iBaseInfoHelperCallback != null){
                                        iBaseInfoHelperCallback.onResponseCities(countryModels);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Synchronous read: parses a fresh list on each call and returns null when nothing is stored,
     * without using the network or mCountryModels.
     */
    public static List<CountryModel> getLocalSaveCountries(){
        List<CountryModel> countryModels = null;
        String json = UserSpUtils.getInstance().getString("select_nation", null);
        if(!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            countryModels = gson.fromJson(json, new TypeToken<List<CountryModel>>(){}.getType());
        }
        return countryModels;
    }

    /**
     * Searches depth-first: a country's own id, then each of its provinces, then that province's
     * cities, and returns the first match. Only a country match honours reverse, giving enName
     * instead of name. Returns an empty string when nothing matches or no list is cached. For
     * example, an id shared by a province of the first country and a city of the second yields the
     * province name.
     */
    public static String getCityName(String cityId, boolean reverse) {
        synchronized (mCreateLock) {
            if (mCountryModels == null) {
                String json = UserSpUtils.getInstance().getString("select_nation", null);
                if(!TextUtils.isEmpty(json)){
                    Gson gson = new Gson();
                    mCountryModels = gson.fromJson(json, new TypeToken<List<CountryModel>>(){}.getType());
                }
            }
        }

        boolean isNameFound = false;
        String name = "";
        if (mCountryModels != null) {
            for(CountryModel countryModel : mCountryModels) {
                if (countryModel.id.equals(cityId)) {
                    isNameFound = true;
                    name = (reverse) ? countryModel.enName : countryModel.name;
                }
                // Checked before descending, so a country match skips its provinces.
                if (isNameFound) {
                    break;
                }
                if (countryModel.provinces != null) {
                    for (ProvinceModel provinceModel : countryModel.provinces) {
                        if (provinceModel.id.equals(cityId)) {
                            isNameFound = true;
                            name = provinceModel.name;
                        }
                        if (isNameFound) {
                            break;
                        }
                        if (provinceModel.cities != null) {
                            for (CityModel cityModel : provinceModel.cities) {
                                if (cityModel.id.equals(cityId)) {
                                    isNameFound = true;
                                    name = cityModel.name;
                                }
                                if (isNameFound) {
                                    break;
                                }
                            }
                        }
                    }
                }
                // Carries a match found in the inner loops out of the country loop.
                if (isNameFound) {
                    break;
                }
            }
        } else {
            Logger.e(TAG, "城市列表为空！");
        }

        return name;
    }

    /**
     * Matches province ids only, so a country or city id gives null; unlike getCityName, it
     * returns null rather than an empty string on no match or no cached list.
     */
    public static String getProvinceName(String provinceId) {
        synchronized (mCreateLock) {
            if (mCountryModels == null) {
                String json = UserSpUtils.getInstance().getString("select_nation", null);
                if(!TextUtils.isEmpty(json)){
                    Gson gson = new Gson();
                    mCountryModels = gson.fromJson(json, new TypeToken<List<CountryModel>>(){}.getType());
                }
            }
        }

        boolean isNameFound = false;
        String name = null;
        if (mCountryModels != null) {
            for(CountryModel countryModel : mCountryModels) {
                if (isNameFound) {
                    break;
                }
                if (countryModel.provinces != null) {
                    for(ProvinceModel provinceModel : countryModel.provinces) {
                        if (provinceModel.id.equals(provinceId)) {
                            isNameFound = true;
                            name = provinceModel.name;
                        }
                        if (isNameFound) {
                            break;
                        }
                    }
                }
            }
        } else {
            Logger.e(TAG, "城市列表为空！");
        }

        return name;
    }
}
