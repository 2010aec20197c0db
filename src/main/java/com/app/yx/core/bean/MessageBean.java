/*
 * Realm model for stored push messages, one row per product sid, holding the product's name, icon,
 * prices, coupon and links plus a receive time and a read flag.
 */
package com.app.yx.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A pushed product message, kept by MessageRepo. MainActivity builds it from a WareBean's JSON, so the
 * keys are WareBean's; date is "yyyy-MM-dd HH:mm:ss" and state is 0 unread, 1 read.
 */
public class MessageBean extends RealmObject {
    /**
     * Primary key, so a later message about the same product cannot add a second row; it can only
     * replace or clash with the first.
     */
    @PrimaryKey
    private String sid;
    private String sname;
    private String sicon;
    private float sprice;
    private float syprice;
    private float coupon;
    /**
     * The three link fields hold the coupon link and the two converted links as copied from the
     * product.
     */
    private String cllink;
    private String crllink;
    private String crslink;
    /**
     * Fixed-width text, so ordering the strings also orders the messages by time.
     */
    private String date;
    /**
     * An int field starts at 0, so a new message counts as unread until set to 1.
     */
    private int state;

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

    public String getCllink() {
        return cllink;
    }

    public void setCllink(String cllink) {
        this.cllink = cllink;
    }

    public String getCrllink() {
        return crllink;
    }

    public void setCrllink(String crllink) {
        this.crllink = crllink;
    }

    public String getCrslink() {
        return crslink;
    }

    public void setCrslink(String crslink) {
        this.crslink = crslink;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
