package com.app.yx.core.bean.user;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The logged-in user, as login and register return it and as UserRepo keeps it (one row per pid).
 * points are hundredths of a yuan; loginTime is set on the device.
 */
public class UserBean extends RealmObject {
    /**
     * Primary key, so a user who logs in again keeps a single row under the same pid.
     */
    @PrimaryKey
    private String pid;
    private String phone;
    private String utoken;
    private String wechat;
    private String zwechat;
    /**
     * Hundredths of a yuan: 1234 points are 12.34 yuan.
     */
    private long points;
    /**
     * Not in the server's reply, so a freshly parsed bean holds 0 here until the device sets it.
     */
    private long loginTime;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getZwechat() {
        return zwechat;
    }

    public void setZwechat(String zwechat) {
        this.zwechat = zwechat;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
