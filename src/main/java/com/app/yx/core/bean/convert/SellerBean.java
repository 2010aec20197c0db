/*
 * Realm model for the shop shown in a detail, linked from DetailBean and holding its ratings as a
 * list.
 */
package com.app.yx.core.bean.convert;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The shop of a product detail, with its service ratings.
 */
public class SellerBean extends RealmObject {
    private String shopIcon;
    private String shopName;
    /**
     * Text, not a number, so the fan count is kept in whatever form it arrives.
     */
    private String fans;
    /**
     * ShopDsrBean is keyed by type, so the whole Realm holds one rating row per type, and lists of
     * different sellers point to the same rows.
     */
    private RealmList<ShopDsrBean> evaluates;

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public RealmList<ShopDsrBean> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(RealmList<ShopDsrBean> evaluates) {
        this.evaluates = evaluates;
    }
}
