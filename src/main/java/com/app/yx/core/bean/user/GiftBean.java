package com.app.yx.core.bean.user;

/**
 * A red packet that points buy; rcode is its cost in points, as text.
 */
public class GiftBean {
    private String rid;
    /**
     * Text: parse it before comparing with the user's points, since as strings "900" sorts above
     * "1000".
     */
    private String rcode;
    private String ricon;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getRicon() {
        return ricon;
    }

    public void setRicon(String ricon) {
        this.ricon = ricon;
    }
}
