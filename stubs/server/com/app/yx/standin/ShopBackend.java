/*
 * Keeps accounts, SMS codes, claimed orders, withdrawals and wheel turns in in-memory maps, and
 * handle dispatches each path, throwing a not-found failure for unknown ones. Account calls go
 * through session, which checks the pid and utoken pair, and each sign-in issues a new token. An
 * SMS code is valid for ten minutes and can be used once, and a new one cannot be sent within
 * sixty seconds of the last. A claimed order adds its points only when order/list runs after its
 * settle time, and remit spends those points on gifts as pending withdrawals. Wheel turns are
 * counted per pid and per day. A turn wins cash with a chance of cashPercent in 100, and only
 * while the user holds no unpaid prize. All times come from now(), which shifts the clock by
 * dayOffset days.
 */
package com.app.yx.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static com.app.yx.standin.StandInServer.need;
import static com.app.yx.standin.StandInServer.num;

/**
 * The app's own backend (api.shop-service.example/svc/api, the app's core.api.ServerApi):
 * lists over the catalogue, content config, telemetry, accounts with SMS codes, claimed orders
 * that settle into points, gifts and withdrawals, and the daily lucky wheel. Paths come without
 * their prefix; a path ending in a number comes as ".../#" with the number in parameter "#".
 */
final class ShopBackend {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final int SMS_INTERVAL_SECONDS = 60;
    private static final int SMS_VALID_MINUTES = 10;
    /** dstatus of order/list that asks for every order. */
    private static final int ALL_ORDERS = 10;
    /** sltype of the daily pick list. */
    private static final int PICKS = 22001;

    private static final class User {
        String pid;
        String phone;
        String salt;
        String pwdHash;
        String city;
        String wechat = "";
        long points;
        String utoken;
        /** The cash prize of the wheel: amount, and whether customer service paid it out. */
        BigDecimal cashPrize;
        boolean cashPaid;
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> withdrawals = new ArrayList<>();
    }

    private static final class Sms {
        String code;
        LocalDateTime sentAt;
        boolean used;
    }

    private final Catalogue cat;
    private final JSONObject config;
    private final Random random = new Random();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    /** Claimable affiliate orders: oid -> sid, and who claimed each. */
    private final Map<String, String> claimable = new HashMap<>();
    private final Map<String, String> claimedBy = new HashMap<>();
    /** "pid|day" -> turns used that day (negative after extra turns were given). */
    private final Map<String, Integer> turnsUsed = new HashMap<>();
    private final Set<String> uv = new HashSet<>();
    private final List<String> events = new ArrayList<>();
    private int nextPid = 100001;
    long dayOffset;
    int cashPercent;
    JSONObject version;

    ShopBackend(Catalogue cat) {
        this.cat = cat;
        this.config = cat.config;
        this.cashPercent = config.getJSONObject("wheel").getIntValue("cashPercent");
        this.version = config.getJSONObject("version");
        for (Object o : config.getJSONArray("claimableOrders")) {
            JSONObject order = (JSONObject) o;
            claimable.put(order.getString("oid"), order.getString("sid"));
        }
    }

    LocalDateTime now() {
        return LocalDateTime.now().plusDays(dayOffset);
    }

