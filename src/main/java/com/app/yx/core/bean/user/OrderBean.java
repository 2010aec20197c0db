/*
 * In-memory holder for one order, with a getter and setter for each field. Unlike the Realm models
 * it extends nothing, so none of it is kept on the device.
 */
package com.app.yx.core.bean.user;

/**
 * An order of the user: amount as text, points scode, status (-1 lapsed, 0 pending, 1 credited),
 * creation time and the time the points are due.
 */
public class OrderBean {
    private String oid;
    private String sname;
    private String sicon;
    private String fmoney;
    /**
     * scode is an int while the amount fmoney is text, so points arrive as whole numbers.
     */
    private int scode;
    /**
     * When never set, dstatus reads 0, the value the class comment gives to pending, so an order
     * with no status looks pending.
     */
    private int dstatus;
    /**
     * ctime and jtime stay as text; nothing here parses them as times.
     */
    private String ctime;
    private String jtime;

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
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

    public String getFmoney() {
        return fmoney;
    }

    public void setFmoney(String fmoney) {
        this.fmoney = fmoney;
    }

    public int getScode() {
        return scode;
    }

    public void setScode(int scode) {
        this.scode = scode;
    }

    public int getDstatus() {
        return dstatus;
    }

    public void setDstatus(int dstatus) {
        this.dstatus = dstatus;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getJtime() {
        return jtime;
    }

    public void setJtime(String jtime) {
        this.jtime = jtime;
    }
}
