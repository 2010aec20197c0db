package com.app.yx.core.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of the product API, whose replies are {code, msg, data} with code 1 for success. The
 * subclass parses data into its bean; a transport error, a code other than 1 or a reply that does
 * not parse goes to onFailure (code -1 unless the server gave one).
 */
public abstract class StringCallback<T> extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once; this string is what onResponse receives.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(-1, e);
    }

    @Override
    public void onResponse(String response, int id) {
        T result;
        try {
            JSONObject body = JSON.parseObject(response);
            // A missing code reads as 0, so such a reply fails with code 0.
            int code = body.getIntValue("code");
            if (code != 1) {
                onFailure(code, new Exception(body.getString("msg")));
                return;
            }
            result = parse(body.getString("data"));
        } catch (Exception e) {
            onFailure(-1, e);
            return;
        }
        // Outside the try, so an exception thrown while handling the result is not reported as a
        // failure of the reply.
        onParsed(result);
    }

    protected abstract T parse(String data) throws Exception;

    protected abstract void onParsed(T result);

    public void onFailure(int code, Exception e) {
    }
}
