/*
 * Builds form-encoded POST requests to a shop service backend, one static method per endpoint, and
 * sends them with OkHttpUtils, handing each result to a callback. Most methods read the same
 * client fields through CommonUtils: the channel from getUmengChannel, getDeviceUniqueId,
 * getSubscriberId and the version code. They sign a chosen subset of those fields plus the current
 * date with buildSign and send the hash as "token". The class keeps no state: every call builds a
 * fresh request and returns nothing, so outcomes arrive only through the callback. Only
 * getShopList unwraps the response, taking its "list" field before passing data on.
 */
package com.app.yx.core.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ServerApi {

    /**
     * 将参数以"_"拼接后做md5签名
     */
    private static String buildSign(String... params) {
        // Puts "_" before each param, then drops the first character. For example, ("12","ch")
        // builds "_12_ch", and substring(1) gives "12_ch", which is hashed. The argument order is
        // part of the hash, so reordering arguments at any caller changes the token. A null
        // argument is appended as the text "null".
        StringBuilder paramStr = new StringBuilder();
        for(String param : params) {
            paramStr.append("_").append(param);
        }
        // With no arguments the string is empty and substring(1) throws
        // StringIndexOutOfBoundsException; every caller here passes at least four values.
        return CommonUtils.md5Hex(paramStr.toString().substring(1));
    }

    /**
     * 获取店铺列表
     * @param stype
     * @param sltype 小于0时不传
     * @param otype
     * @param dtype
     * @param pageNum
     * @param pageSize
     * @param resultCallback
     */
    public static void getShopList(int stype, int sltype, int otype, int dtype, int pageNum, int pageSize, final ResultCallback resultCallback) {

        // Builds the form body as a map rather than chained addParams so that sltype can be left
        // out. Nothing in this request is signed, and utype is always "0".
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        params.put("stype", "" + stype);
        // A negative sltype means the key is not sent: with sltype = -1 the key is absent from the
        // body, while 0 is sent as "0".
        if(sltype >= 0){
            params.put("sltype", "" + sltype);
        }
        params.put("otype", "" + otype);
        params.put("dtype", "" + dtype);
        params.put("utype", "0");


        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/shops/list");
        // Wraps the caller's callback in a ResultCallback so the response can be unwrapped before
        // delivery. resultCallback may be null, and each forward checks for that.
        builder.params(params).build().execute(new ResultCallback() {

            @Override
            public void onException(Exception exception) {
                // The null check lets callers fire the request without listening for the result.
                if(resultCallback != null){
                    resultCallback.onException(exception);
                }
            }

            @Override
            public void onDataReceived(String response) {

                // Every failure path sets ex and falls through to onException below; only a usable
                // "list" value returns early.
                Exception ex = null;
                if (TextUtils.isEmpty(response)) {
                    ex = new Exception("data is null");
                } else {
                    // Parses the whole response as a JSON object; a missing "list" key is treated
                    // the same as an empty body.
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject == null || !jsonObject.containsKey("list")) {
                        ex = new Exception("data is null");
                    } else {
                        // response is reused to hold the raw text of the "list" field, which is
                        // what the caller receives instead of the full body. For example, the body
                        // {"list":[{"id":1}]} delivers [{"id":1}].
                        response = jsonObject.getString("list");
                        // Covers both a JSON null, for which getString yields null, and the
                        // literal text "null".
                        if (TextUtils.isEmpty(response) || response.equals("null")) {
                            ex = new Exception("data is null");
                        } else {
                            if (resultCallback != null ) resultCallback.onDataReceived(response);
                            return;
                        }
                    }
                }
                // Calls this wrapper's own onException, which forwards the "data is null"
                // exception to resultCallback when it is non-null.
                onException(ex);
            }
        });
    }

    /**
     * 获取我的订单
     * @param pageNum
     * @param pageSize
     * @param dstatus
     * @param pid
     * @param utoken
     * @param callback
     */
    public static void getOrderList(int pageNum, int pageSize, int dstatus, String pid, String utoken, final Callback<String> callback) {

        // Reads the shared client fields afresh on each call, so the values sent are whatever
        // CommonUtils returns at that moment.
        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";
        // dtype is fixed to "0" here and is both signed and sent.
        String dtype = 0 + "";
        String dstatusStr = dstatus + "";

        // Because the date is in the signature, the token differs from day to day for the same
        // inputs.
        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // The sign order is vscode, cid, imei, imsi, pid, dtype, dstatus, utoken, date. pageNum
        // and pageSize are sent but not signed.
        String token = buildSign(vscode, cid, imei, imsi, pid, dtype,  dstatusStr, utoken, date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/order/list")
                .addParams("cid", cid)                  //渠道id
                .addParams("imei", imei)                //imei
                .addParams("imsi", imsi)                //卡imsi
                .addParams("dstatus", dstatusStr)     //订单状态
                .addParams("dtype",  dtype)
                .addParams("pid", pid)
                .addParams("token", token)              //签名
                .addParams("utoken", utoken)            //随机码
                .addParams("vscode", vscode)            //版本id
                .addParams("pageNum", pageNum + "")     //pageNum
                .addParams("pageSize", pageSize + "");           //pageSize
        // The caller's callback receives the raw response with no unwrapping.
        builder.build().execute(callback);
    }

    /**
     * 获取推荐列表2
     * @param pageNum
     * @param pageSize
     * @param callback
     */
    public static void getHelpLikeList(int pageNum, int pageSize, final Callback<String> callback) {

        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());   //imei
        String sort = "random";  //排序
        // utoken is a fresh UUID on each call rather than a caller-supplied value, so the token
        // changes with every request.
        String utoken = CommonUtils.generateUuid(); //随机码
        String date = CommonUtils.formatNow("yyyy-MM-dd");

        String ptype = "0";
        // ptype is passed twice, first and fourth, so the hashed string is
        // "0_<imei>_random_0_<utoken>_<date>".
        String token = buildSign(ptype, imei, sort, ptype, utoken, date);

        // imei is sent under the key "para" rather than "imei"; the signature still uses its
        // value.
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/helps/like2")
                .addParams("pageNum", pageNum + "")         //pageNum
                .addParams("pageSize", pageSize + "")       //pageSize
                .addParams("ptype", ptype)
                .addParams("para", imei)             //imei
                .addParams("sort", sort)                    //sort: random
                .addParams("token", token)                  //签名
                .addParams("utoken",  utoken)               //随机码
                .addParams("utype", "0");
        builder.build().execute(callback);
    }

    /**
     * Same shape as getOrderList, but dtype and dstatus appear in neither the body nor the
     * signature.
     */
    public static void getRefundOrderList(int pageNum, int pageSize, String pid, String utoken, final Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Signs vscode, cid, imei, imsi, pid, utoken and date, in that order.
        String token = buildSign(vscode, cid, imei, imsi, pid, utoken, date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/order/rlist")
                .addParams("cid", cid)                  //渠道id
                .addParams("imei", imei)                //imei
                .addParams("imsi", imsi)                //卡imsi
                .addParams("pid", pid)
                .addParams("token", token)              //签名
                .addParams("utoken", utoken)            //随机码
                .addParams("vscode", vscode)            //版本id
                .addParams("pageNum", pageNum + "")     //pageNum
                .addParams("pageSize", pageSize + "");           //pageSize
        builder.build().execute(callback);
    }

    /**
     * 获取店铺列表
     * @param pageNum
     * @param callback
     */
    public static void getShopListByPage(int pageNum, final Callback<String> callback) {

        // The page number travels in the URL path: pageNum 3 posts to .../shops/list/3 with an
        // empty form body and no signature.
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop-service.example/svc/api/v1/shops/list/" + pageNum);
        builder.build().execute(callback);
    }

    /**
     * 记录用户操作行为
     * @param otype
     * @param sid
     */
    public static void recordOperation(int otype, String sid) {

        // An exception thrown while reading client fields or building the request is caught and
        // printed, so the caller never sees it. The method has no callback parameter at all.
        try {
            String vscode =  CommonUtils.getVersionCode() + "";
            String utoken = CommonUtils.generateUuid(); //随机码
            String cid = CommonUtils.getUmengChannel();

            // otype is turned into text and signed first, and sid is signed last (a null sid
            // hashes as "null"). The date is not part of this signature, so the token is the same
            // on every day for the same inputs.
            String token = buildSign(otype+"", vscode, cid, sid);

            // otype appears both in the URL path and in the form body.
            OkHttpUtils.post()
                    .url("https://api.shop-service.example/svc/api/v1/datas/oper/" + otype)
                    .addParams("cid", cid)                  //渠道id
                    .addParams("sid", sid)
                    .addParams("otype", otype + "")              //行为操作
                    .addParams("vscode", vscode)       //vscode
                    .addParams("token", token)              //签名
                    .addParams("utoken", utoken)
                    .build().execute(new ResultCallback() {
                // Both overrides have empty bodies, so error results and raw responses of this
                // request are dropped.
                @Override
                public void onResultError(int errCode, String errDesc) {

                }

                @Override
                public void onRawResponse(String response) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取领取包或领取转盘
     * @param type 0：获取包  其他：获取转盘
     * @param pid
     * @param utoken
     * @param callback
     */
    public static void getActBagOrTurn(int type, String pid, String utoken, final Callback<String> callback) {

        // Both branches send the same fields; only the URL and the order of fields inside the
        // signature depend on type.
        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // These initial empty values are always overwritten by one of the two branches below.
        String token = "";
        String url = "";

        // type 0 selects the bag list; any other value, including negatives, selects the turn
        // endpoint.
        if(type == 0){
            // Bag order: vscode, cid, imei, imsi, pid, utoken, date.
            token = buildSign(vscode, cid, imei, imsi, pid, utoken, date);
            url = "https://api.shop-service.example/svc/api/v2/app/act/bag/list";
        }else{

            url = "https://api.shop-service.example/svc/api/v2/app/act/bag/turn";
            // Turn order is vscode, imsi, pid, cid, imei, utoken, date, so the same values give a
            // different hash than the bag branch.
            token = buildSign(vscode, imsi, pid, cid, imei, utoken, date);
        }

        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addParams("cid", cid)                  //渠道id
                .addParams("imei", imei)                //imei
                .addParams("imsi", imsi)                //卡imsi
                .addParams("vscode", vscode)            //版本id
                .addParams("pid", pid)
                .addParams("token", token)              //签名
                .addParams("utoken", utoken);           //随机码
        builder.build().execute(callback);
    }


    /**
     * 上报uv
     */
    public static void reportUv(final Callback<String> callback) {

        // An exception thrown before execute is only printed, and the callback gets no call for
        // it.
        try {

            String vscode =  CommonUtils.getVersionCode() + "";
            String cid = CommonUtils.getUmengChannel();
            String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());  //imei

            String date = CommonUtils.formatNow("yyyy-MM-dd");
            // The signature covers vscode, cid, imei and date; imei, cid and vscode are also the
            // values sent alongside the token.
            String token = buildSign(vscode, cid, imei, date);

            PostFormBuilder builder = OkHttpUtils.post()
                    .url("https://api.shop-service.example/svc/api/v1/datas/uv")
                    .addParams("cid",cid)                           //渠道id
                    .addParams("imei", imei)                        //终端唯一标识
                    .addParams("token", token)                      //签名
                    .addParams("vscode", vscode);              //版本
            builder.build().execute(callback);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps keyword onto the material_id key and delegates, so this method and
     * getMaterialListWithParams share one endpoint.
     */
    public static void getMaterialList(String keyword, int pageNum, int pageSize, final Callback<String> callback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("material_id", keyword);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        getMaterialListWithParams(params, callback);
    }

    /**
     * username is sent under the key "phone"; dtype and city are sent but not signed.
     */
    public static void login(String username, int dtype, String code, String city, final Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";
        String dtypeStr = dtype + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Signs vscode, cid, imei, imsi, username, code and date. The utoken added below is a
        // fresh UUID and is not part of the signature.
        String token = buildSign(vscode, cid, imei, imsi, username, code, date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/login")
                .addParams("cid", cid)                          //渠道id
                .addParams("imei", imei)                        //imei
                .addParams("imsi", imsi)                        //imsi
                .addParams("phone", username)                   //用户名
                .addParams("dtype", dtypeStr)                     //登录方式
                .addParams("city", city)                        //城市
                .addParams("code", code)                        //验证信息
                .addParams("token", token)                      //签名
                .addParams("utoken", CommonUtils.generateUuid())//随机码
                .addParams("vscode", vscode);                   //版本
        builder.build().execute(callback);
    }

    /**
     * Posts client info without taking a caller callback; ctype is signed, extend is not.
     */
    public static void postClientInfo(String ctype,  String extend) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        String token = buildSign(vscode, cid, imei, imsi, ctype, date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/datas/cinfo")
                .addParams("cid", cid)                      //渠道id
                .addParams("ctype", ctype)             //类型
                .addParams("imei", imei)                    //imei
                .addParams("imsi", imsi)                    //imsi
                .addParams("extend", extend)
                .addParams("token", token)                  //签名
                .addParams("utoken", CommonUtils.generateUuid())//随机码
                .addParams("vscode", vscode);               //版本
        // Both overrides only call super, so result handling is exactly ResultCallback's own.
        builder.build().execute(new ResultCallback() {
            @Override
            public void onError(Call request, Exception e, int id) {
                super.onError(request, e, id);
            }

            @Override
            public void onDataReceived(String s) {
                super.onDataReceived(s);
            }
        });
    }

    /**
     * 绑定微信或修改密码
     */
    public static void updateCredential(String username, String code, int utype, String value, String pid, String utoken, final Callback<String> callback) {

        // One method serves two operations chosen by utype. value is signed in both cases,
        // whichever form key ends up carrying it.
        String cid = CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Signs vscode, cid, imei, imsi, pid, value, username, code, utoken and date.
        String token = buildSign(vscode, cid, imei, imsi, pid, value, username, code, utoken, date);

        //params
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", cid);
        params.put("imei", imei);
        params.put("imsi", imsi);
        params.put("phone", username);
        params.put("code", code);
        params.put("pid", pid);
        params.put("token", token);
        params.put("utoken", utoken);
        params.put("vscode", vscode);
        // utype 0 sends value as "pwd" and 1 sends it as "wechat"; any other utype sends value
        // under neither key.
        if(utype == 0){
            params.put("pwd", value);
        }
        else if(utype == 1){
            params.put("wechat", value);
        }

        String url = "";
        // Only utype 0 selects updpwd; every other value posts to updwe.
        if(utype == 0){
            url = "https://api.shop-service.example/svc/api/v2/app/user/updpwd";
        }else{
            url = "https://api.shop-service.example/svc/api/v2/app/user/updwe";
        }

        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(params).build().execute(callback);
    }

    public static void getDeliveredOrderList(String pid, String utoken, final Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // pid is passed twice in a row, so the hashed string reads
        // "<vscode>_<cid>_<imei>_<imsi>_<pid>_<pid>_<utoken>_<date>".
        String token = buildSign(vscode, cid, imei, imsi, pid, pid, utoken, date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/order/dlist")
                .addParams("cid", cid)                  //渠道id
                .addParams("imei", imei)                //imei
                .addParams("imsi", imsi)                //卡imsi
                .addParams("pid", pid)
                .addParams("token", token)              //签名
                .addParams("utoken", utoken)            //随机码
                .addParams("vscode", vscode);                   //版本id
        builder.build().execute(callback);
    }

    public static void addOrder(String oid, String pid, String utoken, final Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Signs pid before oid; oid, the order number, is the only field beyond the shared set.
        String token = buildSign(vscode, cid, imei, imsi, pid, oid, utoken, date);

         PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/order/add")
                .addParams("cid", cid)                          //渠道id
                .addParams("imei", imei)                        //imei
                .addParams("imsi", imsi)                        //imsi
                .addParams("oid", oid)                          //订单编号
                .addParams("pid", pid)
                .addParams("token", token)                      //签名
                .addParams("utoken", utoken)                    //随机码
                .addParams("vscode", vscode);                       //版本
        builder.build().execute(callback);
    }

    public static void remitOrder(String pid, String utoken, String rid, String we, final Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // pid and utoken each appear twice. For example, pid "7", rid "r1" and utoken "u" give the
        // fragment "_7_r1_7_u_u_" before the date. "we" is sent but not signed.
        String token = buildSign(vscode, cid, imei, imsi, pid, rid, pid, utoken, utoken, date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/order/remit")
                .addParams("cid", cid)                          //渠道id
                .addParams("imei", imei)                        //imei
                .addParams("imsi", imsi)                        //卡imsi
                .addParams("vscode", vscode)                    //版本id
                .addParams("pid", pid)
                .addParams("rid", rid)
                .addParams("token", token)                      //签名
                .addParams("utoken", utoken)                    //随机码
                .addParams("we", we);
        builder.build().execute(callback);
    }


    /**
     * Sends the caller's map as the form body unchanged and unsigned, so whatever keys the caller
     * puts in reach the server as they are.
     */
    public static void getMaterialListWithParams(Map<String, String> params, final Callback<String> callback) {

        PostFormBuilder builder = OkHttpUtils.post().url("https://api.shop-service.example/svc/api/v1/app/material/list2");
        builder.params(params).build().execute(callback);
    }

    /**
     * 请求店铺分类
     * @param callback
     */
    public static void getShopTypeList(final Callback<String> callback) {

        // rid comes from CommonUtils.getDecodedValue, atype and type are fixed, and no signature
        // is sent.
        String rid = CommonUtils.getDecodedValue();
        String atype = "0";
        String type = "1";



        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/shops/type/list2")
                .addParams("rid", rid)
                .addParams("atype", atype)
                .addParams("type", type);
        builder.build().execute(callback);
    }

    /**
     * sign is a caller value sent as it is, separate from the computed token.
     */
    public static void sendSms(String username, String sign, Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Signs vscode, cid, imei, imsi, username and date; the utoken sent below is a fresh UUID
        // outside the signature.
        String token = buildSign(vscode, cid, imei, imsi, username, date);

         PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/helps/sms2")
                .addParams("cid", cid)                      //渠道id
                .addParams("imei", imei)                    //imei
                .addParams("imsi", imsi)                    //卡imsi
                .addParams("phone", username)               //手机号
                .addParams("sign", sign)                    //验证码类型
                .addParams("token", token)                  //签名
                .addParams("utoken", CommonUtils.generateUuid())//随机码
                .addParams("vscode", vscode);               //版本
        builder.build().execute(callback);
    }

    /**
     * city is sent but not signed.
     */
    public static void getUserInfo(String pid, String utoken, String city, final Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String vscode =  CommonUtils.getVersionCode() + "";
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Uses the same field order as getRefundOrderList: vscode, cid, imei, imsi, pid, utoken,
        // date.
        String token = buildSign(vscode, cid, imei, imsi, pid, utoken, date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/info")
                .addParams("cid", cid)                   //渠道id
                .addParams("imei", imei)                //imei
                .addParams("imsi", imsi)                //卡imsi
                .addParams("city", city)                //城市
                .addParams("pid", pid)
                .addParams("token", token)              //签名
                .addParams("utoken", utoken)            //随机码
                .addParams("vscode", vscode);           //版本id
        builder.build().execute(callback);
    }

    /**
     * pwd and city are sent but kept out of the signature.
     */
    public static void register(String username, String pwd, String code, String city, Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // Same signed fields and order as login, so a register token and a login token match for
        // the same phone, code and day.
        String token = buildSign(vscode, cid, imei, imsi, username, code, date);

         PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/register")
                .addParams("cid", cid)                          //渠道id
                .addParams("imei", imei)                        //imei
                .addParams("imsi", imsi)                        //卡imsi
                .addParams("phone", username)                   //手机号
                .addParams("pwd", pwd)                          //密码
                .addParams("city", city)                        //城市
                .addParams("code", code)                        //验证码
                .addParams("token", token)                      //签名
                .addParams("utoken", CommonUtils.generateUuid())//随机码
                .addParams("vscode", vscode);                   //版本id
        builder.build().execute(callback);
    }



    /**
     * 获取banners内容
     * @param callback
     */
    public static void getBanners(Callback<String> callback) {

        // Sends only rid, read afresh on each call, with no signature.
        String rid = CommonUtils.getDecodedValue();
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v1/activitys/banners")
                .addParams("rid", rid);
        builder.build().execute(callback);
    }

    public static void logout(String username, String pid, String utoken, Callback<String> callback) {

        String cid =  CommonUtils.getUmengChannel(); //渠道
        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode =  CommonUtils.getVersionCode() + "";

        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // The signature covers only vscode, cid, imei, pid and date; imsi, username and utoken are
        // sent unsigned.
        String token = buildSign(vscode, cid, imei, pid,  date);

        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v2/app/user/logout")
                .addParams("cid", cid)                          //渠道id
                .addParams("imei", imei)                        //imei
                .addParams("imsi", imsi)                        //卡imsi
                .addParams("phone", username)                   //手机号
                .addParams("token", token)                      //签名
                .addParams("vscode", vscode)                   //版本id
                .addParams("pid", pid)
                .addParams("utoken", utoken);                   //随机码
        builder.build().execute(callback);
    }

    /**
     * 获取banners2内容
     * @param callback
     */
    public static void getBanners2(Callback<String> callback) {

        // Same request as getBanners except for the banners2 path.
        String rid = CommonUtils.getDecodedValue();
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v1/activitys/banners2")
                .addParams("rid", rid);
        builder.build().execute(callback);
    }

    /**
     * Same request as getBanners2 except for the banners3 path.
     */
    public static void getBanners3(Callback<String> callback) {

        String rid = CommonUtils.getDecodedValue();
        PostFormBuilder builder = OkHttpUtils.post()
                .url("https://api.shop-service.example/svc/api/v1/activitys/banners3")
                .addParams("rid", rid);
        builder.build().execute(callback);
    }

    public static void checkUpdate(final Callback<String> callback) {

        String cid = CommonUtils.getUmengChannel(); //渠道
        int version_code = CommonUtils.getVersionCode(); //版本

        // The URL path ends in a fixed 0, matching ctype "0". vs carries the integer version code
        // as text, and nothing is signed.
        PostFormBuilder builder = OkHttpUtils
                .post().url("https://api.shop-service.example/svc/api/v1/clients/updateCheck/" + 0)
                .addParams("ctype", 0 + "")
                .addParams("cid", cid)
                .addParams("vs", version_code + "");
        builder.build().execute(callback);
    }

}
