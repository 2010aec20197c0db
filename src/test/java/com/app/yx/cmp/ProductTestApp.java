package com.app.yx.cmp;

import android.content.Intent;

import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.WareBean;
import com.app.yx.standin.StandInServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.List;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Stands in for MainApplication until it is in the build: the app context and screen size, Realm
 * set up as MainApplication.initSdks does (a new name per test, so each starts empty), and the
 * stand-in server started.
 */
public class ProductTestApp extends BaseApplication {

    /** A Tmall ware of the catalogue: 99 yuan with a 30 yuan coupon. */
    static final String EARPHONES = "600100027580";

    @Override
    protected void initSdks() {
        Realm.init(this);
        Realm.c(new RealmConfiguration.Builder().a("product-" + UUID.randomUUID() + ".realm").a());
        StandInServer.ensureStarted();
    }

    /** The products of the server's catalogue, as the data file lists them. */
    static List<JSONObject> catalogue() {
        try (InputStream in = StandInServer.class.getResourceAsStream("catalogue.json")) {
            return JSON.<JSONObject>parseObject(in, JSONObject.class).getJSONArray("products").toJavaList(JSONObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Search calls less than a second apart are dropped by the screen (SearchActivity keeps the
     * time of the last one in a static field), so a test waits that long before each.
     */
    static void pastSearchThrottle() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The detail screen's intent for the earphones, as a list hands the ware over. */
    static Intent detailIntent() {
        WareBean ware = new WareBean();
        ware.setSid(EARPHONES);
        ware.setSname("真无线蓝牙耳机降噪运动入耳式");
        ware.setSicon("https://img.shop-service.example/p/" + EARPHONES + ".jpg");
        ware.setMtype(1);
        ware.setSprice(99);
        ware.setSyprice(199);
        ware.setCoupon(30);
        ware.setSales(29337);
        ware.setCllink("https://uland.taobao.com/coupon/edetail?itemId=" + EARPHONES);
        return new Intent().putExtra("data", JSON.toJSONString(ware));
    }
}
