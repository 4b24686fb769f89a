/*
 * Fixed table of football teams grouped by league label, each with a display name and a drawable
 * resource for its icon. getEnumList and getHostTeam both do a linear scan over values(), so
 * lookups return constants in declaration order. Both lookups treat null or empty input as no
 * match.
 */
package com.bravalin.insaitjoy.modules.datainfo;

import android.text.TextUtils;

import com.bravalin.insaitjoyteam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Declaration order matters: it is the order getEnumList returns teams in, and the first constant
 * wins if two share a name in getHostTeam.
 */
public enum HostTeamEnum {
    CN_1("中超", "北京中赫国安", R.drawable.ic_team_cn_0),
    CN_3("中超", "长春亚泰", R.drawable.ic_team_cn_1),
    CN_4("中超", "重庆两江竞技", R.drawable.ic_team_cn_2),
    CN_5("中超", "大连人", R.drawable.ic_team_cn_3),
    CN_6("中超", "广州城", R.drawable.ic_team_cn_4),
    CN_7("中超", "广州", R.drawable.ic_team_cn_5),
    CN_8("中超", "河北", R.drawable.ic_team_cn_6),
    CN_9("中超", "河南嵩山龙门", R.drawable.ic_team_cn_7),
    CN_10("中超", "江苏", R.drawable.ic_team_cn_8),
    CN_11("中超", "青岛", R.drawable.ic_team_cn_9),
    CN_12("中超", "山东泰山", R.drawable.ic_team_cn_10),
    CN_13("中超", "上海申花", R.drawable.ic_team_cn_11),
    CN_14("中超", "上海海港", R.drawable.ic_team_cn_12),
    CN_15("中超", "深圳佳兆业", R.drawable.ic_team_cn_13),
    CN_16("中超", "天津津门虎", R.drawable.ic_team_cn_14),
    CN_17("中超", "武汉", R.drawable.ic_team_cn_15),
    EN_1("英超", "曼城", R.drawable.ic_team_en_0),
    EN_2("英超", "曼联", R.drawable.ic_team_en_1),
    EN_3("英超", "莱斯特城", R.drawable.ic_team_en_2),
    EN_4("英超", "切尔西", R.drawable.ic_team_en_3),
    EN_5("英超", "西汉姆联", R.drawable.ic_team_en_4),
    EN_6("英超", "利物浦", R.drawable.ic_team_en_5),
    EN_7("英超", "埃弗顿", R.drawable.ic_team_en_6),
    EN_8("英超", "托特纳姆热刺", R.drawable.ic_team_en_7),
    EN_9("英超", "阿斯顿维拉", R.drawable.ic_team_en_8),
    EN_10("英超", "阿森纳", R.drawable.ic_team_en_9),
    EN_11("英超", "水晶宫", R.drawable.ic_team_en_10),
    EN_12("英超", "利兹联", R.drawable.ic_team_en_11),
    EN_13("英超", "狼队", R.drawable.ic_team_en_12),
    EN_14("英超", "南安普顿", R.drawable.ic_team_en_13),
    EN_15("英超", "伯恩利", R.drawable.ic_team_en_14),
    EN_16("英超", "布莱顿", R.drawable.ic_team_en_15),
    EN_17("英超", "纽卡斯尔联", R.drawable.ic_team_en_16),
    EN_18("英超", "富勒姆", R.drawable.ic_team_en_17),
    EN_19("英超", "西布朗", R.drawable.ic_team_en_18),
    EN_20("英超", "谢菲尔德联", R.drawable.ic_team_en_19),
    ES_1("西甲", "马德里竞技", R.drawable.ic_team_es_0),
    ES_2("西甲", "巴塞罗那", R.drawable.ic_team_es_1),
    ES_3("西甲", "皇家马德里", R.drawable.ic_team_es_2),
    ES_4("西甲", "塞维利亚", R.drawable.ic_team_es_3),
    ES_5("西甲", "皇家社会", R.drawable.ic_team_es_4),
    ES_6("西甲", "皇家贝蒂斯", R.drawable.ic_team_es_5),
    ES_7("西甲", "比利亚雷亚尔", R.drawable.ic_team_es_6),
    ES_8("西甲", "格拉纳达", R.drawable.ic_team_es_7),
    ES_9("西甲", "毕尔巴鄂竞技", R.drawable.ic_team_es_8),
    ES_10("西甲", "莱万特", R.drawable.ic_team_es_9),
    ES_11("西甲", "塞尔塔", R.drawable.ic_team_es_10),
    ES_12("西甲", "瓦伦西亚", R.drawable.ic_team_es_11),
    ES_13("西甲", "奥萨苏纳", R.drawable.ic_team_es_12),
    ES_14("西甲", "赫塔费", R.drawable.ic_team_es_13),
    ES_15("西甲", "加的斯", R.drawable.ic_team_es_14),
    ES_16("西甲", "巴拉多利德", R.drawable.ic_team_es_15),
    ES_17("西甲", "埃尔切", R.drawable.ic_team_es_16),
    ES_18("西甲", "埃瓦尔", R.drawable.ic_team_es_17),
    ES_19("西甲", "阿拉维斯", R.drawable.ic_team_es_18),
    ES_20("西甲", "韦斯卡", R.drawable.ic_team_es_19),
    IT_0("意甲", "国际米兰", R.drawable.ic_team_it_0),
    IT_1("意甲", "AC米兰", R.drawable.ic_team_it_1),
    IT_2("意甲", "亚特兰大", R.drawable.ic_team_it_2),
    IT_3("意甲", "尤文图斯", R.drawable.ic_team_it_3),
    IT_4("意甲", "那不勒斯", R.drawable.ic_team_it_4),
    IT_5("意甲", "罗马", R.drawable.ic_team_it_5),
    IT_6("意甲", "拉齐奥", R.drawable.ic_team_it_6),
    IT_7("意甲", "萨索洛", R.drawable.ic_team_it_7),
    IT_8("意甲", "维罗纳", R.drawable.ic_team_it_8),
    IT_9("意甲", "桑普多利亚", R.drawable.ic_team_it_9),
    IT_10("意甲", "博洛尼亚", R.drawable.ic_team_it_10),
    IT_11("意甲", "乌迪内斯", R.drawable.ic_team_it_11),
    IT_12("意甲", "热那亚", R.drawable.ic_team_it_12),
    IT_13("意甲", "佛罗伦萨", R.drawable.ic_team_it_13),
    IT_14("意甲", "斯佩齐亚", R.drawable.ic_team_it_14),
    IT_15("意甲", "贝内文托", R.drawable.ic_team_it_15),
    IT_16("意甲", "都灵", R.drawable.ic_team_it_16),
    IT_17("意甲", "卡利亚里", R.drawable.ic_team_it_17),
    IT_18("意甲", "帕尔马", R.drawable.ic_team_it_18),
    IT_19("意甲", "克罗托内", R.drawable.ic_team_it_19),
    DE_1("德甲", "拜仁慕尼黑", R.drawable.ic_team_de_0),
    DE_2("德甲", "RB莱比锡", R.drawable.ic_team_de_1),
    DE_3("德甲", "沃尔夫斯", R.drawable.ic_team_de_2),
    DE_4("德甲", "法兰克福", R.drawable.ic_team_de_3),
    DE_5("德甲", "多特蒙德", R.drawable.ic_team_de_4),
    DE_6("德甲", "勒沃库森", R.drawable.ic_team_de_5),
    DE_7("德甲", "柏林联合", R.drawable.ic_team_de_6),
    DE_8("德甲", "弗赖堡", R.drawable.ic_team_de_7),
    DE_9("德甲", "斯图加特", R.drawable.ic_team_de_8),
    DE_10("德甲", "门兴格拉德巴赫", R.drawable.ic_team_de_9),
    DE_11("德甲", "霍芬海姆", R.drawable.ic_team_de_10),
    DE_12("德甲", "云达不莱梅", R.drawable.ic_team_de_11),
    DE_13("德甲", "奥格斯堡", R.drawable.ic_team_de_12),
    DE_14("德甲", "柏林赫塔", R.drawable.ic_team_de_13),
    DE_15("德甲", "美因茨", R.drawable.ic_team_de_14),
    DE_16("德甲", "科隆", R.drawable.ic_team_de_15),
    DE_17("德甲", "比勒费尔德", R.drawable.ic_team_de_16),
    DE_18("德甲", "沙尔克04", R.drawable.ic_team_de_17),
    FR_1("法甲", "巴黎圣日耳曼", R.drawable.ic_team_fr_0),
    FR_2("法甲", "里尔", R.drawable.ic_team_fr_1),
    FR_3("法甲", "里昂", R.drawable.ic_team_fr_2),
    FR_4("法甲", "摩纳哥", R.drawable.ic_team_fr_3),
    FR_5("法甲", "朗斯", R.drawable.ic_team_fr_4),
    FR_6("法甲", "马赛", R.drawable.ic_team_fr_5),
    FR_7("法甲", "雷恩", R.drawable.ic_team_fr_6),
    FR_8("法甲", "蒙彼利埃", R.drawable.ic_team_fr_7),
    FR_9("法甲", "梅斯", R.drawable.ic_team_fr_8),
    FR_10("法甲", "昂热", R.drawable.ic_team_fr_9),
    FR_11("法甲", "尼斯", R.drawable.ic_team_fr_10),
    FR_12("法甲", "兰斯", R.drawable.ic_team_fr_11),
    FR_13("法甲", "波尔多", R.drawable.ic_team_fr_12),
    FR_14("法甲", "布雷斯特", R.drawable.ic_team_fr_13),
    FR_15("法甲", "斯特拉斯堡", R.drawable.ic_team_fr_14),
    FR_16("法甲", "圣埃蒂安", R.drawable.ic_team_fr_15),
    FR_17("法甲", "洛里昂", R.drawable.ic_team_fr_16),
    FR_18("法甲", "尼姆", R.drawable.ic_team_fr_17),
    FR_19("法甲", "南特", R.drawable.ic_team_fr_18),
    FR_20("法甲", "第戎", R.drawable.ic_team_fr_19);

