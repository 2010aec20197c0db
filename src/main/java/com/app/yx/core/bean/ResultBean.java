package com.app.yx.core.bean;

/**
 * A bare server reply; code 1 is success.
 */
public class ResultBean {
    /**
     * Any value other than 1 is a failure.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
