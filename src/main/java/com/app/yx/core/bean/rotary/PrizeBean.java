package com.app.yx.core.bean.rotary;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The lucky-draw state of a user: turns left today and the cash prize (ctype 1 held, ltype 1 taken).
 * bagData and couponData come only with the draw list; PrizeRepo keeps the rest under uid.
 */
public class PrizeBean extends RealmObject {
    /**
     * Primary key: one stored state per user.
     */
    @PrimaryKey
    private String uid;
    private int times;
    private int ctype;
    private int ltype;
    private float zmoney;
    /**
     * Filled only with the draw list; a row saved from another reply holds these empty, so read
     * them from the fresh reply.
     */
    private RealmList<String> bagData;
    /**
     * Storing this list stores its CopPrize rows too, each keyed by its sid.
     */
    private RealmList<CopPrize> couponData;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public float getZmoney() {
        return zmoney;
    }

    public void setZmoney(float zmoney) {
        this.zmoney = zmoney;
    }

    public RealmList<String> getBagData() {
        return bagData;
    }

    public void setBagData(RealmList<String> bagData) {
        this.bagData = bagData;
    }

    public RealmList<CopPrize> getCouponData() {
        return couponData;
    }

    public void setCouponData(RealmList<CopPrize> couponData) {
        this.couponData = couponData;
    }
}
