/*
 * Enumerates share and action targets, each pairing a title string with an icon drawable.
 * VideoDelete sits among them, so code showing every constant also shows a delete entry.
 */
package com.bravalin.insait.modules.home.entity;

import com.bravalin.insaitjoyteam.R;

public enum ShareType {
    WeChat(R.string.share_wechat, R.drawable.ic_share_wechat),
    WeChatMoments(R.string.share_wechat_moments, R.drawable.ic_share_circle),
    QQ(R.string.share_QQ, R.drawable.ic_share_qq),
    Weibo(R.string.share_weibo, R.drawable.ic_share_weibo),
    Schedule(R.string.share_schedule, R.drawable.img_share_schedule),
    More(R.string.share_more, R.drawable.ic_share_more),
    VideoDelete(R.string.button_delete, R.drawable.ic_delete);


    public int titleId;
    public int iconResId;


    ShareType(int titleId, int iconResId) {
        this.titleId = titleId;
        this.iconResId = iconResId;
    }
}
