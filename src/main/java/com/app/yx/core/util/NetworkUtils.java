package com.app.yx.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.yx.core.callback.api.ResultCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Network state checks and the city lookup.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network. A network still connecting counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Asks the own backend which city the caller's address is in. The reply is plain JSON with
     * "cname", not the {code, msg, data} envelope, so the callback gets it only through
     * onRawResponse; a failure goes to its onError and from there to onTimeout or onException.
     */
    public static void locateCity(final ResultCallback callback) {
        // A POST with no parameters. The server works out the caller's address itself.
        OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v1/datas/city")
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as one string.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The JSON is passed unparsed. The callback must read "cname" itself.
                        callback.onRawResponse(response);
                    }
                });
    }
}
