package com.app.yx.cmp;

import com.app.yx.core.base.BaseApplication;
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
}
