/*
 * Sends signed form POSTs to a remote product service for keyword search, product detail, link
 * conversion and similar-item search. Each static method gathers its own values and derives a
 * token with sign from a fixed, method-specific subset of them. The values come from CommonUtils
 * and BaseApplication's context and include channel, device and subscriber ids, version code, a
 * utoken and today's date. The method then passes the built request to OkHttpUtils with the
 * caller's StringCallback. The methods share no state, so they can be called in any order.
 */
package com.app.yx.core.api2;

import com.app.yx.core.callback.StringCallback;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class TjkApi {
    // Joins the values with "_" and hashes the result into the request token
    private static String sign(String... ps){
        String s = "";
        for (String p : ps) {
            s+="_"+p;
        }
        // The loop puts "_" before every value, so dropping the first character leaves separators
        // only between values: ("a", "b", "c") builds "_a_b_c" and becomes "a_b_c".
        s = s.substring(1);
        return CommonUtils.md5Hex(s);
    }

    /**
     * sortCode picks the sort key that is both sent and signed; any code not listed, such as 30,
     * leaves sort empty, and the empty value is still sent and signed.
     */
    public static void searchProducts(String keyword, int page, int pageSize, int sortCode, boolean isCoupon, StringCallback callback){
        String sort = "";
        switch (sortCode){
            case 0:
                sort = "tk_rate_des";
                break;
            case 10:
                sort = "total_sales_des";
                break;
            case 11:
                sort = "total_sales_asc";
                break;
            case 20:
                sort = "price_des";
                break;
            case 21:
                sort = "price_asc";
                break;
            case 40:
                sort = "tk_total_sales_des";
                break;
            case 41:
                sort = "tk_total_sales_asc";
                break;
            default:
                break;
        }
        String rid = CommonUtils.getDecodedValue();

        String cid = CommonUtils.getUmengChannel();

        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode = ""+CommonUtils.getVersionCode();
        // utoken is fetched anew on each call and sent, but it is left out of the signed string,
        // so it never affects the token.
        String utoken = CommonUtils.generateUuid();
        // The date has day precision, so the same inputs give the same token all day: keyword
        // "shoe" with sortCode 21 signs "shoe_<rid>_price_asc_<date>", and with an unlisted
        // sortCode "shoe_<rid>__<date>".
        String date = CommonUtils.formatNow("yyyy-MM-dd");

        // token = MD5(para_rid_sort_date)
        String token = TjkApi.sign(keyword, rid, sort, date);

        OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/helps/search")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("atype", "0")
                .addParams("pageNum", ""+page)
                .addParams("pageSize", ""+pageSize)
                .addParams("para", keyword)
                .addParams("rid", rid)
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("hasCoupon", isCoupon? "1":"0")
                .addParams("sort", sort)
                .addParams("onlysearch", "0")
                .addParams("similar", "1")
                .build()
                .execute(callback);
    }

    /**
     * more chooses between two flag sets: true sends moreinfo and onlyglobalinfo as "1", false
     * sends onlydetail and onlyhtml as "1"; needsku and onlytitle always stay "0".
     */
    public static void fetchDetail(String id, int stype, boolean more, StringCallback callback){
        String needsku="0", moreinfo = "0", onlyglobalinfo = "0", onlydetail = "0", onlytitle = "0", onlyhtml = "0", shoptype = "C";
        String utoken = CommonUtils.generateUuid();
        if(more){
            moreinfo="1";
            onlyglobalinfo="1";
        }else {
            onlydetail="1";
            onlyhtml="1";
        }
        // Only stype 0 maps to "C"; any other value, such as 1 or -1, maps to "B".
        if(stype==0)shoptype="C";
        else shoptype="B";
        String date = CommonUtils.formatNow("yyyy-MM-dd");

        // Example: id "123", stype 0, more false signs "123_C_0_0_0_1_0_<date>". onlyhtml is sent
        // but not signed, so it can change without changing the token.
        String token = TjkApi.sign(id, shoptype, needsku, moreinfo, onlytitle, onlydetail, onlyglobalinfo, date);
        //token=[MD5（sid_shoptype_needsku_moreinfo_onlytitle_onlydetail_onlyglobalinfo_date）]
        OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/helps/detail")
                .addParams("sid", id)
                .addParams("needsku", needsku)
                .addParams("moreinfo", moreinfo)
                .addParams("onlyglobalinfo", onlyglobalinfo)
                .addParams("onlydetail", onlydetail)
                .addParams("onlytitle", onlytitle)
                .addParams("shoptype", shoptype)
                .addParams("utoken", utoken)
                .addParams("onlyhtml", onlyhtml)
                .addParams("token", token)
                .addParams("atype", "0")
                .build()
                .execute(callback);
    }

    public static void convertLink(String sid, StringCallback callback){
        String rid = CommonUtils.getDecodedValue();

        String cid = CommonUtils.getUmengChannel();

        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode = ""+CommonUtils.getVersionCode();
        String utoken = CommonUtils.generateUuid();
        String date = CommonUtils.formatNow("yyyy-MM-dd");
        // The two "0" literals sit in the signed string where ctype and stype go, and both
        // parameters are also sent as "0", so changing either one means editing its literal here
        // too.
        String token = TjkApi.sign(vscode, cid, imei, imsi, sid, "0", "0", rid, date);
        OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/helps/convert")
                .addParams("cid", cid)
                .addParams("ctype", "0")
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("rid", rid)
                .addParams("sid", sid)
                .addParams("stype", "0")
                .addParams("token", token)
                .addParams("utoken", utoken)
                .addParams("vscode", vscode)
                .addParams("atype", "0")
                .build()
                .execute(callback);
    }

    /**
     * Posts to the same search endpoint as searchProducts but with a fixed sort, no paging and no
     * hasCoupon; similar is "1" only when allowSimilar is true.
     */
    public static void searchSimilar(String keyword, boolean allowSimilar, StringCallback callback){
        String rid = CommonUtils.getDecodedValue();

        String cid = CommonUtils.getUmengChannel();

        String imei = CommonUtils.getDeviceUniqueId(BaseApplication.getAppContext());
        String imsi = CommonUtils.getSubscriberId(BaseApplication.getAppContext());
        String vscode = ""+CommonUtils.getVersionCode();
        String utoken = CommonUtils.generateUuid();
        String date = CommonUtils.formatNow("yyyy-MM-dd");

        // token = MD5(para_rid_sort_date)
        String token = TjkApi.sign(keyword, rid, "total_sales_des", date);
        // The sort literal is both signed above and sent below, so the two copies have to be
        // changed together.
        OkHttpUtils.post().url("https://api.taojingke.cn/tjk/api/v2/helps/search")
                .addParams("cid", cid)
                .addParams("imei", imei)
                .addParams("imsi", imsi)
                .addParams("vscode", vscode)
                .addParams("atype", "0")
                .addParams("utoken", utoken)
                .addParams("token", token)
                .addParams("para", keyword)
                .addParams("rid", rid)
                .addParams("sort", "total_sales_des")
                .addParams("similar", allowSimilar? "1":"0")
                .addParams("onlysearch", "0")
                .build()
                .execute(callback);
    }
}
