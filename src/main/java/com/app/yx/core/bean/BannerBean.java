package com.app.yx.core.bean;

/**
 * A banner: btype 0 opens links as a page, 1 opens the product whose JSON is shops, 2 opens the
 * section list whose id is links, 3 opens links when it is set.
 */
public class BannerBean {
    private String bname;
    private String bicon;
    /**
     * btype decides which field is read: shops only for type 1, links for every other type.
     */
    private int btype;
    private String links;
    /**
     * This holds product JSON, not an id or link, and is read only when btype is 1.
     */
    private String shops;

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getBicon() {
        return bicon;
    }

    public void setBicon(String bicon) {
        this.bicon = bicon;
    }

    public int getBtype() {
        return btype;
    }

    public void setBtype(int btype) {
        this.btype = btype;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getShops() {
        return shops;
    }

    public void setShops(String shops) {
        this.shops = shops;
    }
}
