package com.app.yx.core.bean.user;

/**
 * A withdrawal: amount as text, status (-1 refused, 0 in review, 1 paid) and the code to send to the
 * customer service.
 */
public class ExchargeBean {
    private String ctime;
    /**
     * Text as sent, so parse it before adding or comparing amounts; as strings, "9.5" sorts above
     * "10.00".
     */
    private String dmoney;
    private int dstatus;
    private String qcode;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDmoney() {
        return dmoney;
    }

    public void setDmoney(String dmoney) {
        this.dmoney = dmoney;
    }

    public int getDstatus() {
        return dstatus;
    }

    public void setDstatus(int dstatus) {
        this.dstatus = dstatus;
    }

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }
}
