/*
 * Holds one product from the search reply under that reply's keys and converts it to the shared
 * WareBean through parse, copying field by field. It is not a Realm model; small_images is a
 * RealmList so it can be given directly to WareBean. The SmartSearchBean subclass reuses both the
 * fields and parse.
 */
package com.app.yx.core.bean;

import io.realm.RealmList;

/**
 * A product found by the product API search (keys as that API sends them). Prices and coupon are in yuan,
 * fcode in cents; user_type 0 is Taobao, else Tmall.
 */
public class SearchBean {
    /**
     * The item id as text; becomes WareBean's primary key sid.
     */
    private String num_iid;
    private String title;
    private String pict_url;
    /**
     * parse does not copy it, so a WareBean built here has no white image.
     */
    private String white_image;
    /**
     * The same list object is handed to the WareBean, not a copy.
     */
    private RealmList<String> small_images;
    private int user_type;
    /**
     * Goes to sprice while reserve_price goes to syprice: a reserve price of 99 and a final price
     * of 79 give sprice 79 and syprice 99.
     */
    private float zk_final_price;
    private float reserve_price;
    private float coupon;
    private int volume;
    private String shop_title;
    private String provcity;
    /**
     * Rebate in whole cents, so 230 is 2.30 yuan.
     */
    private int fcode;
    private String coupon_click_url;
    private String item_url;

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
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

    public float getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(float zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public float getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(float reserve_price) {
        this.reserve_price = reserve_price;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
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

    public int getFcode() {
        return fcode;
    }

    public void setFcode(int fcode) {
        this.fcode = fcode;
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
     * The product as a WareBean, for the detail screen.
     */
    public static WareBean parse(SearchBean bean) {
        // Unmanaged WareBean; fields not set below, such as the converted links and the browse and
        // favourite flags, keep their defaults.
        WareBean ware = new WareBean();
        ware.setSid(bean.getNum_iid());
        ware.setSname(bean.getTitle());
        ware.setSicon(bean.getPict_url());
        ware.setSmallImages(bean.getSmall_images());
        ware.setMtype(bean.getUser_type());
        // Two separate prices, unlike GuessLikeBean.parse, which fills both from one value.
        ware.setSprice(bean.getZk_final_price());
        ware.setSyprice(bean.getReserve_price());
        // Coupon in yuan, copied unchanged.
        ware.setCoupon(bean.getCoupon());
        ware.setSales(bean.getVolume());
        ware.setFcode(bean.getFcode());
        // Shop name and location are copied for the detail screen.
        ware.setShopTitle(bean.getShop_title());
        ware.setProvcity(bean.getProvcity());
        // coupon_click_url feeds cllink and item_url feeds sllink, the same pairing the other
        // parse methods use.
        ware.setCllink(bean.getCoupon_click_url());
        ware.setSllink(bean.getItem_url());
        return ware;
    }
}
