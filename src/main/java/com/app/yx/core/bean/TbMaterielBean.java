/*
 * Holds one material-list product under camelCase keys and converts it to WareBean through parse.
 * This is the one converter that has to change types: the numeric id becomes text and the price
 * text becomes a float. Like the other source beans it is not a Realm model, and its image list is
 * passed on by reference.
 */
package com.app.yx.core.bean;

import io.realm.RealmList;

/**
 * A product of a material list (Taobao material keys): zkFinalPrice as text, reservePrice and
 * couponAmount in yuan, fcode in cents; userType 0 is Taobao, else Tmall.
 */
public class TbMaterielBean {
    /**
     * A long id; parse turns it into text with String.valueOf, so 12345 becomes the sid "12345".
     */
    private long itemId;
    private String title;
    private String pictUrl;
    private RealmList<String> smallImages;
    private int userType;
    /**
     * Text, unlike the other prices. parse reads it with Float.parseFloat, so "12.50" gives 12.5,
     * while null throws NullPointerException and non-numeric text throws NumberFormatException,
     * aborting the whole conversion.
     */
    private String zkFinalPrice;
    private float reservePrice;
    private float couponAmount;
    private int volume;
    private int fcode;
    private String shopTitle;
    private String provcity;
    /**
     * The coupon share link becomes WareBean's cllink and the click link its sllink.
     */
    private String couponShareUrl;
    private String clickUrl;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public RealmList<String> getSmallImages() {
        return smallImages;
    }

    public void setSmallImages(RealmList<String> smallImages) {
        this.smallImages = smallImages;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public float getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(float reservePrice) {
        this.reservePrice = reservePrice;
    }

    public float getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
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

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public void setCouponShareUrl(String couponShareUrl) {
        this.couponShareUrl = couponShareUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * The product as a WareBean, for the detail screen. zkFinalPrice arrives as text.
     */
    public static WareBean parse(TbMaterielBean bean) {
        // New unmanaged WareBean; converted links, dates and the history and favourite flags keep
        // their defaults.
        WareBean ware = new WareBean();
        ware.setSid(String.valueOf(bean.getItemId()));
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPictUrl());
        ware.setSmallImages(bean.getSmallImages());
        ware.setMtype(bean.getUserType());
        // The only step here that can throw; if it does, the fields already set are lost along
        // with the unfinished object.
        ware.setSprice(Float.parseFloat(bean.getZkFinalPrice()));
        // reservePrice is already a float in yuan and goes to syprice, so the pair gives both
        // prices: "79" and 99 give sprice 79 and syprice 99.
        ware.setSyprice(bean.getReservePrice());
        ware.setCoupon(bean.getCouponAmount());
        ware.setSales(bean.getVolume());
        // fcode stays in cents.
        ware.setFcode(bean.getFcode());
        ware.setShopTitle(bean.getShopTitle());
        ware.setProvcity(bean.getProvcity());
        ware.setCllink(bean.getCouponShareUrl());
        ware.setSllink(bean.getClickUrl());
        return ware;
    }
}
