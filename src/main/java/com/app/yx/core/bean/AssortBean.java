/*
 * In-memory holder for one category, not a Realm model, with no logic beyond getters and setters;
 * its banner data and sub-category list are filled by whoever builds it.
 */
package com.app.yx.core.bean;

import java.util.List;

/**
 * A category of the category tab (key is its stype) with its banner and sub-categories.
 */
public class AssortBean {
    private int key;
    private String value;
    private String banner;
    private BannerBean bdata;
    /**
     * Stays null until set; nothing here supplies an empty list, so callers must handle null.
     */
    private List<SmallAssortBean> children;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public BannerBean getBdata() {
        return bdata;
    }

    public void setBdata(BannerBean bdata) {
        this.bdata = bdata;
    }

    public List<SmallAssortBean> getChildren() {
        return children;
    }

    public void setChildren(List<SmallAssortBean> children) {
        this.children = children;
    }
}
