package com.app.yx.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * The product catalogue both stand-in servers share (catalogue.json beside this class), with the
 * state that belongs to the products: how often each was opened or clicked, and the links that
 * convert issued. Builds the item shapes the app parses: WareBean, GuessLikeBean,
 * TbMaterielBean and SearchBean.
 */
final class Catalogue {

    /** stype of the "hot" list, which is the best-scored items rather than a tag. */
    private static final int HOT = 14;
    private static final int HOT_SIZE = 20;
    private static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";

    final JSONObject config;
    final List<JSONObject> products = new ArrayList<>();
    private final Map<String, JSONObject> bySid = new HashMap<>();
    /** Opens and clicks per sid (v1/datas/oper); they raise an item in "overall" and "hot". */
    final Map<String, Integer> opers = new HashMap<>();
    /** sid -> ConvertBean, made once per sid. */
    private final Map<String, JSONObject> links = new HashMap<>();
    /** Taobao code and short URL -> sid, so that a pasted code or link finds its item. */
    private final Map<String, String> linkIndex = new LinkedHashMap<>();
    private final Random random = new Random();

    Catalogue() {
        try (InputStream in = Catalogue.class.getResourceAsStream("catalogue.json")) {
            config = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json", e);
        }
        for (Object o : config.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            products.add(p);
            bySid.put(p.getString("sid"), p);
        }
    }

    /** The city of the table's first address prefix that the address starts with, else "none". */
    String city(String address) {
        for (Object o : config.getJSONArray("cities")) {
            JSONObject row = (JSONObject) o;
            if (address.startsWith(row.getString("prefix"))) {
                return row.getString("cname");
            }
        }
        return "none";
    }

    JSONObject find(String sid) {
        return sid == null ? null : bySid.get(sid);
    }

    JSONObject need(String sid) {
        JSONObject p = find(sid);
        if (p == null) {
            throw new StandInServer.Fail(-1, "商品不存在");
        }
        return p;
    }

    // ---- selecting, sorting, paging

    /**
     * The items of a list: a category (stype) or one of its sub-categories (sltype), a curated
     * list named by a tag in the item's "lists" (22001 picks, 1500-1507 coupon tags), or the hot
     * list (stype 14).
     */
    List<JSONObject> select(int stype, Integer sltype) {
        if (stype == HOT && sltype == null) {
            List<JSONObject> all = sort(new ArrayList<>(products), 0, 0);
            return all.subList(0, Math.min(HOT_SIZE, all.size()));
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : products) {
            List<Integer> lists = p.getJSONArray("lists").toJavaList(Integer.class);
            boolean match = sltype == null
                    ? p.getIntValue("stype") == stype || lists.contains(stype)
                    : (p.getIntValue("stype") == stype && p.getIntValue("sltype") == sltype) || lists.contains(sltype);
            if (match) {
                out.add(p);
            }
        }
        return out;
    }

    /** A list described by a filter of the data file (sections, materials). */
    List<JSONObject> select(JSONObject filter) {
        List<JSONObject> list = select(filter.getIntValue("stype"), filter.getInteger("sltype"));
        return sort(list, filter.getIntValue("otype"), filter.getIntValue("dtype"));
    }

    /** otype: 0 overall, 1 sales, 2 price after coupon, 3 coupon value; dtype 0 descending, 1 ascending. */
    List<JSONObject> sort(List<JSONObject> list, int otype, int dtype) {
        Comparator<JSONObject> by;
        switch (otype) {
            case 1:
                by = Comparator.comparingInt(p -> p.getIntValue("sales"));
                break;
            case 2:
                by = Comparator.comparing(Catalogue::finalPrice);
                break;
            case 3:
                by = Comparator.comparing(p -> p.getBigDecimal("coupon"));
                break;
            default:
                by = Comparator.comparingInt(this::score);
                break;
        }
        if (dtype == 0) {
            by = by.reversed();
        }
        list.sort(by.thenComparing(p -> p.getString("sid")));
        return list;
    }

