package com.app.yx.core.bean;

/**
 * The update check reply: src is the download link (empty when there is no update), forcea 0 lets
 * the user skip it.
 */
public class Version {
    private String src;
    /**
     * Only meaningful when src is non-empty; any value other than 0 makes the update one the user
     * cannot skip.
     */
    private int forcea;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getForcea() {
        return forcea;
    }

    public void setForcea(int forcea) {
        this.forcea = forcea;
    }
}
