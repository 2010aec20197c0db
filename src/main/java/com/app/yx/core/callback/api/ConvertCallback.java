package com.app.yx.core.callback.api;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.bean.convert.ConvertBean;
import com.app.yx.core.callback.StringCallback;

/**
 * Converted links of an item: data is a ConvertBean; a reply without one is a failure.
 */
public abstract class ConvertCallback extends StringCallback<ConvertBean> {

    @Override
    protected ConvertBean parse(String data) throws Exception {
        ConvertBean bean = JSON.parseObject(data, ConvertBean.class);
        // parseObject gives null when data is missing or null; this check keeps that null from
        // reaching onBeanParsed.
        if (bean == null) {
            throw new Exception("data is null");
        }
        return bean;
    }

    @Override
    protected void onParsed(ConvertBean result) {
        onBeanParsed(result);
    }

    /**
     * Called only with a non-null bean.
     */
    public void onBeanParsed(ConvertBean bean) {
    }
}
