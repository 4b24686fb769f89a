/*
 * Picks server addresses for the app's build environment. The CN getters choose among the three
 * EnvCN entries using two BaseApp flags: a debuggable build uses Dev when debug_environment is 1
 * and Test for any other value, while a release build always uses Pro. The bucket name depends
 * only on mDebuggable. The remaining public getters ignore both flags: the base and activity URLs
 * allow a system property override with a fixed fallback, and the rest return constants.
 */
package com.bravalin.insait.httpclient;

import com.bravalin.insaitjoyteam.base.BaseApp;

public final class ApiBaseUrl {
    protected static String getBaseUrL_CN()
    {
        String baseUrl;
        // For example, mDebuggable true with debug_environment 2 gives Test, while mDebuggable
        // false gives Pro whatever debug_environment holds.
        if(BaseApp.mDebuggable) {
            if (BaseApp.debug_environment == 1){
                baseUrl = EnvCN.Dev.baseUrl;
            }else {
                baseUrl = EnvCN.Test.baseUrl;
            }
        } else {
            baseUrl = EnvCN.Pro.baseUrl;
        }
        return baseUrl;
    }
    protected static String getShareUrl_CN()
    {
        String shareUrl;
        if(BaseApp.mDebuggable) {
            if (BaseApp.debug_environment == 1) {
                shareUrl = EnvCN.Dev.shareUrl;
            }else {
                shareUrl = EnvCN.Test.shareUrl;
            }
        } else {
            shareUrl = EnvCN.Pro.shareUrl;
        }
        return shareUrl;
    }

    public static String getAWSBucketName() {
        // Only mDebuggable matters here, so Dev and Test builds share one bucket.
        if (BaseApp.mDebuggable) { //测试环境
            return "insait-joy-test";
        } else {
            return "insait-joy-prod";
        }
    }

    /**
     * The same value as EnvCN.Pro.baseUrl, whatever the debug flags are, unless the system
     * property insait.baseUrl names another.
     */
    public static String getBaseUrl() {
        return System.getProperty("insait.baseUrl", "https://api-cn.example/");
    }

    public static String getShareBaseUrl() {
        return "https://share.example/";
    }

    /**
     * System.getProperty returns the fallback when the property is unset.
     */
    public static String getActivityUrl() {
        return System.getProperty("insait.activityUrl", "https://webviews.example/");
    }

    public static String getTutorialUrl() {
        return "https://webviews.example/";
    }

    public static String getClientId() {
        return "CLIENT_ID_PLACEHOLDER";
    }
    public static String getClientSecret() {
        return "CLIENT_SECRET_PLACEHOLDER";
    }
    public static String getScore() {
        return "INSAIT_JOY";
    }

    /**
     * Each entry holds four URLs in constructor order: the API base, then the share, activity and
     * tutorial addresses.
     */
    protected enum EnvCN {
        Dev("http://192.168.30.60:8001/", "http://192.168.30.20/s3-share/", "http://192.168.30.60:18009/", "http://192.168.30.60:18009/"),
        Test("https://api-test.example/", "https://share-test.example/app/", "https://webviews-test.example/", "https://webviews-test.example/"),
        Pro("https://api-cn.example/", "https://share.example/", "https://webviews.example/", "https://webviews.example/");

        public String baseUrl;
        public String shareUrl;
        public String activityUrl;
        public String tutorialUrl;

        EnvCN(String url, String shareUrl, String activityUrl, String tutorialUrl) {
            this.baseUrl = url;
            this.shareUrl = shareUrl;
            this.activityUrl = activityUrl;
            this.tutorialUrl = tutorialUrl;
        }
    }
}
