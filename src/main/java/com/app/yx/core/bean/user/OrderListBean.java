package com.app.yx.core.bean.user;

import java.util.List;

/**
 * A page of the user's orders.
 */
public class OrderListBean {
    /**
     * Null when the reply has no list key; check before iterating.
     */
    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }
}
