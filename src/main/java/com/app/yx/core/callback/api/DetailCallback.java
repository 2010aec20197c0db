/*
 * Turns the data text into a DetailBean and hands it to onDetailParsed, the only hook a caller
 * overrides.
 */
package com.app.yx.core.callback.api;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.bean.convert.DetailBean;
import com.app.yx.core.callback.StringCallback;

/**
 * Item detail: data is a DetailBean (images, item_detail, seller).
 */
public abstract class DetailCallback extends StringCallback<DetailBean> {

    @Override
    protected DetailBean parse(String data) {
        // Unlike ConvertCallback, this does not reject missing data, so onDetailParsed may get
        // null.
        return JSON.parseObject(data, DetailBean.class);
    }

    @Override
    protected void onParsed(DetailBean result) {
        onDetailParsed(result);
    }

    public void onDetailParsed(DetailBean detailBean) {
    }
}