    Object handle(String api, Map<String, String> p) {
        switch (api) {
            case "v2/shops/list":
                return shopList(p);
            case "v1/shops/list/#":
                JSONObject section = config.getJSONObject("sections").getJSONObject(p.get("#"));
                return section == null ? new JSONArray() : Catalogue.map(cat.select(section), cat::ware);
            case "v2/shops/type/list2":
                return typeList();
            case "v1/activitys/banners":
                return banners("banners");
            case "v1/activitys/banners2":
                return banners("banners2");
            case "v1/activitys/banners3":
                return banners("banners3");
            case "v2/helps/like2":
                return guessLike(p);
            case "v1/app/material/list2":
                JSONObject material = config.getJSONObject("materials").getJSONObject(p.get("material_id"));
                List<JSONObject> items = material == null ? new ArrayList<>() : cat.select(material);
                return Catalogue.map(Catalogue.page(items, num(p, "pageNum", 1), num(p, "pageSize", 20)), cat::materiel);
            case "v1/clients/updateCheck/#":
                return version.getIntValue("vs") > num(p, "vs", 0) ? version : null;
            case "v1/datas/uv":
                uv.add(now().format(DAY) + "|" + p.get("imei") + "|" + p.get("cid"));
                return null;
            case "v2/datas/cinfo":
                events.add(now().format(TIME) + " " + p.get("ctype") + " " + p.get("extend"));
                return null;
            case "v1/datas/oper/#":
                cat.opers.merge(need(p, "sid"), 1, Integer::sum);
                return null;
            case "v2/helps/sms2":
                sendSms(need(p, "phone"));
                return null;
            case "v2/app/user/register":
                return register(p);
            case "v2/app/user/login":
                return login(p);
            case "v2/app/user/info":
                return userBean(session(p), p.get("city"));
            case "v2/app/user/updpwd":
            case "v2/app/user/updwe":
                return updateCredential(api.endsWith("updpwd"), p);
            case "v2/app/user/logout":
                User gone = session(p);
                users.remove(gone.pid);
                byPhone.remove(gone.phone);
                return null;
            case "v2/app/user/order/add":
                addOrder(session(p), need(p, "oid").trim());
                return null;
            case "v2/app/user/order/list":
                return orderList(session(p), p);
            case "v2/app/user/order/dlist":
                session(p);
                return config.getJSONArray("gifts");
            case "v2/app/user/order/rlist":
                return listPage(session(p).withdrawals, p);
            case "v2/app/user/order/remit":
                remit(session(p), need(p, "rid"), need(p, "we"));
                return null;
            case "v2/app/act/bag/list":
                return wheel(session(p));
            case "v2/app/act/bag/turn":
                return turn(session(p));
            default:
                throw StandInServer.Fail.notFound();
        }
    }

    // ---- lists and content

    private JSONObject shopList(Map<String, String> p) {
        Integer sltype = p.containsKey("sltype") ? num(p, "sltype", 0) : null;
        List<JSONObject> items = cat.sort(cat.select(num(p, "stype", -1), sltype), num(p, "otype", 0), num(p, "dtype", 0));
        JSONObject data = new JSONObject(true);
        JSONArray list = Catalogue.map(Catalogue.page(items, num(p, "pageNum", 1), num(p, "pageSize", 20)), cat::ware);
        if (Integer.valueOf(PICKS).equals(sltype)) {
            // The day's picks are dated the day they are picked for.
            String picked = now().format(TIME);
            list.forEach(w -> ((JSONObject) w).put("date", picked));
        }
        data.put("list", list);
        data.put("total", items.size());
        return data;
    }

    /** The category tree; each category's banner opens its best-selling item. */
    private JSONArray typeList() {
        JSONArray types = new JSONArray();
        for (Object o : config.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            int key = c.getIntValue("key");
            JSONObject banner = new JSONObject(true);
            banner.put("bname", c.getString("value"));
            banner.put("bicon", cat.categoryBanner(key));
            banner.put("btype", 1);
            banner.put("links", "");
            banner.put("shops", JSON.toJSONString(cat.ware(cat.sort(cat.select(key, null), 1, 0).get(0))));
            JSONObject type = new JSONObject(true);
            type.put("key", key);
            type.put("value", c.getString("value"));
            type.put("banner", cat.categoryBanner(key));
            type.put("bdata", banner);
            type.put("children", c.getJSONArray("children"));
            types.add(type);
        }
        return types;
    }

