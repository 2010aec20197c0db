package com.app.yx.cmp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.yx.core.bean.WareBean;
import com.app.yx.standin.StandInServer;

import java.io.InputStream;
import java.util.List;

import io.realm.RealmList;

/** The stand-in server's catalogue, as the product screens' tests read it. */
final class Products {

    /** A Tmall ware of the catalogue: 99 yuan with a 30 yuan coupon. */
    static final String EARPHONES = "600100027580";

    private Products() {
    }

    /** The products of the server's catalogue, as the data file lists them. */
    static List<JSONObject> catalogue() {
        // The file is resolved next to StandInServer's class. Any read or parse failure fails the
        // test as an AssertionError rather than a checked exception.
        try (InputStream in = StandInServer.class.getResourceAsStream("catalogue.json")) {
            return JSON.<JSONObject>parseObject(in, JSONObject.class).getJSONArray("products").toJavaList(JSONObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The detail screen's intent for the earphones, as a list hands the ware over. */
    static Intent detailIntent() {
        WareBean ware = new WareBean();
        ware.setSid(EARPHONES);
        ware.setSname("真无线蓝牙耳机降噪运动入耳式");
        ware.setSicon("https://img.shop-service.example/p/" + EARPHONES + ".jpg");
        RealmList<String> images = new RealmList<>();
        // Three gallery images, numbered 1 to 3: the _1, _2 and _3 files of the ware.
        for (int n = 1; n <= 3; n++) {
            images.add("https://img.shop-service.example/i/" + EARPHONES + "_" + n + ".jpg");
        }
        ware.setSmallImages(images);
        ware.setMtype(1);
        // Price 99 and coupon 30 match the class comment. The screens work from these fields, not
        // from the catalogue file.
        ware.setSprice(99);
        ware.setSyprice(199);
        ware.setCoupon(30);
        ware.setSales(29337);
        ware.setCllink("https://uland.taobao.com/coupon/edetail?itemId=" + EARPHONES);
        // The screen reads the ware back from the "data" extra as JSON text, so the bean is
        // serialised rather than parcelled.
        return new Intent().putExtra("data", JSON.toJSONString(ware));
    }
}
