/*
 * Wraps the system clipboard in a lazily created singleton and reads invite codes from copied text
 * that carries the app marker. getNewInviteString reads the clip with paste, extracts the code
 * with getInviteCode and stores it through UserSpUtils. It reports each clip only once. On Android
 * O and later it does this by storing the clip description timestamp. On older versions it
 * compares the code with the last stored code. setClip and setCodeClip record the same state for
 * clips this class writes, so getNewInviteString does not report them back.
 */
package com.bravalin.insaitjoyteam.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bravalin.insaitjoyteam.base.BaseApp;

/**
 * 剪切板管理
 * <p>
 * 创建剪切板管理实例
 * ClipBoardUtil.getInstance()
 */

public class ClipBoardUtil {
    private final ClipboardManager clipboard;

    private final static String TAG = "ClipBoardUtil";
    public static final String INVITE_CODE = "INVITE_CODE";
    public static final String CLIP_DATE = "CLIP_DATE";

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation runs the constructor once.
     */
    private static final class MInstanceHolder {
        static final ClipBoardUtil mInstance = new ClipBoardUtil();
    }

    public static ClipBoardUtil getInstance() {
        return ClipBoardUtil.MInstanceHolder.mInstance;
    }

    private ClipBoardUtil() {
        // BaseApp must already have an instance when getInstance is first called, because the
        // clipboard service is fetched from it.
        clipboard = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void addListener() {
        clipboard.addPrimaryClipChangedListener(() -> {
        });
    }

    public String getNewInviteString() {
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A matching timestamp means this exact clip was already reported or was written
                // by setClip, so nothing is returned. A stored value of 0 only matches a clip with
                // that timestamp.
                if (clipboard.getPrimaryClipDescription() != null && clipboard.getPrimaryClipDescription().getTimestamp() == getClipDate()) {
                    return "";
                }
            }
            String copyText = paste();
            String inviteCode = getInviteCode(copyText);
            String lastCode = UserSpUtils.getInstance().getString(INVITE_CODE, "");
            // On O and later the timestamp check above already blocks repeats, so any non-empty
            // code passes. Below O, the code must differ from the last stored INVITE_CODE.
            if (!TextUtils.isEmpty(inviteCode) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || !inviteCode.equals(lastCode))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setClipDate(clipboard.getPrimaryClipDescription().getTimestamp());
                }
                UserSpUtils.getInstance().putString(INVITE_CODE, inviteCode);
                // The whole clip text is returned, not only the code; callers can split it with
                // getInviteCode and getInviteTeam.
                return copyText;
            }
        }
        return "";
    }

    public boolean isAppClip(String content) {
        return content.contains("👉茵战👈");
    }

    public String getInviteCode(String content) {
        if (isAppClip(content)) {
            // A missing 【 gives start 0 and a missing 】 gives end -1, so end > start fails and ""
            // is returned. For example, "👉茵战👈【AB 12】" yields "AB12".
            int start = content.indexOf("【") + 1;
            int end = content.indexOf("】");
            if (end > start) {
                String inviteTeam = content.substring(start, end);
                if (!TextUtils.isEmpty(inviteTeam)) {
                    return inviteTeam.replace(" ", "");
                }
            }
        }
        return "";
    }

    public String getInviteTeam(String content) {
        if (isAppClip(content)) {
            // Uses the same search as getInviteCode, but the curly quotes mark the team text, and
            // its spaces are kept.
            int start = content.indexOf("“") + 1;
            int end = content.indexOf("”");
            if (end > start) {
                return content.substring(start, end);
            }
        }
        return "";
    }

    public String paste() {
        if (clipboard != null && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
            String value = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
            // Only the first item of the clip is read. An empty value falls through to "".
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public void setCodeClip(final String str, final String inviteCode) {
        // The code is stored before the clip is written, so on versions below O the app's own
        // shared text matches lastCode and is not reported back.
        UserSpUtils.getInstance().putString(INVITE_CODE, inviteCode);
        setClip(str);
    }

    public void setClip(final String str) {
        if (clipboard != null) {
            try {
                ClipData clipData = ClipData.newPlainText("Label", str);
                clipboard.setPrimaryClip(clipData);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (clipboard.getPrimaryClipDescription() != null) {
                        // Storing the new clip's timestamp makes getNewInviteString ignore this
                        // clip on O and later.
                        setClipDate(clipboard.getPrimaryClipDescription().getTimestamp());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clear() {
        if (clipboard != null) {
            try {
                if (clipboard.getPrimaryClip() != null) {
                    clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                }
                // Clearing means replacing the clip with an empty plain-text clip.
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private long getClipDate() {
        // Returns 0 when no timestamp has been stored yet.
        return UserSpUtils.getInstance().getLong(CLIP_DATE, 0L);
    }

    private void setClipDate(long date) {
        Log.e(TAG, "setClipDate: " + date);
        UserSpUtils.getInstance().putLong(CLIP_DATE, date);
    }
}