    /** A banner with a "sid" opens that item: its WareBean goes in "shops" as JSON text. */
    private JSONArray banners(String name) {
        JSONArray out = new JSONArray();
        for (Object o : config.getJSONArray(name)) {
            JSONObject b = (JSONObject) o;
            JSONObject banner = new JSONObject(true);
            banner.put("bname", b.getString("bname"));
            banner.put("bicon", b.getString("bicon"));
            banner.put("btype", b.getIntValue("btype"));
            banner.put("links", b.getString("links") == null ? "" : b.getString("links"));
            JSONObject item = cat.find(b.getString("sid"));
            banner.put("shops", item == null ? "" : JSON.toJSONString(cat.ware(item)));
            out.add(banner);
        }
        return out;
    }

    /** "Guess you like": all items in an order fixed per device (para) and day, so pages never overlap. */
    private JSONArray guessLike(Map<String, String> p) {
        List<JSONObject> items = new ArrayList<>(cat.products);
        Collections.shuffle(items, new Random((p.get("para") + "|" + now().format(DAY)).hashCode()));
        return Catalogue.map(Catalogue.page(items, num(p, "pageNum", 1), num(p, "pageSize", 20)), cat::guessLike);
    }

    // ---- accounts

    private void sendSms(String phone) {
        Sms last = sms.get(phone);
        if (last != null && last.sentAt.plusSeconds(SMS_INTERVAL_SECONDS).isAfter(now())) {
            throw new StandInServer.Fail(-10, "验证码发送太频繁,请稍后再试");
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.sentAt = now();
        sms.put(phone, s);
    }

    String lastSms(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Takes the phone's SMS code: it must be the last one sent, fresh and not used yet. */
    private void useSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || s.used || !s.code.equals(code) || s.sentAt.plusMinutes(SMS_VALID_MINUTES).isBefore(now())) {
            throw new StandInServer.Fail(-5, "验证码错误或已过期");
        }
        s.used = true;
    }

    private JSONObject register(Map<String, String> p) {
        String phone = need(p, "phone");
        String pwd = need(p, "pwd");
        if (byPhone.containsKey(phone)) {
            throw new StandInServer.Fail(-4, "用户已存在");
        }
        useSms(phone, p.get("code"));
        User u = new User();
        u.pid = String.valueOf(nextPid++);
        u.phone = phone;
        setPassword(u, pwd);
        users.put(u.pid, u);
        byPhone.put(phone, u);
        return signIn(u, p.get("city"));
    }

    /** dtype 1: code is the password hash the client made; dtype 0: code is an SMS code. */
    private JSONObject login(Map<String, String> p) {
        String phone = need(p, "phone");
        User u = byPhone.get(phone);
        if (u == null) {
            throw new StandInServer.Fail(-1, "此用户不存在,请注册后重试");
        }
        if ("1".equals(p.get("dtype"))) {
            if (!hash(u.salt, need(p, "code")).equals(u.pwdHash)) {
                throw new StandInServer.Fail(-5, "用户名或密码错误");
            }
        } else {
            useSms(phone, p.get("code"));
        }
        return signIn(u, p.get("city"));
    }

    /** A new session token replaces the old one. */
    private JSONObject signIn(User u, String city) {
        u.utoken = cat.randomText(32);
        return userBean(u, city);
    }

    private JSONObject userBean(User u, String city) {
        if (city != null && !city.isEmpty() && !"none".equals(city)) {
            u.city = city;
        }
        JSONObject bean = new JSONObject(true);
        bean.put("pid", u.pid);
        bean.put("phone", u.phone);
        bean.put("utoken", u.utoken);
        bean.put("wechat", u.wechat);
        bean.put("zwechat", config.getString("serviceWechat"));
        bean.put("points", u.points);
        bean.put("city", u.city == null ? "" : u.city);
        return bean;
    }