    List<JSONObject> sortBySearchCode(List<JSONObject> list, String sort) {
        Comparator<JSONObject> by;
        if (sort.startsWith("tk_rate")) {
            by = Comparator.comparingDouble(p -> p.getIntValue("fcode") / p.getDoubleValue("price"));
        } else if (sort.startsWith("total_sales")) {
            by = Comparator.comparingInt(p -> p.getIntValue("sales"));
        } else if (sort.startsWith("price")) {
            by = Comparator.comparing(p -> p.getBigDecimal("price"));
        } else if (sort.startsWith("tk_total_sales")) {
            by = Comparator.comparingLong(p -> (long) p.getIntValue("fcode") * p.getIntValue("sales"));
        } else {
            return list;
        }
        if (sort.endsWith("_des")) {
            by = by.reversed();
        }
        list.sort(by.thenComparing(p -> p.getString("sid")));
        return list;
    }

    private int score(JSONObject p) {
        return p.getIntValue("sales") + 50 * opers.getOrDefault(p.getString("sid"), 0);
    }

    /** One page (pageNum from 1); past the end an empty list. */
    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        int from = (pageNum - 1) * pageSize;
        if (pageNum < 1 || pageSize < 1 || from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static JSONArray map(List<JSONObject> list, java.util.function.Function<JSONObject, JSONObject> bean) {
        return list.stream().map(bean).collect(Collectors.toCollection(JSONArray::new));
    }

    // ---- prices, links and images

    static BigDecimal money(JSONObject p, String key) {
        return p.getBigDecimal(key).setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal finalPrice(JSONObject p) {
        return money(p, "price").subtract(money(p, "coupon"));
    }

    private String image(String dir, String name) {
        return config.getString("imageBase") + "/" + dir + "/" + name;
    }

    JSONArray images(JSONObject p, String dir, int count) {
        JSONArray urls = new JSONArray();
        for (int n = 1; n <= count; n++) {
            urls.add(image(dir, p.getString("sid") + "_" + n + ".jpg"));
        }
        return urls;
    }

    String icon(JSONObject p) {
        return image("i", p.getString("sid") + "_1.jpg");
    }

    String shopIcon(JSONObject p) {
        return image("s", p.getString("sid") + ".png");
    }

    String categoryBanner(int key) {
        return image("c", key + ".jpg");
    }

    static String itemUrl(JSONObject p) {
        return (p.getIntValue("mtype") == 0 ? "https://item.taobao.com/item.htm?id=" : "https://detail.tmall.com/item.htm?id=")
                + p.getString("sid");
    }

    static String couponUrl(JSONObject p) {
        return p.getBigDecimal("coupon").signum() > 0 ? "https://uland.taobao.com/coupon/edetail?itemId=" + p.getString("sid") : "";
    }

    /** The converted links of an item, made on its first convert and the same ever after. */
    JSONObject convert(JSONObject p) {
        String sid = p.getString("sid");
        JSONObject link = links.get(sid);
        if (link == null) {
            String code;
            String shortUrl;
            do {
                code = randomText(10) + (char) ('a' + random.nextInt(26));
                shortUrl = "https://s.click.taobao.com/" + randomText(7);
            } while (linkIndex.containsKey(code) || linkIndex.containsKey(shortUrl));
            link = new JSONObject(true);
            link.put("coupon_short_url", shortUrl);
            link.put("coupon_click_url", "https://uland.taobao.com/coupon/edetail?e=" + code + "&itemId=" + sid);
            link.put("sclick_url", "https://s.click.taobao.com/t?e=" + code);
            link.put("tbk_pwd", "￥" + code + "￥");
            links.put(sid, link);
            linkIndex.put(code, sid);
            linkIndex.put(shortUrl, sid);
        }
        return link;
    }

    /**
     * Makes the item's conversion one without coupon links, as for a ware with no coupon: a code
     * and a click URL, no coupon_short_url or coupon_click_url.
     */
    void convertWithoutCoupon(String sid) {
        String code = randomText(10) + (char) ('a' + random.nextInt(26));
        JSONObject link = new JSONObject(true);
        link.put("sclick_url", "https://s.click.taobao.com/t?e=" + code);
        link.put("tbk_pwd", "￥" + code + "￥");
        links.put(sid, link);
        linkIndex.put(code, sid);
    }

    /** The item whose sid the text is, or whose issued code or short link the text holds. */
    JSONObject resolve(String text) {
        JSONObject p = find(text);
        if (p != null) {
            return p;
        }
        for (Map.Entry<String, String> e : linkIndex.entrySet()) {
            if (text.contains(e.getKey())) {
                return find(e.getValue());
            }
        }
        return null;
    }

    String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        }
        return sb.toString();
    }

