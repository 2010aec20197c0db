/*
 * The common product model that every source bean converts into, and the row the app stores in
 * Realm. One row per sid carries both the browsed and collected flags, so a product in the history
 * and the favourites is a single record whose two flags are set independently. parse makes a
 * detached copy by writing the bean to JSON with fastjson and reading it back.
 */
package com.app.yx.core.bean;

import com.alibaba.fastjson.JSON;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A product as the lists show it. WareRepository keeps it under its sid for the browse history (browsed,
 * dtime) and the favourites (collected); crslink, crllink and crtoken are the converted links.
 * Prices are in yuan, fcode (the rebate) in cents; mtype 0 is Taobao, else Tmall.
 */
public class WareBean extends RealmObject {
    /**
     * Primary key: saving the same product for history and for favourites must update one row
     * rather than add a second.
     */
    @PrimaryKey
    private String sid;
    private String sname;
    private String sicon;
    /**
     * On a managed object this is Realm's live list. The source beans hand their own list in, so
     * an unmanaged WareBean shares it with its source.
     */
    private RealmList<String> smallImages;
    private int mtype;
    /**
     * The converters put the final or only price here, and the reserve price, or the same price,
     * in syprice.
     */
    private float sprice;
    private float syprice;
    private float coupon;
    private int sales;
    /**
     * Whole cents, so 150 is 1.50 yuan.
     */
    private int fcode;
    private String shopTitle;
    private String provcity;
    private String cllink;
    private String sllink;
    /**
     * Null until filled; none of the converters set the three converted fields.
     */
    private String crslink;
    private String crllink;
    private String crtoken;
    private String date;
    private String dtime;
    /**
     * False by default; a row can have both flags true at once.
     */
    private boolean browsed;
    private boolean collected;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSicon() {
        return sicon;
    }

    public void setSicon(String sicon) {
        this.sicon = sicon;
    }

    public RealmList<String> getSmallImages() {
        return smallImages;
    }

    public void setSmallImages(RealmList<String> smallImages) {
        this.smallImages = smallImages;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public float getSprice() {
        return sprice;
    }

    public void setSprice(float sprice) {
        this.sprice = sprice;
    }

    public float getSyprice() {
        return syprice;
    }

    public void setSyprice(float syprice) {
        this.syprice = syprice;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getCllink() {
        return cllink;
    }

    public void setCllink(String cllink) {
        this.cllink = cllink;
    }

    public String getSllink() {
        return sllink;
    }

    public void setSllink(String sllink) {
        this.sllink = sllink;
    }

    public String getCrslink() {
        return crslink;
    }

    public void setCrslink(String crslink) {
        this.crslink = crslink;
    }

    public String getCrllink() {
        return crllink;
    }

    public void setCrllink(String crllink) {
        this.crllink = crllink;
    }

    public String getCrtoken() {
        return crtoken;
    }

    public void setCrtoken(String crtoken) {
        this.crtoken = crtoken;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public boolean isBrowsed() {
        return browsed;
    }

    public void setBrowsed(boolean browsed) {
        this.browsed = browsed;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * An unmanaged copy with the same values, which can be serialized and handed to another screen.
     */
    public static WareBean parse(WareBean bean) {
        // Serializing through the getters reads a managed object's current values, and parsing
        // builds a fresh unmanaged object with its own smallImages list. The copy can therefore be
        // changed without a write transaction and used after the Realm is closed. The source must
        // still be read on the thread that owns it.
        return JSON.parseObject(JSON.toJSONString(bean), WareBean.class);
    }
}
