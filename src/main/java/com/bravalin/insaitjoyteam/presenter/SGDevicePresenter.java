/*
 * Keeps the current user's list of shinguard devices in memory and syncs it with the server.
 * reloadData clears the list, then fetchShinItems requests it page by page and appends each page.
 * The stored listener is called once, when paging stops or a request fails. Adding, renaming and
 * deleting each send a single request and report success through the listener passed to that call;
 * only deleteItem also changes the local list. Lookups by position, id or left MAC read the list
 * as it stands, which may be only partly filled while paging runs. instance() gives one shared
 * copy.
 */
package com.bravalin.insaitjoyteam.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insait.common.helper.BasePresenter;
import com.bravalin.insait.httpclient.ErrorCode;
import com.bravalin.insait.httpclient.HttpApiClient;
import com.bravalin.insait.httpclient.handler.ApiResponseHandler;
import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.models.ShinItemModel;
import com.bravalin.sdk.shinguard.ShinSuiteModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SGDevicePresenter extends BasePresenter {

    private final Context mContext;
    /**
     * Filled by fetchShinItems and shrunk by deleteItem. getMembers hands out this same list, so
     * callers see later changes to it.
     */
    public List<ShinItemModel> mShinItems = new ArrayList<>();  // 护腿板设备列表
    /**
     * Zero-based index of the page last requested; the pageNumber sent is one more than this.
     */
    private int mPageIndex;
    /**
     * Sent as the pageSize, and also used as the divisor that decides whether another page is
     * fetched.
     */
    static int PAGE_SIZE = 20;
    private int mGroupId;
    private PresenterListener mListener;

    public SGDevicePresenter(Context context) {
        this.mContext = context;
    }

    private static SGDevicePresenter instance;
    /**
     * Built once, under the class lock, with the application instance as context. The public
     * constructor still allows separate instances.
     */
    public synchronized static SGDevicePresenter instance() {
        if (instance == null) {
            instance = new SGDevicePresenter(BaseApp.getInstance());
        }
        return instance;
    }

    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    public List<ShinItemModel> getMembers() {
        return mShinItems;
    }

    /**
     * The listener is kept in mListener and reused for every page request until paging ends.
     */
    public void reloadData(PresenterListener listener) {
        this.mListener = listener;
        mPageIndex = 0;
        if (mShinItems.size() > 0) {
            mShinItems.clear();
        }

        fetchShinItems();
    }

    /**
     * The item is removed locally straight away, without waiting for the delete request. That
     * request's result is ignored, so the item leaves the list even if the server delete fails.
     */
    public void deleteItem(int position) {
        if (mShinItems.size() > position) {
            ShinItemModel item = mShinItems.get(position);
            deleteShinItem(mContext, item, success -> {

            });
            mShinItems.remove(position);
        }
    }

    public ShinItemModel getItemModel(int position) {
        // Returns null for a position at or past the end of the list.
        if (mShinItems.size() > position) {
            return mShinItems.get(position);
        }
        return null;
    }

    public ShinItemModel getItemModel(String shinId) {
        for (ShinItemModel item : mShinItems) {
            if (item.getId().equals(shinId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Upper-cases the argument and compares it with equals against the left address only, so a
     * stored lower-case address never matches. Returns the first match or null; a null argument
     * throws.
     */
    public ShinItemModel getItemModelWithMac(String macAddress) {
        ShinItemModel itemModel = null;
        macAddress = macAddress.toUpperCase();
        for (ShinItemModel item : mShinItems) {
            if (item.getMacAddressLeft().equals(macAddress)) {
                itemModel = item;
                break;
            }
        }
        return itemModel;
    }

    /**
     * Builds a new list on each call, skipping items whose left address is null or empty.
     */
    public ArrayList<String> getBoundMacs() {
        ArrayList<String> macs = new ArrayList<>();
        for (ShinItemModel item : mShinItems) {
            if (!TextUtils.isEmpty(item.getMacAddressLeft())) {
                macs.add(item.getMacAddressLeft());
            }
        }
        return macs;
    }

    // Loads all pages of group devices, one request per page
    public void fetchShinItems() {
        RequestParams params = new RequestParams();
        params.put("userId", BaseApp.getInstance().getCurrentUserId());
        params.put("pageSize", PAGE_SIZE);
        // pageNumber is one-based, while mPageIndex starts at 0.
        params.put("pageNumber", mPageIndex + 1);

        HttpApiClient.getByAccessToken(mContext, "joy-shinguard/group-devices", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                Log.e(SGDevicePresenter.class.toString(), "onResponse: " + (response != null ? response.toString() : null));

                // A failure, a missing reply or a JSON null "data" ends paging at once and reports
                // success as received. Items already appended stay in the list.
                if (!success || null == response || response.get("data") instanceof JsonNull) {
                    if (mListener != null) {
                        mListener.completionBlock(success);
                    }
                    return;
                }

                JsonObject data = response.getAsJsonObject("data");
                if (data != null) {
                    int total = data.get("total").getAsInt();
                    // Items are appended only while fewer than total are held, so a page past the
                    // end adds nothing.
                    if (total > mShinItems.size()) {
                        List<ShinItemModel> items = new ArrayList<>();
                        JsonArray listObject = data.getAsJsonArray("list");
                        if (listObject != null) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<ShinItemModel>>() {
                            }.getType();
                            items = gson.fromJson(listObject, listType);
                        }

                        mShinItems.addAll(items);
                    }

                    // Integer division decides whether another page is requested. With total 45:
                    // 45 / 20 = 2, so after index 0 it asks for index 1, then index 2 (pageNumber
                    // 3), then stops because 2 is not above 2. With total 40 the same three
                    // requests go out, and the check on total keeps the third from adding items
                    // once 40 are held.
                    if (total / PAGE_SIZE > mPageIndex) {
                        mPageIndex ++;
                        fetchShinItems();
                        return;
                    }
                }

                if (mListener != null) {
                    mListener.completionBlock(success);
                }
            }
        });
    }

    /**
     * Sends both MAC addresses in lower case and the suite name as deviceName. deviceNo is
     * deviceId, or the name when deviceId is null or empty. A JSONException is only logged, and
     * the request still goes out with whatever was put. The local list is not changed.
     */
    public void uploadAddItem(Context context, ShinSuiteModel shinSuite, String deviceId, PresenterListener listener) {
        // POST joy-shinguard/group-devices
        JSONObject params = new JSONObject();
        try {
            params.put("macAddressLeft", shinSuite.getLeftMacAddress().toLowerCase());
            params.put("macAddressRight", shinSuite.getRightMacAddress().toLowerCase());
            params.put("deviceName", shinSuite.getName());
            if (TextUtils.isEmpty(deviceId)) {
                params.put("deviceNo", shinSuite.getName());
            } else {
                params.put("deviceNo", deviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpApiClient.postByAccessToken(context, "joy-shinguard/group-devices", params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    /**
     * Posts to the device's own path with its existing addresses and number, replacing only the
     * name. The local item is not updated here.
     */
    public void updateItem(Context context, ShinItemModel item, String name, PresenterListener listener) {
        JSONObject params = new JSONObject();
        try {
            params.put("macAddressLeft", item.getMacAddressLeft().toLowerCase());
            params.put("macAddressRight", item.getMacAddressRight().toLowerCase());
            params.put("deviceName", name);
            params.put("deviceNo", item.getDeviceNo());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POST joy-shinguard/group-devices/{id}
        HttpApiClient.postByAccessToken(context, String.format("joy-shinguard/group-devices/%s", item.getId()), params, new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }

    /**
     * Sends a DELETE for the item's id and leaves the local list alone; deleteItem relies on this
     * and removes the item itself.
     */
    public void deleteShinItem(Context context, ShinItemModel item, PresenterListener listener) {
        // DELETE joy-shinguard/group-devices/{id}
        HttpApiClient.deleteByAccessToken(context, String.format("joy-shinguard/group-devices/%s", item.getId()), new ApiResponseHandler() {
            @Override
            public void onResponse(boolean success, JsonObject response, ErrorCode errorCode) {
                super.onResponse(success, response, errorCode);
                if (listener != null) {
                    listener.completionBlock(success);
                }
            }
        });
    }
}
