/*
 * Sends the app's REST calls through one shared static AsyncHttpClient, set up once with a
 * connection cap and a timeout. Most methods turn a relative path into a full URL with
 * getCompleteUrl. Some also encode a JSONObject or String as a UTF-8 JSON body. Each then passes
 * the request and its response handler to the client, which runs it asynchronously. The token
 * variants first rebuild the client's headers through addHeader, so setToken and setTokenType must
 * be called before them. Every request method holds the client's lock while it changes headers and
 * submits its request.
 */
package com.bravalin.insait.httpclient;

import android.content.Context;
import android.util.Log;

import com.bravalin.insaitjoyteam.base.BaseApp;
import com.bravalin.insaitjoyteam.utils.DeviceUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class HttpApiClient {
    /**
     * The one client used by every call; its header set is global, so a header added by one method
     * stays on later requests until addHeader or removeHeader changes it.
     */
    private static AsyncHttpClient mHttpClient;
    /**
     * Passed to setTimeout in milliseconds, so requests time out after 10 seconds.
     */
    private static final int CONNCTION_TIME_OUT = 10000;
    /**
     * Upper bound on how many connections the client opens at once.
     */
    private static final int CONNCTION_MAX = 10;

    static {
        mHttpClient = new AsyncHttpClient();
        mHttpClient.setMaxConnections(CONNCTION_MAX);
        mHttpClient.setTimeout(CONNCTION_TIME_OUT);
    }


    /**
     * Sends a POST with a JSON body and adds no Authorization header of its own; headers left by
     * the last token call are still sent.
     */
    public static void getAccessToken(Context context, String url, JSONObject jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            url = getCompleteUrl(url);
            ByteArrayEntity arrarEntity = null;
            // A null jsonObject leaves the entity null, so the request goes out without a body.
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.post(context, url, arrarEntity, "application/json", handler);
        }
    }

    /**
     * Plain GET whose params become the query string; it leaves headers as they are, so whatever
     * the last token call set is still sent.
     */
    public static void getNotAccessToken(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            url = getCompleteUrl(url);
            mHttpClient.get(context, url, params, handler);
        }
    }

    public static void getWeatherInfo(Context context, String city, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            String url_weather = "https://restapi.amap.com/v3/weather/weatherInfo?key=%s";           // 实时天气 url
            String key = "YOUR_AMAP_API_KEY";
            String url = String.format(url_weather, key);
            // A null city leaves out the parameter; the value is appended as given, without URL
            // encoding.
            if (city != null) {
                url = url + String.format("&city=%s", city);
            }
            // The Authorization header is removed so it is not sent to this host; other headers
            // last set by a token call are still sent.
            mHttpClient.removeHeader(HEADER_TOKEN);
            // The URL is already absolute, so getCompleteUrl is not applied here.
            mHttpClient.get(context, url, handler);
        }
    }

    /**
     * PUT with form-style params and no header change, so headers from the last token call still
     * go out.
     */
    public static void putNotAccessToken(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            url = getCompleteUrl(url);
            mHttpClient.put(context, url, params, handler);
        }
    }

    public static void putNotAccessToken(Context context, String url, JSONObject jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            url = getCompleteUrl(url);
            ByteArrayEntity arrarEntity = null;
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.put(context, url, arrarEntity, "application/json", handler);
        }
    }

    /**
     * Sends the bare token as the Authorization value, without the tokenType prefix that the
     * RequestParams and no-body variants use.
     */
    public static void putByAccessToken(Context context, String url, JSONObject jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            // This has to run before the request is submitted, because addHeader clears every
            // client header and then installs Authorization and the app version.
            addHeader(HEADER_TOKEN, token);
            url = getCompleteUrl(url);
            ByteArrayEntity arrarEntity = null;
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.put(context, url, arrarEntity, "application/json", handler);
        }
    }

    /**
     * Form-encoded POST that leaves the shared headers unchanged.
     */
    public static void post(Context context, String url, RequestParams requestParams, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            url = getCompleteUrl(url);
            mHttpClient.post(context, url, requestParams, handler);
        }
    }

    public static void post(Context context, String url, JSONObject jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            url = getCompleteUrl(url);
            ByteArrayEntity arrarEntity = null;
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.post(context, url, arrarEntity, "application/json", handler);
        }
    }

    public static void postByAccessToken(Context context, String url, JSONObject jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, token);
            url = getCompleteUrl(url);
            ByteArrayEntity arrarEntity = null;
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.post(context, url, arrarEntity, "application/json", handler);
        }
    }

    /**
     * Takes JSON that is already serialized and sends its UTF-8 bytes unchanged.
     */
    public static void postByAccessToken(Context context, String url, String jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, token);
            url = getCompleteUrl(url);
            ByteArrayEntity arrarEntity = null;
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.post(context, url, arrarEntity, "application/json", handler);
        }
    }

    /**
     * Unlike the other token calls, this one uses url as given, so the caller must pass an
     * absolute URL.
     */
    public static void postByAccessTokenComplete(Context context, String url, String jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, token);
            ByteArrayEntity arrarEntity = null;
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.post(context, url, arrarEntity, "application/json", handler);
        }
    }

    public static void getByAccessToken(Context context, String url, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, token);
            url = getCompleteUrl(url);
            mHttpClient.get(context, url, handler);
        }
    }

    /**
     * Authorization here is tokenType, a space, then token; with tokenType "Bearer" and token
     * "abc" the header is "Bearer abc".
     */
    public static void getByAccessToken(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, tokenType +" "+ token);
            url = getCompleteUrl(url);
            mHttpClient.get(context, url, params, handler);
        }
    }

    public static void postByAccessToken(Context context, String url, RequestParams requestParams, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, tokenType + " " + token);
            url = getCompleteUrl(url);
            mHttpClient.post(context, url, requestParams, handler);
        }
    }

    /**
     * DELETE that carries a JSON body and authorizes with the bare token.
     */
    public static void deleteByAccessToken(Context context, String url, JSONObject jsonObject, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, token);
            url = getCompleteUrl(url);
            ByteArrayEntity arrarEntity = null;
            if (jsonObject != null) {
                try {
                    arrarEntity = new ByteArrayEntity(jsonObject.toString().getBytes("UTF-8"));
                    arrarEntity.setContentType(new BasicHeader("Content-Type","application/json"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mHttpClient.delete(context, url, arrarEntity, "application/json", handler);
        }
    }

    /**
     * DELETE without a body, authorized with the tokenType-prefixed form.
     */
    public static void deleteByAccessToken(Context context, String url,  AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, tokenType + " " + token);
            url = getCompleteUrl(url);
            mHttpClient.delete(context, url,  handler);
        }
    }

    /**
     * PATCH with form params, authorized with the tokenType-prefixed form.
     */
    public static void patchByAccessToken(Context context, String url, RequestParams requestParams, AsyncHttpResponseHandler handler) {
        synchronized (mHttpClient) {
            addHeader(HEADER_TOKEN, tokenType + " " + token);
            url = getCompleteUrl(url);
            mHttpClient.patch(context, url, requestParams, handler);
        }
    }

    /**
     * Both start empty, so token calls made before setToken and setTokenType send an Authorization
     * header with no credential in it.
     */
    private static String token = "";
    private static String tokenType = "";
    /**
     * Header name set by every token call and removed by getWeatherInfo.
     */
    private static String HEADER_TOKEN = "Authorization";
    /**
     * Replaces the whole header set. Clearing first stops Authorization from piling up as
     * duplicates across calls, and the version header has to be added again because the clear
     * removes it too.
     */
    private static void addHeader(String name, String value) {
        mHttpClient.removeAllHeaders();
        mHttpClient.addHeader(name, value);
        mHttpClient.addHeader("version", DeviceUtil.getVersionName(BaseApp.getInstance()));
    }

    /**
     * Cancels every request started with this context and interrupts those already running; it
     * does not take the client lock.
     */
    public static void cancelRequest(Context context) {
        mHttpClient.cancelRequests(context, true);
    }

    /**
     * Joins the two strings with no separator, so base "api/" plus "users" gives "api/users";
     * slashes in relativePath are kept exactly as passed.
     */
    public static String getCompleteUrl(String relativePath) {
        return ApiBaseUrl.getBaseUrl() + relativePath;
    }

    /**
     * Takes effect on the next token call, when addHeader reads it; only the word setToken is
     * logged, never the token.
     */
    public static void setToken(String tokenStr){
        token=tokenStr;
        Log.e("HttpApiClient", "setToken");
    }
    /**
     * Must be set before any call that uses the prefixed form, or that header starts with a lone
     * space.
     */
    public static void setTokenType(String type){
        tokenType=type;
    }
}
