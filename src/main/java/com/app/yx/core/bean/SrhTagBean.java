package com.app.yx.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A search history keyword; date is the time it was last searched, newest first in the history.
 */
public class SrhTagBean extends RealmObject {
    /**
     * The keyword is the primary key, so each keyword is stored only once.
     */
    @PrimaryKey
    private String keyword;
    /**
     * A larger value means more recent and is listed earlier in the history.
     */
    private long date;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
