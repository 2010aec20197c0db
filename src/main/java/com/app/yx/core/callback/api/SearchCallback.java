package com.app.yx.core.callback.api;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.callback.StringCallback;

import java.util.List;

/**
 * Search results: data is {list: [SearchBean...]}; an empty list is still a success.
 */
public abstract class SearchCallback extends StringCallback<List<SearchBean>> {

    @Override
    protected List<SearchBean> parse(String data) {
        // A reply without data fails with code -1 through StringCallback; a missing list reaches
        // onSearchResults as null.
        return JSON.parseArray(JSON.parseObject(data).getString("list"), SearchBean.class);
    }

    @Override
    protected void onParsed(List<SearchBean> result) {
        onSearchResults(result);
    }

    public void onSearchResults(List<SearchBean> results) {
    }
}
