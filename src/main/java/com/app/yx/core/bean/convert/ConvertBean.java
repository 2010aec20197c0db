/*
 * Plain holder for one link-conversion reply, kept only in memory, with no logic beyond getters
 * and setters.
 */
package com.app.yx.core.bean.convert;

/**
 * The converted links of a product: short and long coupon link, item click link and the Taobao code.
 */
public class ConvertBean {
    /**
     * Field and setter names keep the reply's snake_case keys; a parser matching by name would
     * leave a renamed one null.
     */
    private String coupon_short_url;
    private String coupon_click_url;
    private String sclick_url;
    private String tbk_pwd;

    public String getCoupon_short_url() {
        return coupon_short_url;
    }

    public void setCoupon_short_url(String coupon_short_url) {
        this.coupon_short_url = coupon_short_url;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getSclick_url() {
        return sclick_url;
    }

    public void setSclick_url(String sclick_url) {
        this.sclick_url = sclick_url;
    }

    public String getTbk_pwd() {
        return tbk_pwd;
    }

    public void setTbk_pwd(String tbk_pwd) {
        this.tbk_pwd = tbk_pwd;
    }
}
