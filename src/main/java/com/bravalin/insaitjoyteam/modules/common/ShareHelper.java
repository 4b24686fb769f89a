/*
 * Starts Android share intents for a link or a local image, chosen by ShareType. Each named type
 * first checks that its target package is installed. If it is missing, the code dismisses the
 * TipHelper progress dialog and shows a warning instead of sharing. Otherwise it narrows the
 * intent to that package or activity, while the default type leaves it open to every matching app.
 * Both paths wrap the intent in a system chooser and start it, and the image path also sends a
 * content Uri with read access.
 */
package com.bravalin.insaitjoyteam.modules.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.bravalin.insait.modules.home.entity.ShareType;
import com.bravalin.insait.modules.home.views.ShareDialog;
import com.bravalin.insaitjoyteam.R;
import com.bravalin.insaitjoyteam.utils.ImageTools;
import com.bravalin.insaitjoyteam.utils.TipHelper;

import java.io.File;
import java.util.List;

public class ShareHelper {
    public static final String TAG = "ShareHelper";
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    public static final int SHARE_REQUEST_CODE = 0x111;
    private Activity mActivity;
    private ShareDialog shareDialog;

    /**
     * Set by sharedLink or setShareHelperCallback; the latest call replaces the earlier value.
     */
    private ShareHelperCallback mShareHelperCallback;

    public ShareHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Any type other than WeChat, WeChatMoments and Weibo goes straight to the unrestricted
     * chooser. The intent carries url as its text and weChatShareTitle as its subject.
     */
    public void sharedLink(String url, ShareType shareType, String weChatShareTitle, String weChatShareDescription, ShareHelperCallback shareHelperCallback) {
        mShareHelperCallback = shareHelperCallback;

        switch (shareType) {
            case WeChat:
                shareLinkToWeChat(mActivity, url, weChatShareTitle, weChatShareDescription);
                break;
            case WeChatMoments:
                shareLinkToWeChatMoments(mActivity, url, weChatShareTitle, weChatShareDescription);
                break;
            case Weibo:
                shareLinkToWeibo(mActivity, url, weChatShareTitle, weChatShareDescription);
                break;
            default:
                sharedLinkToMore(mActivity, url, weChatShareTitle, weChatShareDescription, null, null);
                break;
        }
    }

    private void shareLinkToWeChat(Activity activity, String url, String weChatShareTitle, String weChatShareDescription) {
        // When the package is absent, no intent is started; the progress dialog is dismissed and a
        // warning tip is shown instead.
        if (AppUtils.isAppInstalled("com.tencent.mm") == false) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }
        // Passes the package plus an explicit activity; WeChatMoments differs only in the activity
        // name.
        sharedLinkToMore(activity, url, weChatShareTitle, weChatShareDescription, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    private void shareLinkToWeChatMoments(Activity activity, String url, String weChatShareTitle, String weChatShareDescription) {
        if (AppUtils.isAppInstalled("com.tencent.mm") == false) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }
        sharedLinkToMore(activity, url, weChatShareTitle, weChatShareDescription, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    private void shareLinkToWeibo(Activity activity, String url, String weChatShareTitle, String weChatShareDescription) {
        if (AppUtils.isAppInstalled("com.sina.weibo") == false) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.weibo_install_error);
            return;
        }
        sharedLinkToMore(activity, url, weChatShareTitle, weChatShareDescription, "com.sina.weibo", "com.sina.weibo.EditActivity");
    }

    /**
     * className carries a package name and name carries an activity class. The Weibo package is
     * only set as the intent's package, leaving the system to pick among its activities. Any other
     * package gets an explicit component, with an empty class name when name is empty, and a null
     * className leaves the intent open to every text/plain receiver.
     */
    private void sharedLinkToMore(Activity activity, String url, String title, String description, String className, String name) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_TEXT, url);//添加分享内容
        share_intent.putExtra(Intent.EXTRA_SUBJECT, title);
        if (className != null) {
            if (className.equals("com.sina.weibo")) {
                share_intent.setPackage(className);
            } else {
                ComponentName comp = new ComponentName(className, (TextUtils.isEmpty(name)) ? "" : name);
                share_intent.setComponent(comp);
            }
        }
        // The chooser wrapping the prepared intent is what actually gets started.
        share_intent = Intent.createChooser(share_intent, "分享链接");
        activity.startActivity(share_intent);
    }

    /**
     * Same dispatch as sharedLink for the image file at path, but the share starts from the passed
     * activity and the stored callback is left unchanged.
     */
    public void shareImage(Activity activity, String path, ShareType shareType) {
        switch (shareType) {
            case WeChat:
                shareImageToWeChat(activity, path);
                break;
            case WeChatMoments:
                shareImageToWeChatMoments(activity, path);
                break;
            case Weibo:
                shareImageToWeibo(activity, path);
                break;
            default:
                shareImageBySystem(activity, path, null, null);
                break;
        }
    }

    private void shareImageToWeChat(Activity activity, String path) {
        // The warning uses mActivity from the constructor, while the share itself starts from the
        // activity argument.
        if (AppUtils.isAppInstalled("com.tencent.mm") == false) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }
        shareImageBySystem(activity, path, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");

    }

    private void shareImageToWeChatMoments(Activity activity, String path) {
        if (AppUtils.isAppInstalled("com.tencent.mm") == false) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.wx_login_error);
            return;
        }

        shareImageBySystem(activity, path, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    private void shareImageToWeibo(Activity activity, String path) {
        if (AppUtils.isAppInstalled("com.sina.weibo") == false) {
            TipHelper.dismissProgressDialog();
            TipHelper.showWarnTip(mActivity, R.string.weibo_install_error);
            return;
        }
        shareImageBySystem(activity, path, "com.sina.weibo", "com.sina.weibo.EditActivity");
    }

    private void shareImageBySystem(Activity activity, String path, String className, String name) {
        // The intent carries this content Uri built by ImageTools.getFileProvider, not the raw
        // path.
        Uri uri = ImageTools.getFileProvider(activity, new File(path));
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("image/*");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
        // setFlags replaces any earlier flags with read permission on the Uri.
        share_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (className != null) {
            if (className.equals("com.sina.weibo")) {
                share_intent.setPackage(className);
            } else {
                ComponentName comp = new ComponentName(className, (TextUtils.isEmpty(name)) ? "" : name);
                share_intent.setComponent(comp);
            }
        }
        // From here, share_intent is the chooser, so the query below matches activities for the
        // chooser intent itself.
        share_intent = Intent.createChooser(share_intent, "分享");

        // 遍历所有的能响应这个intent的应用
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(share_intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Grants read and write access on the Uri to each resolved package before starting, on top
        // of the read flag on the inner intent.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // 给那些对应的应用赋权限
            activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        activity.startActivity(share_intent);
    }

    /**
     * onSuccess carries a success flag with an error code; onCancel has no arguments.
     */
    public interface ShareHelperCallback {
        void onSuccess(boolean isSuccess, int errCode);

        void onCancel();
    }

    public void setShareHelperCallback(ShareHelperCallback shareHelperCallback) {
        mShareHelperCallback = shareHelperCallback;
    }
}