    private JSONObject updateCredential(boolean password, Map<String, String> p) {
        User u = session(p);
        if (!u.phone.equals(p.get("phone"))) {
            throw new StandInServer.Fail(-9, "手机号与账号不符");
        }
        String value = need(p, password ? "pwd" : "wechat");
        useSms(u.phone, p.get("code"));
        if (password) {
            setPassword(u, value);
        } else {
            u.wechat = value;
        }
        return userBean(u, null);
    }

    private void setPassword(User u, String pwd) {
        u.salt = cat.randomText(16);
        u.pwdHash = hash(u.salt, pwd);
    }

    private static String hash(String salt, String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + value).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user whose current session token utoken is. */
    private User session(Map<String, String> p) {
        User u = users.get(p.get("pid"));
        if (u == null || u.utoken == null || !u.utoken.equals(p.get("utoken"))) {
            throw new StandInServer.Fail(-3, "登录已失效,请重新登录");
        }
        return u;
    }

    User user(String pid) {
        User u = users.get(pid);
        if (u == null) {
            throw new StandInServer.Fail(-9, "no user " + pid);
        }
        return u;
    }

    void givePoints(String pid, long points) {
        user(pid).points += points;
    }

    void giveTurns(String pid, int turns) {
        turnsUsed.merge(user(pid).pid + "|" + now().format(DAY), -turns, Integer::sum);
    }

    void payCash(String pid) {
        user(pid).cashPaid = true;
    }

    // ---- orders, points and withdrawals

    void addClaimable(String oid, String sid) {
        cat.need(sid);
        claimable.put(oid, sid);
        claimedBy.remove(oid);
    }

    /** A claimable order not yet claimed becomes the user's pending order; its rebate settles later. */
    private void addOrder(User u, String oid) {
        String sid = claimable.get(oid);
        if (sid == null || claimedBy.containsKey(oid)) {
            throw new StandInServer.Fail(-8, "未找到此订单或订单已提交");
        }
        claimedBy.put(oid, u.pid);
        JSONObject item = cat.need(sid);
        LocalDateTime now = now();
        JSONObject order = new JSONObject(true);
        order.put("oid", oid);
        order.put("sid", sid);
        order.put("sname", item.getString("title"));
        order.put("sicon", cat.icon(item));
        order.put("fmoney", Catalogue.finalPrice(item).toPlainString());
        order.put("scode", item.getIntValue("fcode"));
        order.put("dstatus", 0);
        order.put("ctime", now.format(TIME));
        order.put("jtime", now.plusDays(config.getIntValue("settleDays")).format(TIME));
        u.orders.add(0, order);
    }

