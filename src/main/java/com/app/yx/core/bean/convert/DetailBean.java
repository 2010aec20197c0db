/*
 * Realm model caching one product detail per sid: its image list, its detail entries and the shop,
 * with no logic beyond accessors.
 */
package com.app.yx.core.bean.convert;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The product detail from the product API, cached by DetailRepo under the product's sid.
 */
public class DetailBean extends RealmObject {
    /**
     * Same sid as the WareBean it describes, so there is one cached detail per product.
     */
    @PrimaryKey
    private String sid;
    private RealmList<String> images;
    private RealmList<String> item_detail;
    /**
     * SellerBean has no primary key, so the seller is its own linked row owned by this detail
     * rather than shared with others by key.
     */
    private SellerBean seller;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public RealmList<String> getImages() {
        return images;
    }

    public void setImages(RealmList<String> images) {
        this.images = images;
    }

    public RealmList<String> getItem_detail() {
        return item_detail;
    }

    public void setItem_detail(RealmList<String> item_detail) {
        this.item_detail = item_detail;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public void setSeller(SellerBean seller) {
        this.seller = seller;
    }
}
