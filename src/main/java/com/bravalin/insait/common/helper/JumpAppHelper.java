/*
 * Opens other apps or web pages from the app. A WeChat mini program is launched through the WeChat
 * SDK, and a Taobao shop is opened through its https address. A Taobao item opens in the Taobao
 * app's detail screen when checkPackage finds the app, and otherwise goes to the web page. Tmall
 * and JD deep links are built from a product URL, using getUrlParam or string cutting to extract
 * the item id.
 */
package com.bravalin.insait.common.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JumpAppHelper  {

    public static final String PG_TAOBAO = "com.taobao.taobao";
    public static final String SHOP_TAOBAO = "com.taobao.android.shop.activity.ShopHomePageActivity";
    public static final String DETAIL_TAOBAO = "com.taobao.tao.detail.activity.DetailActivity";

    public static final String FORMAT_ITEM_TAOBAO = "taobao://item.taobao.com/item.htm?id=%s";
    public static final String FORMAT_ITEM_TAOBAO_HTTP = "https://item.taobao.com/item.htm?id=%s";
    public static final String FORMAT_SHOP_TAOBAO = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=%s";
    public static final String FORMAT_SHOP_TAOBAO_HTTP = "https://shop%s.taobao.com";

    public static final String PG_TMALL = "com.tmall.wireless";
    public static final String FORMAT_SHOP_TMALL = "tmall://page.tm/shop?shopId=%s";


    private static final String APP_ID_MINI_PROGRAM = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_ID";

    /**
     * 跳转微信小程序
     */
    public static void toMiniProgram(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID_MINI_PROGRAM);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_USER_NAME;
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * 打开淘宝店铺
     */
    public static void toTaoBaoShop(Context context, String sellerId) {
        // An empty or null seller id returns without starting anything.
        if (TextUtils.isEmpty(sellerId)) return;
        try {
            String format = String.format(FORMAT_SHOP_TAOBAO_HTTP, sellerId);
            Uri uri = Uri.parse(format);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is required when the given Context is not an Activity, because Android
            // refuses to start an activity from such a context without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开淘宝宝贝
     */
    public static void toTaoBaoDetail(Context context, String taobaoItemId) {
        // An empty or null item id returns without starting anything.
        if (TextUtils.isEmpty(taobaoItemId)) return;

        String url;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // When Taobao is installed, the intent names its detail activity explicitly and uses the
        // taobao scheme. Otherwise it carries only the https URL, and the system picks a handler.
        if (checkPackage(context, PG_TAOBAO)) {
            url = String.format(FORMAT_ITEM_TAOBAO, taobaoItemId);
            intent.setData(Uri.parse(url));
            intent.setClassName(PG_TAOBAO, DETAIL_TAOBAO);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            url = String.format(FORMAT_ITEM_TAOBAO_HTTP, taobaoItemId);
            intent.setData(Uri.parse(url));
        }
        context.startActivity(intent);
    }

    private void toTianMao(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String jddetail = url;
        jddetail = "tmall://tmallclient/?{\"action\":\"item:id=" + getUrlParam(jddetail, "id") + "\"}";
        intent.setData(Uri.parse(jddetail));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void toJingDong(Context context, String url) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String jddetail = url.substring(0, url.indexOf(".html"));
        jddetail = jddetail.substring(jddetail.lastIndexOf("/") + 1);
        // The extracted id is spliced into the pre-encoded params string right after the skuId
        // key.
        jddetail = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22"
                + jddetail + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
        intent.setData(Uri.parse(jddetail));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uri.getQueryParameter returns null when the name is absent from the query.
     */
    public static String getUrlParam(String url, String name) {
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(name);
    }


    //检测是否安装包
    public static boolean checkPackage(Context context, String packageName) {
        // A null or empty package name returns false without querying the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and that case maps to false.
            context.getPackageManager().getApplicationInfo(packageName, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
