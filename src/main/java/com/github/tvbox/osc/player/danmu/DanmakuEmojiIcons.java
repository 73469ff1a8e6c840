/*
 * Maps short Chinese keywords found in danmaku text to the names of emoji image resources, using
 * one static table that is filled once, when the class loads. Each map call binds every listed
 * alias to one resource name. Later calls can add more aliases to a resource used earlier, and an
 * alias that is listed again is simply written again. iconFor then does an exact, case-sensitive
 * lookup on the whole keyword, and size reports how many distinct aliases the table holds.
 */
package com.github.tvbox.osc.player.danmu;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 文本弹幕中的图片表情：把识别出的关键词映射到表情图资源名。
 *
 * <p>表情资源名：{@code dm_*}、{@code 132_*}、{@code 210_*} 等。</p>
 */
public final class DanmakuEmojiIcons {

    /**
     * Declared above the static block on purpose, because static initializers run in textual
     * order; placed below it, ICONS would still be null when the first map call runs. The keys are
     * aliases and the values are resource names, so several keys can share one value.
     */
    private static final Map<String, String> ICONS = new HashMap<>(160);

    static {
        // 开心 / 笑
        map("dm_dog_haha", "哈哈", "大笑", "笑死", "笑死了", "爆笑");
        map("dm_dog_hehe", "偷笑", "呵呵", "嘿嘿", "嘻嘻", "奸笑");
        map("dm_happy", "微笑", "笑脸", "开心");
        map("dm_good_mood", "高兴", "好开心", "太开心", "好心情", "愉快", "美滋滋", "舒坦");
        // 难过 / 生气
        map("dm_cry", "哭", "大哭", "流泪", "泪", "哭泣", "泪奔", "惊哭");
        map("dm_sad", "难过", "伤心", "悲伤", "委屈", "心碎", "失落");
        map("dm_furious", "生气", "愤怒", "怒", "发怒", "气愤");
        map("dm_mad", "抓狂", "疯了", "暴躁", "崩溃", "发疯");
        // 尴尬 / 困
        map("dm_sweat", "汗", "流汗", "尴尬", "无语", "勉强", "汗颜");
        map("dm_sweating", "大汗", "冷汗", "暴汗");
        // Lookups are case-sensitive, so only the lowercase "zzz" is found; "ZZZ" returns an empty
        // string.
        map("dm_sleep", "睡觉", "睡了", "困", "打瞌睡", "zzz");
        // 亲昵
        map("dm_kiss", "亲亲", "亲吻", "么么哒", "亲一个");
        map("dm_flirty", "花心", "色", "花痴", "馋");
        map("dm_sparkle_eyes", "星星眼", "眼睛发亮", "闪光");
        // 装 / 优越
        map("dm_cool", "酷", "帅", "帅气", "装酷");
        map("dm_tsundere", "傲娇", "哼");
        map("dm_clown", "小丑", "小丑竟是我自己");
        // 厉害
        map("dm_dog_strong", "牛气", "厉害", "强", "牛逼", "牛", "强壮");
        // "666" matches only that exact text; "6666" or "666666" find nothing.
        map("dm_six", "666", "六", "王者", "皇冠");
        // 生病 / 恶心
        map("dm_nauseous", "吐", "恶心", "呕吐", "反胃");
        map("dm_sick", "生病", "病", "难受");
        // 惊讶 / 害羞
        map("dm_dog_wow", "惊讶", "震惊", "吃惊", "惊呆", "哇", "哇塞");
        map("dm_shocked", "晕", "昏迷", "晕倒");
        map("dm_dog_blush", "害羞", "脸红", "羞涩", "乖");
        map("dm_dog_shy", "娇羞", "卖萌", "撒娇");
        // 其他零散
        map("dm_dog_happy", "狗子", "狗头", "狗", "汪");
        map("dm_dog_hello", "招手", "你好", "打招呼");
        map("132_watch", "吃瓜", "围观", "看戏", "偷看", "吃瓜群众");
        map("132_expect", "期待", "坐等", "等更新", "蹲");
        map("132_flame", "火", "火爆", "燃");
        map("dm_trending", "热搜", "热度", "上热门");
        map("dm_popularity", "鼓掌", "人气", "真有排面");
        map("dm_bulb", "灯泡", "灵感", "懂了", "恍然大悟");
        map("dm_rocket", "火箭", "起飞", "冲");
        map("dm_hot_air_balloon", "热气球", "气球");
        map("dm_planet", "星球", "环球", "宇宙");
        // A resource that already has aliases can gain more through a later call, since map only
        // adds entries and never replaces the resource's existing aliases.
        map("dm_sweating", "狂汗");
        map("dm_mad", "裂开", "麻了");
        map("dm_like", "真棒", "妙啊", "绝了");
        map("dm_happy", "笑眼", "眯眼笑");
        map("dm_dog_hehe", "滑稽", "阴险", "坏笑");
        map("dm_sweat", "呼", "黑线", "无语了");
        map("dm_dog_strong", "胜利", "赢了");
        map("dm_shocked", "惊恐", "呆", "懵");
        map("dm_nauseous", "喷", "呕");
        map("dm_sparkle_eyes", "星星", "亮");
        // "吃惊" was already mapped to the same resource above; putting it again changes nothing and
        // does not raise size().
        map("dm_dog_wow", "吃惊", "意外");
        map("dm_cry", "泪目", "破防");
        map("dm_heart", "喜欢", "心动");
        // "送花" is listed here and again in the later dm_rose call, so it ends up stored once,
        // pointing at dm_rose.
        map("dm_rose", "送花", "花束");
        map("dm_like", "点赞", "赞", "大拇指", "顶", "支持");
        map("dm_like_1", "赞一个", "好评");
        map("dm_heart", "比心", "爱心", "心", "心心", "爱你", "笔芯");
        // Had "送花" been bound to a different resource in either call, HashMap.put would keep
        // whichever binding ran last, so the order of these calls decides conflicts.
        map("dm_rose", "玫瑰", "鲜花", "花", "送花");
        map("dm_peach_blossom", "桃花", "桃花运");
        map("dm_sakura", "樱花");
        map("dm_butterfly", "蝴蝶");
        map("flower16", "小花", "花朵");
        map("dm_present", "礼物", "送礼");
        map("210_redpack", "打赏", "红包", "发红包", "抢红包");
        map("dm_envelope", "信封", "私信", "来信");
        map("dm_calendar", "日历", "打卡", "签到");
        map("dm_dialog", "对话", "弹幕", "评论");
        map("dm_television", "电视", "追剧");
        map("dm_perfume", "香水", "香");
        map("dm_wine_glass", "红酒", "干杯", "敬");
        map("dm_candle", "蜡烛", "许愿");

        map("dm_kitten", "猫", "猫咪", "喵", "小猫");
        map("dm_bunny", "兔子", "兔", "小兔");
        map("dm_red_panda", "熊猫", "熊猫头", "小熊猫");
        map("dm_piglet", "猪", "猪头", "小猪");
        map("dm_tiger", "老虎", "虎");
        map("dm_fox", "狐狸");
        map("dm_frog", "青蛙", "蛙");
        map("dm_duck", "鸭子", "鸭");
        map("dm_penguin", "企鹅");
        map("dm_hamster", "仓鼠");
        map("dm_squirrel", "松鼠");
        map("dm_polar_bear", "北极熊", "熊");
        map("dm_elephant", "大象");
        map("dm_dinosaur", "恐龙");
        map("dm_hedgehog", "刺猬");
        map("dm_otter", "水獭");
        map("dm_sloth", "树懒", "懒");
        map("dm_mask", "口罩", "戴口罩");
        map("dm_sunny", "太阳", "晴天", "阳光");
        map("dm_weather_rain", "下雨", "雨天", "雨");
        map("dm_weather_cold", "冷", "好冷", "冻死了");
        map("dm_cloudy", "多云", "阴天", "乌云");
        map("dm_countryside", "乡下", "田园");
        map("dm_cruise", "邮轮", "度假");
        map("dm_food_milk_tea", "奶茶", "喝奶茶");
        map("dm_americano", "咖啡", "美式");
        map("dm_cola", "可乐", "喝可乐");
        map("dm_food_beer", "啤酒", "喝酒");
        map("dm_food_cake", "蛋糕", "生日蛋糕");
        map("dm_cake_2", "蛋糕2");
        map("dm_food_watermelon", "西瓜");
        map("dm_food_strawberry", "草莓");
        map("dm_food_pizza", "披萨", "比萨");
        map("dm_food_burger", "汉堡");
        map("dm_food_fries", "薯条");
        map("dm_food_icecream", "冰淇淋", "雪糕", "甜筒");
        map("dm_food_popsicle", "冰棍", "棒冰");
        map("dm_food_apple", "苹果");
        map("dm_food_banana", "香蕉");
        map("dm_food_peach", "桃子", "桃");
        map("dm_food_orange", "橙子", "橘子");
        map("dm_food_grape", "葡萄");
        map("dm_food_cherry", "樱桃", "车厘子");
        map("dm_food_mango", "芒果");
        map("dm_food_lemon_juice", "柠檬", "柠檬水");
        map("dm_food_hotpot", "火锅");
        map("dm_food_bbq", "烧烤", "撸串");
        map("dm_food_roast_duck", "烤鸭");
        map("dm_food_steak", "牛排");
        map("dm_food_rice", "米饭", "干饭");
        map("dm_food_noodles", "面条", "吃面", "拉面");
        map("dm_food_toast", "吐司", "面包");
        map("dm_food_salad", "沙拉");
        map("dm_food_donut", "甜甜圈");
        map("dm_food_cheese", "奶酪", "芝士");
        map("dm_popcorn", "爆米花");
        map("dm_eating", "吃东西", "干饭人");
        map("dm_bodybuilder", "健身", "肌肉");
        map("210_gift", "福利", "奖品");
        map("210_ledger", "记账", "账单");
        map("210_weather", "天气");
    }

    /**
     * The constructor is private so that no instances are made; all access goes through the static
     * members.
     */
    private DanmakuEmojiIcons() { }

    /** 根据关键词返回图片表情资源名；为空或找不到时返回空串。 */
    public static String iconFor(String name) {
        // Null and empty keywords return "" rather than null, so callers can test the result with
        // TextUtils.isEmpty alone.
        if (TextUtils.isEmpty(name)) return "";
        String mapped = ICONS.get(name);
        // A keyword that is not in the table also yields "", so a miss looks the same as empty
        // input.
        return mapped == null ? "" : mapped;
    }

    private static void map(String key, String... aliases) {
        // An empty resource name or a null varargs array skips the whole call, while an empty
        // alias inside the list skips only that one entry.
        if (TextUtils.isEmpty(key) || aliases == null) return;
        for (String a : aliases) {
            // Each alias becomes a key and the resource name its value, which is why an alias
            // repeated across calls takes the value from the last call.
            if (!TextUtils.isEmpty(a)) ICONS.put(a, key);
        }
    }

    /** 已登记的关键词数。 */
    public static int size() {
        // This counts distinct aliases, not resource names, because duplicate aliases collapse
        // into one key.
        return ICONS.size();
    }
}
