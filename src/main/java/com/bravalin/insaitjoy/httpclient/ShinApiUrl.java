/*
 * Lists the relative REST paths of the shin-guard backend. Every path is built on the SHIN root
 * segment, so changing that one constant moves them all. Paths that contain format placeholders
 * are meant to be filled by String.format, which inserts arguments by position. For example,
 * BIND_DEVICES with the id "abc" becomes "joy-shinguard/devices/abc/bind", and GROUP_PLAYER_EDIT
 * takes the group id first and the player id second. A few constants hold the very same path
 * string (the group-device get/post pair, the delete/update pair, and the schedule item/upload
 * pair), so those constants differ only in how callers use them.
 */
package com.bravalin.insaitjoy.httpclient;

/**
 * The fields are implicitly public static final String compile-time constants, so they are inlined
 * wherever they are used. Most placeholders are %s, which accepts any argument through its
 * toString(). SCHEDULE_GROUP_STATISTICS alone uses %d, so it needs an integral argument: passing a
 * String makes String.format throw IllegalFormatConversionException. A path with two placeholders
 * needs exactly two arguments, because String.format throws MissingFormatArgumentException when
 * one is missing.
 */
public interface ShinApiUrl {
    /**
     * Joy项目Api接口根路径
     */
    String SHIN = "joy-shinguard";

    /**
     * 登录认证
     */
    String OAUTH_TOKEN = SHIN + "/oauth/token";

    /**
     * 获取七牛token
     */
    String QINIU_TOKEN = SHIN + "/qiniu/token";

    /**
     * 获取城市列表
     */
    String CITY_LIST = SHIN + "/areas";

    /**
     * 注册 shin 硬件
     */
    String REGISTER_DEVICES = SHIN + "/devices";
    /**
     * 绑定 shin 硬件
     */
    String BIND_DEVICES = SHIN + "/devices/%s/bind";
    /**
     * 解绑 shin 硬件
     */
    String UNBIND_DEVICES = SHIN + "/devices/%s/unbind";

    /**
     * 同步训练数据
     */
    String SYNC_TRAINS = SHIN + "/trains";

    /**
     * 获取所有活动
     */
    String ACTIVITY_LIST = SHIN + "/activity";
    /**
     * 获取单个活动
     */
    String ACTIVITY_KEY = SHIN + "/activity/%s";

    /**
     * 取我的排行榜列表
     */
    String RANK_LIST = SHIN + "/rank";
    /**
     * 新用户排行榜列表
     */
    String RANK_LIST_EXPERIENCE = SHIN + "/expranking/%s";
    /**
     * 取排行榜列表（好友）
     */
    String RANK_LIST_FRIENDS = SHIN + "/rank/friends";

    /**
     * 获取训练指定数据
     */
    String TRAIN_GET = SHIN + "/trains/%s";

    /**
     * 创建分析单元
     */
    String ANALYZE = SHIN + "/analyze";

    /**
     * 创建分析单元分享记录
     */
    String ANALYZE_SHARE = SHIN + "/analyze/%s/share";

    /**
     * 获取我的选手信息
     */
    String PLAYER_INFO = SHIN + "/players";

    /**
     * 获取虚拟运动员信息
     */
    String GROUP_PLAYER_VIRTUAL = SHIN + "/groups/%s/virtual-players";

    /**
     * 某个虚拟运动员信息(获取删除)
     */
    String GROUP_PLAYER_EDIT = SHIN + "/groups/%s/virtual-players/%s";

    /**
     * 群组信息
     */
    String GROUP = SHIN + "/groups";

    /**
     * 获取：节点Api 获取群组赛程
     */
    String SCHEDULE_GROUP_ALL = SHIN + "/groups/byPlayer";
    /**
     * 获取：节点Api 创建赛程
     */
    String SCHEDULE_CREATE = SHIN + "/groups/%s/schedules";
    /**
     * 获取：节点Api 群组信息
     */
    String SCHEDULE_GROUP_INFO = SHIN + "/groups/%s";

    //获取最新的活动小结
    String SCHEDULE_LATEST_SUMMARY = SHIN + "/groups/%s/latest-schedule-summary";
    /**
     * 获取：节点Api 创建群组赛程
     */
    String SCHEDULE_GROUP_CREATE = SHIN + "/groups/%s/matches";
    /**
     * 获取：节点Api 组内选手
     */
    String SCHEDULE_GROUP_MEMBER = SHIN + "/groups/%s/players";

    //组内选手数据记录
    String SCHEDULE_PLAYER_RECORD = SHIN + "/groups/%s/player-schedule-records";

    /**
     * 补录选手成绩接口
     */
    String SCHEDULE_PLAYER_RECORD_HISTORY = SHIN + "/groups/%s/player-history-summary/%s";

    /**
     * 群成员 绑定Shin接口
     */
    String SCHEDULE_PLAYER_BINDING = SHIN + "/groups/%s/players/%s/devicebinding";

    /**
     * 群成员 解换绑Shin接口
     */
    String SCHEDULE_PLAYER_UNBINDING = SHIN + "/groups/%s/players/%s/deviceunbinding";

    /**
     * 获取：节点Api 组内单个选手
     */
    String SCHEDULE_GROUP_PLAYER = SHIN + "/groups/%s/players/%s";
    /**
     * 获取：节点Api 加入群组赛程
     */
    String SCHEDULE_GROUP_JOIN = SHIN + "/groups/invitation/%s/%s";

    /**
     * 赛程信息
     */
    String SCHEDULE_INFO = SHIN + "/groups/schedules/%s";
    /**
     * 获取：节点Api 赛程列表
     */
    String SCHEDULE_LIST = SHIN + "/groups/schedules";
    /**
     * 获取：节点Api 群组赛程列表
     */
    String SCHEDULE_GROUPS = SHIN + "/groups/matches";
    /**
     * 获取：节点Api 群组赛程
     */
    String SCHEDULE_GROUPS_INFO = SHIN + "/groups/matches/%s";
    /**
     * 获取：节点Api 比赛子项列表
     */
    String SCHEDULE_ITEM = SHIN + "/groups/schedules/%s/items";
    /**
     * 获取：节点Api 比赛成绩
     */
    String SCHEDULE_PERFORMANCE = SHIN + "/groups/schedules/%s/performance";
    /**
     * 获取：节点Api 比赛选手成绩
     */
    String SCHEDULE_PERFORMANCE_PLAYER = SHIN + "/groups/schedules/%s/%s/performance";
    /**
     * 获取：节点Api 上传子项列表数据
     */
    String SCHEDULE_UPLOAD_STATUS = SHIN + "/groups/schedules/%s/%s";
    /**
     * 获取：节点Api 上传比赛子项列表存单位
     */
    String SCHEDULE_UPLOAD_PLAYERS = SHIN + "/groups/schedules/%s/items";
    /**
     * 获取：节点Api 群组赛程统计
     */
    String SCHEDULE_GROUP_STATISTICS = SHIN + "/groups/%d/schedules/statistics";


    /**
     * 查询设备列表
     */
    String DEVICE_GROUP_GET = SHIN + "/group-devices";

    /**
     * 上传主控设备信息
     */
    String DEVICE_GROUP_POST = SHIN + "/group-devices";

    /**
     * 删除主控设备信息
     */
    String DEVICE_GROUP_DELETE = SHIN + "/group-devices/%s";

    /**
     * 编辑主控设备信息
     */
    String DEVICE_GROUP_UPDATE = SHIN + "/group-devices/%s";

    /**
     * 版本升级
     */
    String UPGRADE_VERSION_SHIN = SHIN + "/versions/newest";
}
