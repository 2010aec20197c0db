/*
 * Serves three product calls over a shared Catalogue: handle sends each path to search, detail or
 * a link conversion, and throws a not-found failure for any other path. search first tries to
 * resolve para to a known item and then lists the other items of that item's stype. Otherwise it
 * matches titles against para with spaces removed and case ignored. It then drops items without a
 * coupon when asked, sorts and pages the result. detail adds the shop block or the detail images
 * only when one of their flags equals "1".
 */
package com.app.yx.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.app.yx.standin.StandInServer.need;
import static com.app.yx.standin.StandInServer.num;

/**
 * The product API (api.taojingke.cn/tjk/api, the app's core.api2.TjkApi): search, item detail
 * and link conversion over the shared catalogue. Paths come without their prefix.
 */
final class ProductApi {

    private static final String[][] DSR = {
            {"desc", "宝贝描述"}, {"serv", "卖家服务"}, {"post", "物流服务"}};

    private final Catalogue cat;

    ProductApi(Catalogue cat) {
        this.cat = cat;
    }

    Object handle(String api, Map<String, String> p) {
        switch (api) {
            case "v2/helps/search":
                return search(p);
            case "v2/helps/detail":
                return detail(p);
            case "v2/helps/convert":
                return cat.convert(cat.need(need(p, "sid")));
            default:
                throw StandInServer.Fail.notFound();
        }
    }

    /**
     * para is a keyword, an item sid, or text holding a code or short link that convert issued.
     * A known item comes back as "smart" with the other items of its category as "list".
     */
    private JSONObject search(Map<String, String> p) {
        String para = need(p, "para").trim();
        String sort = p.getOrDefault("sort", "");
        boolean couponOnly = "1".equals(p.get("hasCoupon"));
        int pageNum = num(p, "pageNum", 1);
        int pageSize = num(p, "pageSize", 20);

        JSONObject smart = cat.resolve(para);
        List<JSONObject> found = new ArrayList<>();
        if (smart != null) {
            for (JSONObject item : cat.products) {
                if (item != smart && item.getIntValue("stype") == smart.getIntValue("stype")) {
                    found.add(item);
                }
            }
        } else {
            String keyword = para.replace(" ", "").toLowerCase();
            for (JSONObject item : cat.products) {
                if (item.getString("title").replace(" ", "").toLowerCase().contains(keyword)) {
                    found.add(item);
                }
            }
            if (found.isEmpty()) {
                if (!"1".equals(p.get("similar"))) {
                    throw new StandInServer.Fail(-1, "未找到相关商品");
                }
                // nothing matched: the best sellers stand in for similar items
                found = cat.sortBySearchCode(new ArrayList<>(cat.products), "total_sales_des");
            }
        }
        if (couponOnly) {
            found.removeIf(item -> item.getBigDecimal("coupon").signum() <= 0);
        }
        cat.sortBySearchCode(found, sort);

        JSONObject data = new JSONObject(true);
        data.put("smart", smart == null ? null : cat.searchBean(smart));
        data.put("list", Catalogue.map(Catalogue.page(found, pageNum, pageSize), cat::searchBean));
        return data;
    }

    /** moreinfo/onlyglobalinfo ask for the shop block, onlydetail/onlyhtml for the detail images. */
    private JSONObject detail(Map<String, String> p) {
        JSONObject item = cat.need(need(p, "sid"));
        JSONObject data = new JSONObject(true);
        data.put("images", cat.images(item, "i", 3));
        if ("1".equals(p.get("moreinfo")) || "1".equals(p.get("onlyglobalinfo"))) {
            data.put("seller", seller(item));
        }
        if ("1".equals(p.get("onlydetail")) || "1".equals(p.get("onlyhtml"))) {
            data.put("item_detail", cat.images(item, "d", 4));
        }
        return data;
    }

    private JSONObject seller(JSONObject item) {
        JSONArray evaluates = new JSONArray();
        JSONArray scores = item.getJSONArray("dsr");
        for (int i = 0; i < DSR.length; i++) {
            double score = scores.getDoubleValue(i);
            // against a sector average of 4.7
            int level = score > 4.75 ? 1 : score >= 4.65 ? 0 : -1;
            JSONObject dsr = new JSONObject(true);
            dsr.put("type", DSR[i][0]);
            dsr.put("title", DSR[i][1]);
            dsr.put("score", String.valueOf(score));
            dsr.put("level", String.valueOf(level));
            dsr.put("levelText", level == 1 ? "高" : level == 0 ? "平" : "低");
            String color = level == 1 ? "#FF5000" : level == 0 ? "#FF9500" : "#00A85A";
            String background = level == 1 ? "#FFF1EB" : level == 0 ? "#FFF6E5" : "#E5F6EE";
            dsr.put("levelTextColor", color);
            dsr.put("levelBackgroundColor", background);
            dsr.put("tmallLevelTextColor", color);
            dsr.put("tmallLevelBackgroundColor", background);
            evaluates.add(dsr);
        }
        JSONObject seller = new JSONObject(true);
        seller.put("shopName", item.getString("shop"));
        seller.put("shopIcon", cat.shopIcon(item));
        seller.put("fans", item.getString("fans"));
        seller.put("evaluates", evaluates);
        return seller;
    }
}
