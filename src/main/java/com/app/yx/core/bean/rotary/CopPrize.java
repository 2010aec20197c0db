/*
 * Plain Realm model of one prize row, with a getter and setter for each field. Realm stores each
 * field as a column and reads and writes it through a generated proxy subclass.
 */
package com.app.yx.core.bean.rotary;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A lucky-draw coupon or cash red packet: listed by the draw server, and kept by CashPrizeRepo once won
 * (sid, phone, dtime and state are set on the device).
 */
public class CopPrize extends RealmObject {
    /**
     * The primary key is unique among stored prizes and indexed by Realm, so one sid can't be held
     * as two separate rows.
     */
    @PrimaryKey
    private String sid;
    private String phone;
    private String sname;
    private String sicon;
    private String curl;
    private String dtime;
    private String etime;
    /**
     * When never set, state reads 0, the Java default for an int field.
     */
    private int state;
    /**
     * zk and coupon are floats, so decimal amounts are held only approximately: a value such as
     * 0.1 may not compare exactly equal after arithmetic.
     */
    private float zk;
    private float coupon;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getCurl() {
        return curl;
    }

    public void setCurl(String curl) {
        this.curl = curl;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getZk() {
        return zk;
    }

    public void setZk(float zk) {
        this.zk = zk;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }
}
