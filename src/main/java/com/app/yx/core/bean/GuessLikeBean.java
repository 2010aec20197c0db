/*
 * Holds one recommended product under the feed's own snake_case keys and turns it into the shared
 * WareBean shape through parse. parse copies fields one by one and leaves the new WareBean's
 * converted-link, history and favourite fields unset. The class is not a Realm model, although its
 * image list is a RealmList, so the same list can be handed straight to WareBean.
 */
package com.app.yx.core.bean;

import io.realm.RealmList;

/**
 * A "guess you like" product of the home tab: size is the price, quanhou_jiage the price after the
 * coupon coupon_info_money (yuan); fcode in cents; user_type 0 is Taobao, else Tmall.
 */
public class GuessLikeBean {
    private String tao_id;
    private String tao_title;
    private String pict_url;
    /**
     * parse passes this very list object to the WareBean, so later changes through either bean are
     * seen by both.
     */
    private RealmList<String> small_images;
    private int user_type;
    private float size;
    /**
     * Not read by parse; the WareBean keeps only size and the coupon amount.
     */
    private float quanhou_jiage;
    private float coupon_info_money;
    private int volume;
    /**
     * Whole cents, so 150 means 1.50 yuan; copied unchanged to WareBean's fcode.
     */
    private int fcode;
    private String shop_title;
    private String provcity;
    private String coupon_click_url;
    private String item_url;

    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public RealmList<String> getSmall_images() {
        return small_images;
    }

    public void setSmall_images(RealmList<String> small_images) {
        this.small_images = small_images;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public float getQuanhou_jiage() {
        return quanhou_jiage;
    }

    public void setQuanhou_jiage(float quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public float getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(float coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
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

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    /**
     * The product as a WareBean, for the detail screen. size is the price before the coupon.
     */
    public static WareBean parse(GuessLikeBean bean) {
        // A new unmanaged WareBean: browsed and collected start false, and crslink, crllink,
        // crtoken, date and dtime stay null.
        WareBean ware = new WareBean();
        // tao_id becomes the WareBean's primary key sid.
        ware.setSid(bean.getTao_id());
        ware.setSname(bean.getTao_title());
        ware.setSicon(bean.getPict_url());
        ware.setSmallImages(bean.getSmall_images());
        ware.setMtype(bean.getUser_type());
        // Both price fields take size, so the detail screen sees no markdown: a size of 59.9 gives
        // sprice 59.9 and syprice 59.9.
        ware.setSprice(bean.getSize());
        ware.setSyprice(bean.getSize());
        // The coupon amount in yuan is carried over as is, so 10 stays 10.
        ware.setCoupon(bean.getCoupon_info_money());
        ware.setSales(bean.getVolume());
        ware.setFcode(bean.getFcode());
        ware.setShopTitle(bean.getShop_title());
        ware.setProvcity(bean.getProvcity());
        // The coupon link becomes cllink and the item link sllink.
        ware.setCllink(bean.getCoupon_click_url());
        ware.setSllink(bean.getItem_url());
        return ware;
    }
}
