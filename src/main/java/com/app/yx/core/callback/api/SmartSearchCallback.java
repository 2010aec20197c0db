package com.app.yx.core.callback.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.bean.SmartSearchBean;
import com.app.yx.core.callback.StringCallback;

import java.util.List;

/**
 * Search by pasted text: data is {smart, list}. A recognised item comes as smart and goes to
 * onSmartResult; otherwise the list goes to onSearchResults.
 */
public abstract class SmartSearchCallback extends StringCallback<Object> {

    @Override
    protected Object parse(String data) {
        JSONObject json = JSON.parseObject(data);
        SmartSearchBean smart = json.getObject("smart", SmartSearchBean.class);
        // smart wins even when a list came too; the list is then not parsed.
        if (smart != null) {
            return smart;
        }
        return JSON.parseArray(json.getString("list"), SearchBean.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onParsed(Object result) {
        // parse returns only a SmartSearchBean or the list (possibly null), so the cast covers
        // every other case.
        if (result instanceof SmartSearchBean) {
            onSmartResult((SmartSearchBean) result);
        } else {
            onSearchResults((List<SearchBean>) result);
        }
    }

    public void onSmartResult(SmartSearchBean bean) {
    }

    public void onSearchResults(List<SearchBean> results) {
    }
}
