package com.app.yx.core.bean;

/**
 * An entry of the help list: image resource, short and long title, and the page it opens.
 */
public class SchoolBean {
    /**
     * An Android resource id. Never store it, because resource ids can change when the app is
     * rebuilt.
     */
    private int resid;
    private String stitle;
    private String ltitle;
    private String link;

    public int getResid() {
        return resid;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getLtitle() {
        return ltitle;
    }

    public void setLtitle(String ltitle) {
        this.ltitle = ltitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
