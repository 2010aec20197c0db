/*
 * Realm model with one row per date string. Because date is the primary key, a second record with
 * an equal date cannot sit beside the first. The other fields are plain stored values.
 */
package com.app.yx.core.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The marker of a day whose use was reported; ActiveRepo finds it by its yyyy-MM-dd date.
 */
public class ActiveBean extends RealmObject {
    /**
     * Matched as exact text, so the date must always be written zero-padded in the same pattern,
     * or it becomes a separate key.
     */
    @PrimaryKey
    private String date;
    private String cid;
    private String imei;
    private String token;
    private int vscode;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getVscode() {
        return vscode;
    }

    public void setVscode(int vscode) {
        this.vscode = vscode;
    }
}