    /**
     * Compared with exact, case-sensitive String.equals, so callers must pass the same label text
     * used in the constants.
     */
    public String league;
    /**
     * The key getHostTeam looks up; this field shadows nothing in Enum, since Enum's own name() is
     * a method.
     */
    public String name;
    /**
     * An Android drawable resource id, meant to be passed to image views rather than shown as a
     * number.
     */
    public int iconResId;

    HostTeamEnum(String league, String name, int iconResId) {
        this.league = league;
        this.name = name;
        this.iconResId = iconResId;
    }

    /**
     * Returns a new list on every call, so callers may change it freely. A null, empty or unknown
     * league gives an empty list, never null. For example, asking for a league label that no
     * constant uses scans all values and returns size 0.
     */
    public static List<HostTeamEnum> getEnumList(String league) {
        if (TextUtils.isEmpty(league)) {
            return new ArrayList<>();
        }
        List<HostTeamEnum> hostTeamEnumList = new ArrayList<>();
        for (HostTeamEnum team : HostTeamEnum.values()) {
            // The argument is on the right of equals because every constant's league is non-null.
            if (team.league.equals(league)) {
                hostTeamEnumList.add(team);
            }
        }
        return hostTeamEnumList;
    }

    /**
     * Returns the first constant whose name matches exactly, or null when the name is null, empty
     * or unknown, so callers must check for null.
     */
    public static HostTeamEnum getHostTeam(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (HostTeamEnum hte : HostTeamEnum.values()) {
            if (hte.name.equals(name)) {
                return hte;
            }
        }
        return null;
    }
}