    // ---- the item shapes: each is a list of "json key=item value"

    private static final String[] WARE = {"sid=sid", "sname=title", "sicon=icon", "smallImages=images",
            "mtype=mtype", "sprice=price", "syprice=orig", "coupon=coupon", "sales=sales", "fcode=fcode",
            "shopTitle=shop", "provcity=city", "cllink=couponUrl", "sllink=itemUrl", "date=listed"};
    private static final String[] GUESS_LIKE = {"tao_id=sid", "tao_title=title", "pict_url=icon",
            "small_images=images", "user_type=mtype", "size=price", "quanhou_jiage=finalPrice",
            "coupon_info_money=coupon", "volume=sales", "fcode=fcode", "shop_title=shop", "provcity=city",
            "coupon_click_url=couponUrl", "item_url=itemUrl"};
    private static final String[] MATERIEL = {"itemId=itemId", "title=title", "pictUrl=icon",
            "smallImages=images", "userType=mtype", "zkFinalPrice=priceText", "reservePrice=origText",
            "couponAmount=coupon", "shopTitle=shop", "provcity=city", "volume=sales", "fcode=fcode",
            "couponShareUrl=couponUrl", "clickUrl=itemUrl"};
    private static final String[] SEARCH = {"num_iid=sid", "title=title", "pict_url=icon", "white_image=empty",
            "small_images=images", "user_type=mtype", "zk_final_price=price", "reserve_price=orig",
            "coupon=coupon", "volume=sales", "shop_title=shop", "provcity=city", "fcode=fcode",
            "coupon_click_url=couponUrl", "item_url=itemUrl"};

    private Object value(JSONObject p, String name) {
        switch (name) {
            case "sid":
            case "title":
            case "shop":
            case "city":
            case "listed":
                return p.getString(name);
            case "mtype":
            case "sales":
            case "fcode":
                return p.getIntValue(name);
            case "price":
            case "orig":
            case "coupon":
                return money(p, name);
            case "priceText":
                return money(p, "price").toPlainString();
            case "origText":
                return money(p, "orig").toPlainString();
            case "finalPrice":
                return finalPrice(p);
            case "itemId":
                return Long.parseLong(p.getString("sid"));
            case "icon":
                return icon(p);
            case "images":
                return images(p, "i", 3);
            case "couponUrl":
                return couponUrl(p);
            case "itemUrl":
                return itemUrl(p);
            default:
                return "";
        }
    }

    private JSONObject bean(JSONObject p, String[] shape) {
        JSONObject bean = new JSONObject(true);
        for (String field : shape) {
            int eq = field.indexOf('=');
            bean.put(field.substring(0, eq), value(p, field.substring(eq + 1)));
        }
        return bean;
    }

    /** WareBean, with the links convert issued for it ("" before that). */
    JSONObject ware(JSONObject p) {
        JSONObject link = links.get(p.getString("sid"));
        JSONObject w = bean(p, WARE);
        w.put("crslink", link == null ? "" : link.getString("coupon_short_url"));
        w.put("crllink", link == null ? "" : link.getString("coupon_click_url"));
        w.put("crtoken", link == null ? "" : link.getString("tbk_pwd"));
        return w;
    }

    JSONObject guessLike(JSONObject p) {
        return bean(p, GUESS_LIKE);
    }

    JSONObject materiel(JSONObject p) {
        return bean(p, MATERIEL);
    }

    JSONObject searchBean(JSONObject p) {
        return bean(p, SEARCH);
    }
}
