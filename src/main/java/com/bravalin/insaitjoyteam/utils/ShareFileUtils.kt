/*
 * Starts Android share sheets for plain text and for local files exposed through a FileProvider
 * content URI. The public entry points lead into two private workers, one for any file type and
 * one for images. Each worker checks that the path is a file, wraps it in a content URI, attaches
 * it as both ClipData and EXTRA_STREAM, grants URI access and then opens a chooser. The
 * app-specific helpers first check that the target app is installed, showing a toast and returning
 * if it is not. They then pass a package and activity class to the image worker, which pins the
 * intent to that target only on API 29 and later.
 */
package com.bravalin.insaitjoyteam.utils

import android.content.ClipData
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bravalin.insait.modules.home.entity.ShareType
import java.io.File

/**
 * Both share workers declare a local packageName in their grant loop that shadows the parameter of
 * the same name, and this suppression keeps that from warning.
 */
@Suppress("NAME_SHADOWING")
object ShareFileUtils {

    /**
     * A null or empty path does nothing; otherwise the string is sent as EXTRA_TEXT through a
     * chooser.
     */
    fun shareUrl(context: Context, path: String?) {
        if (path != null) {
            if (TextUtils.isEmpty(path)) {
                return
            }
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, path)
                type = "text/plain"
            }
            val chooserTitle = "分享APP"
            val chooserIntent = Intent.createChooser(shareIntent, chooserTitle)
            context.startActivity(chooserIntent)
        }
    }

    /**
     * 分享文件
     * @param path 文件路径
     */

    @JvmStatic
    fun shareFile(context: Context, path: String) {
        // No target package or class is passed, so the intent is never pinned and the chooser
        // lists every matching app; the Boolean status is discarded here.
        shareFile(context, path, null, null)
    }

    /**
     * Returns false, with no toast, when the path is not an existing file or when any step throws,
     * and returns true once the chooser has been started.
     */
    private fun shareFile(context: Context, filePath: String, packageName: String?, className: String?): Boolean {
        return try {
            if (!FileUtils.isFile(filePath)) {
                return false
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "*/*"

            // The authority is built at run time as the app package name plus ".provider", so it
            // must match the declared provider; getUriForFile throws for a file outside the
            // provider's configured paths, and the catch turns that into false.
            val photoUri = FileProvider.getUriForFile(
                context,
                "${AppUtils.getAppPackageName()}.provider",
                File(filePath)
            )
            // Carrying the URI in ClipData as well as EXTRA_STREAM lets the read flag added below
            // apply to it.
            val clip = ClipData("", arrayOf("*/*"), ClipData.Item(photoUri))
            intent.clipData = clip
            // The self-grant and target pinning apply only on API 29 and later. The read flag and
            // the per-package grants below apply on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.grantUriPermission(
                    context.packageName,
                    photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // For Weibo only the package is set, so the system resolves the activity; any
                // other package gets an explicit component, and a null or empty class name becomes
                // an empty string there.
                if (packageName != null) {
                    if (packageName == "com.sina.weibo") {
                        intent.setPackage(packageName)
                    } else {
                        intent.component = ComponentName(
                            packageName,
                            className?.takeIf { it.isNotEmpty() } ?: ""
                        )
                    }
                }
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, photoUri)
            val chooserIntent = Intent.createChooser(intent, "分享")
            // Every activity that can answer the share intent is granted read and write access to the
            // content URI, so whichever target the user picks can open it.
            val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName,
                    photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // A failure here, such as no activity able to handle the chooser, is caught below and
            // yields false.
            context.startActivity(chooserIntent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**文件分享,外部使用
     * @param shareType 分享类型
     * @param path 图片路径
     */
    @JvmStatic
    fun shareImage(context: Context, shareType: ShareType, path: String) {
        shareImage(context, path)
    }

    /**
     * Untargeted entry into the image worker; unlike shareFile, problems are reported through
     * toasts rather than a return value.
     */
    fun shareImage(context: Context, path: String) {
        shareImage(context, path, null, null)
    }

    /**图片分享至微信
     * @param filePath 图片路径
     */
    private fun shareImageToWeChat(context: Context, filePath: String) {
        // 检查是否安装微信
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("您还没有安装微信")
            return
        }
        // On API 29 and later the intent is pinned to this activity class; on earlier versions the
        // plain chooser is shown.
        shareImage(context, filePath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
    }

    /**图片分享至微信朋友圈
     * @param filePath 图片路径
     */
    private fun shareImageToWeChatMoments(context: Context, filePath: String) {
        // 检查是否安装微信
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            ToastUtils.showShort("您还没有安装微信")
            return
        }
        shareImage(context, filePath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
    }

    /**图片分享至微博
     * @param path 图片路径
     */
    fun shareImageToWeibo(context: Context, path: String) {
        if (!AppUtils.isAppInstalled("com.sina.weibo")) {
            ToastUtils.showShort("您还没有安装新浪微博")
            return
        }
        // The class name passed here is not used, because the worker sets only the package when
        // the package is Weibo.
        shareImage(context, path, "com.sina.weibo", "com.sina.weibo.EditActivity")
    }

    /**图片分享至QQ
     * @param filePath 图片路径
     */
    private fun shareImageToQQ(context: Context, filePath: String) {
        if (!AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            ToastUtils.showShort("您还没有安装QQ")
            return
        }
        shareImage(context, filePath, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
    }

    /**
     * 分享到指定的应用
     * @param context 上下文
     * @param filePath 文件路径
     * @param packageName 应用包名
     * @param className 应用类名
     */
    private fun shareImage(context: Context, filePath: String, packageName: String?, className: String?) {
        // Mirrors shareFile, but uses an image MIME type, builds the URI with a fixed provider
        // authority and reports a missing file or any exception as a toast instead of returning a
        // status.
        try {
            if (!FileUtils.isFile(filePath)) {
                ToastUtils.showShort("图片不存在，请检查后重试")
                return
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"

            // Unlike shareFile, the authority is a fixed string rather than being derived from the
            // running package name.
            val photoUri = FileProvider.getUriForFile(context, "com.bravalin.insaitjoyteam.provider", File(filePath))
            val clip = ClipData("", arrayOf("image/*"), ClipData.Item(photoUri))
            intent.clipData = clip
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.grantUriPermission(
                    context.packageName,
                    photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                if (packageName != null) {
                    if (packageName == "com.sina.weibo") {
                        intent.setPackage(packageName)
                    } else {
                        intent.component = ComponentName(
                            packageName,
                            className?.takeIf { it.isNotEmpty() } ?: ""
                        )
                    }
                }
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, photoUri)
            val chooserIntent = Intent.createChooser(intent, "分享")
            // Same per-package grant as in shareFile, for every activity able to answer the
            // share intent.
            val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(
                    packageName,
                    photoUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            context.startActivity(chooserIntent)
        } catch (e: Exception) {
            // Catches errors from any step above, such as a path outside the provider's roots or
            // no activity to start, and shows one generic toast.
            ToastUtils.showShort("分享失败，未知错误")
        }

    }
}
