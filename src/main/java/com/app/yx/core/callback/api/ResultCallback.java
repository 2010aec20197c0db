package com.app.yx.core.callback.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zhy.http.okhttp.callback.Callback;

import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of the own backend, whose replies are {code, msg, data} with code 1 for success.
 * onRawResponse gets the whole body, onDataReceived the data part as JSON text. A failure hook
 * the caller does not override hands the failure on to the one it does: onTimeout to
 * onException, onException to onError, onError to onResultError and onResultError to
 * onException, each at most once per failure.
 */
public abstract class ResultCallback extends Callback<String> {

    /**
     * Set while onError or onResultError forwards, so the default hooks stop after one round
     * instead of calling each other until the stack overflows. With no hook overridden, a failure
     * goes through onException, onError and onResultError once, then ends.
     */
    private boolean forwarding;

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (e instanceof SocketTimeoutException) {
            onTimeout();
        } else {
            onException(e);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        // Called before parsing, so onRawResponse sees every body, including ones that are not
        // JSON or that report an error.
        onRawResponse(response);
        int code;
        String msg;
        String data;
        try {
            JSONObject body = JSON.parseObject(response);
            // A missing code reads as 0 and goes to onResultError.
            code = body.getIntValue("code");
            msg = body.getString("msg");
            data = body.getString("data");
        } catch (Exception e) {
            onException(e);
            return;
        }
        if (code == 1) {
            onDataReceived(data);
        } else {
            onResultError(code, msg);
        }
    }

    public void onRawResponse(String body) {
    }

    public void onDataReceived(String data) {
        onSuccess(data);
    }

    public void onSuccess(String data) {
    }

    public void onTimeout() {
        onException(new SocketTimeoutException("timeout"));
    }

    public void onException(Exception e) {
        onError(e);
    }

    public void onError(Exception e) {
        if (!forwarding) {
            forwarding = true;
            onResultError(-1, e.getMessage());
            forwarding = false;
        }
    }

    public void onResultError(int code, String msg) {
        if (!forwarding) {
            forwarding = true;
            onException(new Exception(msg));
            forwarding = false;
        }
    }
}
