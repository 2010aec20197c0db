/*
 * Fetches one page of wares from the server through ServerApi.getShopList and returns only their
 * sid values, blocking the calling test until the reply arrives. The callback may fire off the
 * test's thread, so the answer travels through an AtomicReference, and Wait.until pumps the main
 * looper until it is set.
 */
package com.app.yx;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.callback.api.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

/** Asks the stand-in server for a ware list through the app's own API, as the screens do. */
public final class ShopLists {

    private ShopLists() {
    }

    public static List<String> sids(int stype, int sltype, int otype, int dtype, int pageNum, int pageSize) {
        AtomicReference<List<String>> answer = new AtomicReference<>();
        ServerApi.getShopList(stype, sltype, otype, dtype, pageNum, pageSize, new ResultCallback() {
            @Override
            public void onDataReceived(String data) {
                // Parses the reply as a JSON array of WareBean and keeps each sid, in the server's
                // order.
                answer.set(JSON.parseArray(data, WareBean.class).stream().map(WareBean::getSid).collect(Collectors.toList()));
            }

            @Override
            public void onException(Exception e) {
                // A failed call yields an empty list rather than null, so the wait still ends and
                // callers see the same result as an empty page.
                answer.set(new ArrayList<>());
            }
        });
        Wait.until(() -> answer.get() != null);
        return answer.get();
    }
}
