/*
 * Reports app usage events to Umeng through MobclickAgent.onEvent, one static method per event id.
 * Most methods start from buildCommonParams, add the keys for their event and send the map; a type
 * code picks the label. trackMessageClick, trackSearch and trackPlatformEvent catch and print any
 * exception, so a failure drops that event rather than reaching the caller.
 */
package com.app.yx.core.analytics;

import android.content.Context;

import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.ConfigUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {
    /**
     * Builds a new map on each call, so each event can add keys without affecting other events. It
     * holds the device id, the day as an 8-digit yyyyMMdd string, the channel and the version
     * code.
     */
    private static Map<String, String> buildCommonParams(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("imei", CommonUtils.getDeviceUniqueId(context));
        map.put("date", CommonUtils.formatNow("yyyyMMdd"));
        map.put("channel", CommonUtils.getUmengChannel());
        map.put("version", CommonUtils.getVersionCodeString());
        return map;
    }

    /**
     * 启动统计
     * 类型 type: 0启动 1退出 2日活
     */
    public static void trackAppStart(Context context, int type) {
        Map<String, String> map = buildCommonParams(context);
        switch (type) {
            case 0: map.put("app", "App启动"); break;
            case 1: map.put("app", "App退出"); break;
            case 2: map.put("app", "日活"); break;
        }
        // A type outside 0–2 still sends an "appstart" event, carrying only the common parameters.
        MobclickAgent.onEvent(context, "appstart", map);
    }

    /**
     * 推送消息统计
     * 类型 type: 0展示 1点击 其他关闭
     */
    public static void trackMessageClick(Context context, int type, String msgId) {
        try {
            Map<String, String> map = buildCommonParams(context);
            map.put("sid", msgId);

            // "day" is the yyyyMMdd date with the step label appended, so counts can be grouped
            // per day and step. Any type other than 0 or 1 counts as a close.
            if (type == 0) {
                map.put("step", "show");
                String date = map.get("date");
                map.put("day", date + "展示");
            } else if (type == 1) {
                map.put("step", "click");
                String date = map.get("date");
                map.put("day", date + "跳转");
            } else {
                map.put("step", "close");
                String date = map.get("date");
                map.put("day", date + "退出");
            }

            MobclickAgent.onEvent(context, "message", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索统计
     */
    public static void trackSearch(Context context, String keyword) {
        try {
            Map<String, String> map = buildCommonParams(context);
            map.put("keyword", keyword);
            MobclickAgent.onEvent(context, "search", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享统计
     */
    public static void trackShare(Context context, String wareId, int platform) {
        // Shares go through trackPlatformEvent under the "share_haibao" event id, which turns the
        // platform code into a name.
        trackPlatformEvent(context, "share_haibao", wareId, platform);
    }

    /**
     * 转链统计
     */
    public static void trackConvert(Context context, String wareId, String link) {
        // Builds the same four common keys inline instead of calling buildCommonParams. Unlike
        // most other methods here, it has no try/catch, so an exception reaches the caller.
        Map<String, String> map = new HashMap<>();
        map.put("date", CommonUtils.formatNow("yyyyMMdd"));
        map.put("imei", CommonUtils.getDeviceUniqueId(context));
        map.put("channel", CommonUtils.getUmengChannel());
        map.put("version", CommonUtils.getVersionCodeString());
        map.put("sid", wareId);
        map.put("link", link);
        MobclickAgent.onEvent(context, "convert", map);
    }

    private static void trackPlatformEvent(Context context, String eventId, String wareId, int platform) {
        try {
            Map<String, String> map = buildCommonParams(context);
            map.put("sid", wareId);
            // Platform 1 maps to tmall and 2 to jd; every other value, including 0 and unknown
            // codes, is reported as taobao.
            String platformStr = "taobao";
            if (platform == 1) platformStr = "tmall";
            else if (platform == 2) platformStr = "jd";
            map.put("platform", platformStr);
            MobclickAgent.onEvent(context, eventId, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 留存统计
     */
    public static void trackPreserve(Context context) {
        long firstTime = ConfigUtils.getLong(context, "firstapp");
        long now = System.currentTimeMillis();
        // Whole days since the stored first launch, rounded down: 36 hours gives 1.
        int days = (int) ((now - firstTime) / (1000 * 60 * 60 * 24));

        // Only days 1 to 30 are reported, so a first launch within the last 24 hours sends
        // nothing.
        if (days > 0 && days <= 30) {
            Map<String, String> map = buildCommonParams(context);
            map.put("preserve", days + "日留存");
            MobclickAgent.onEvent(context, "preserve", map);
        }
    }

    /**
     * 通用点击统计
     */
    public static void trackBannerClick(Context context, int type) {
        Map<String, String> map = buildCommonParams(context);
        String key;
        String val;

        switch (type) {
            case 0: key = "bannmer"; val = "BannerH5页面"; break;
            case 1: key = "bannmer"; val = "Banner单品"; break;
            // Type 2 sends two keys: "bannmer" for the list and "banner" for the jump.
            case 2: map.put("bannmer", "Banner列表"); key = "banner"; val = "Banner跳转"; break;
            case 3: key = "banner"; val = "Banner跳转"; break;
            case 4: key = "splash"; val = "新功能开屏点击"; break;
            case 5: key = "update"; val = "更新点击"; break;
            case 10: key = "section"; val = "Banner下分类点击量"; break;
            case 20: key = "mesage"; val = "消息列表item点击"; break;
            case 30:
            // Types 30 and 31 share the "baobei" key and differ only in the label.
            case 31: key = "baobei"; val = type == 30 ? "推荐列表item点击" : "分类列表item点击"; break;
            default: key = null; val = null;
        }

        // 其他类型只上报公共参数
        if (key != null) {
            map.put(key, val);
        }
        MobclickAgent.onEvent(context, "commonclick", map);
    }

    /**
     * 智能搜索统计
     */
    public static void trackSmartSearch(Context context, int type) {
        Map<String, String> map = buildCommonParams(context);
        // Types 0–1 use the "show" key, 2–3 "click" and 4–5 "close"; any other type sends only the
        // common parameters.
        switch (type) {
            case 0: map.put("show", "0:精确查询有券"); break;
            case 1: map.put("show", "1:模糊查询无券"); break;
            case 2: map.put("click", "有券时点击"); break;
            case 3: map.put("click", "无券时点击"); break;
            case 4: map.put("close", "有券时关闭"); break;
            case 5: map.put("close", "无券时关闭"); break;
        }
        MobclickAgent.onEvent(context, "smartsearch", map);
    }

    /**
     * 更新统计
     */
    public static void trackUpdate(Context context, int type) {
        Map<String, String> map = buildCommonParams(context);
        // Type 0 is the prompt being shown and type 1 the update tap; each also gets a per-day
        // "day" key. Other types send only the common parameters.
        if (type == 0) {
            map.put("show", "更新提示");
            map.put("day", map.get("date") + "展示");
        } else if (type == 1) {
            map.put("click", "点击更新");
            map.put("day", map.get("date") + "点击");
        }
        MobclickAgent.onEvent(context, "update", map);
    }
}