    /** Pending orders whose settle time has come are credited: their points go to the user. */
    private JSONObject orderList(User u, Map<String, String> p) {
        for (JSONObject order : u.orders) {
            if (order.getIntValue("dstatus") == 0 && !LocalDateTime.parse(order.getString("jtime"), TIME).isAfter(now())) {
                order.put("dstatus", 1);
                u.points += order.getIntValue("scode");
            }
        }
        int dstatus = num(p, "dstatus", ALL_ORDERS);
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : u.orders) {
            if (dstatus == ALL_ORDERS || order.getIntValue("dstatus") == dstatus) {
                orders.add(order);
            }
        }
        JSONObject data = listPage(orders, p);
        data.put("pageNum", num(p, "pageNum", 1));
        data.put("pageSize", num(p, "pageSize", 20));
        return data;
    }

    private static JSONObject listPage(List<JSONObject> all, Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        data.put("list", Catalogue.page(all, num(p, "pageNum", 1), num(p, "pageSize", 20)));
        data.put("total", all.size());
        return data;
    }

    /** Trades points for a gift (a red packet); customer service pays it out against qcode. */
    private void remit(User u, String rid, String we) {
        JSONObject gift = null;
        for (Object o : config.getJSONArray("gifts")) {
            if (rid.equals(((JSONObject) o).getString("rid"))) {
                gift = (JSONObject) o;
            }
        }
        if (gift == null || u.points < gift.getLongValue("rcode")) {
            throw new StandInServer.Fail(-7, "积分不足或礼品不存在");
        }
        u.points -= gift.getLongValue("rcode");
        u.wechat = we;
        JSONObject w = new JSONObject(true);
        w.put("rid", rid);
        w.put("ctime", now().format(TIME));
        w.put("dmoney", new BigDecimal(gift.getString("rcode")).movePointLeft(2).toPlainString());
        w.put("dstatus", 0);
        w.put("qcode", cat.randomText(8).toUpperCase());
        w.put("we", we);
        u.withdrawals.add(0, w);
    }

    void settleWithdrawal(String qcode, int dstatus) {
        for (User u : users.values()) {
            for (JSONObject w : u.withdrawals) {
                if (w.getString("qcode").equals(qcode)) {
                    w.put("dstatus", dstatus);
                    return;
                }
            }
        }
        throw new StandInServer.Fail(-9, "no withdrawal " + qcode);
    }

    // ---- lucky wheel

    private int turnsLeft(User u) {
        JSONObject wheel = config.getJSONObject("wheel");
        return wheel.getIntValue("dailyTurns") - turnsUsed.getOrDefault(u.pid + "|" + now().format(DAY), 0);
    }

    private JSONObject wheel(User u) {
        JSONObject wheel = config.getJSONObject("wheel");
        JSONArray coupons = new JSONArray();
        for (Object o : wheel.getJSONArray("couponData")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = cat.need(c.getString("sid"));
            JSONObject coupon = new JSONObject(true);
            coupon.put("sid", c.getString("sid"));
            coupon.put("sname", c.getString("sname"));
            coupon.put("sicon", cat.icon(item));
            coupon.put("etime", now().plusDays(c.getIntValue("days")).format(DAY));
            coupon.put("curl", Catalogue.couponUrl(item).isEmpty() ? Catalogue.itemUrl(item) : Catalogue.couponUrl(item));
            coupon.put("zk", Catalogue.money(item, "price"));
            coupon.put("coupon", c.getBigDecimal("coupon"));
            coupons.add(coupon);
        }
        JSONObject data = new JSONObject(true);
        data.put("times", turnsLeft(u));
        data.put("bagData", wheel.getJSONArray("bagData"));
        data.put("couponData", coupons);
        data.put("ctype", u.cashPrize == null ? 0 : 1);
        data.put("ltype", u.cashPaid ? 1 : 0);
        data.put("zmoney", u.cashPrize == null ? BigDecimal.ZERO : u.cashPrize);
        return data;
    }

    /** Keeps only the first bags amounts and coupons of the wheel. */
    void cutWheel(int bags, int coupons) {
        JSONObject wheel = config.getJSONObject("wheel");
        wheel.put("bagData", new JSONArray(wheel.getJSONArray("bagData").subList(0, bags)));
        wheel.put("couponData", new JSONArray(wheel.getJSONArray("couponData").subList(0, coupons)));
    }

    /** One turn: cash (the first bag amount) only while the user holds no unpaid cash prize. */
    private JSONObject turn(User u) {
        if (turnsLeft(u) <= 0) {
            throw new StandInServer.Fail(-6, "今日抽奖次数已用完");
        }
        turnsUsed.merge(u.pid + "|" + now().format(DAY), 1, Integer::sum);
        boolean cash = (u.cashPrize == null || u.cashPaid) && random.nextInt(100) < cashPercent;
        if (cash) {
            u.cashPrize = new BigDecimal(config.getJSONObject("wheel").getJSONArray("bagData").getString(0));
            u.cashPaid = false;
        }
        JSONObject data = new JSONObject(true);
        data.put("times", turnsLeft(u));
        data.put("ctype", cash ? 1 : 0);
        data.put("ltype", 0);
        data.put("zmoney", cash ? u.cashPrize : BigDecimal.ZERO);
        return data;
    }
}
