// Stand-in for okhttputils (com.zhy:okhttputils), which no registry here serves: the members the
// app calls, over the real OkHttp client. Requests run on OkHttp's threads and their results are
// posted to the main looper.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    /**
     * Installs the client every later request runs on; the first call wins, as in the library.
     */
    public static synchronized OkHttpUtils initClient(OkHttpClient client) {
        if (instance == null) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void execute(RequestCall requestCall, final Callback callback) {
        final int id = 0;
        // A null callback fails on the main looper once the call ends; the library swaps in a
        // do-nothing default.
        client.newCall(requestCall.getRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + r.code());
                    }
                    Object result = callback.parseNetworkResponse(r, id);
                    delivery.post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendFailure(call, e, callback, id);
                }
            }
        });
    }

    private void sendFailure(Call call, Exception e, Callback callback, int id) {
        delivery.post(() -> callback.onError(call, e, id));
    }
}
