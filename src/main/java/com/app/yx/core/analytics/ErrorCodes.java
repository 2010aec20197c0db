/*
 * Maps small per-category type codes to fixed numeric code strings and posts each one with a
 * message through ServerApi.postClientInfo. Each method is one switch over its own contiguous type
 * range, 0 upwards. A type outside the range still posts, with an empty code. reportApiError and
 * reportPermissionError send an empty message.
 */
package com.app.yx.core.analytics;

import com.app.yx.core.api.ServerApi;

public class ErrorCodes {
    /**
     * Types 0–7 map to 40001–40008 in order.
     */
    public static void reportApiError(int type) {
        String code;
        switch (type) {
            case 0:  code = "40001"; break;
            case 1:  code = "40002"; break;
            case 2:  code = "40003"; break;
            case 3:  code = "40004"; break;
            case 4:  code = "40005"; break;
            case 5:  code = "40006"; break;
            case 6:  code = "40007"; break;
            case 7:  code = "40008"; break;
            // An unmatched type does not stop the report: the call below still runs, with an empty
            // code.
            default: code = "";
        }
        ServerApi.postClientInfo(code, "");
    }

    public static void reportPaymentError(int type, String msg) {
        String code;
        switch (type) {
            case 0:  code = "1601"; break;
            case 1:  code = "1602"; break;
            case 2:  code = "1603"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportPermissionError(int type) {
        String code;
        switch (type) {
            case 0:  code = "1101"; break;
            case 1:  code = "1102"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, "");
    }

    public static void reportRequestError(int type, String msg) {
        String code;
        switch (type) {
            case 0:  code = "50001"; break;
            case 1:  code = "50002"; break;
            case 2:  code = "50003"; break;
            case 3:  code = "50004"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportAuthError(int type, String msg) {
        String code;
        switch (type) {
            // The order is not ascending: type 1 sends 1003 and type 2 sends 1002.
            case 0:  code = "1001"; break;
            case 1:  code = "1003"; break;
            case 2:  code = "1002"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportOrderError(int type, String msg) {
        String code;
        switch (type) {
            case 0:  code = "1701"; break;
            case 1:  code = "1702"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportServerError(int type, String msg) {
        String code;
        switch (type) {
            // Codes come in groups: 0–2 map to 20001–20003, 3–4 to 20101–20102, 5–6 to
            // 20201–20202, 7 to 20301 and 8 to 20401.
            case 0:  code = "20001"; break;
            case 1:  code = "20002"; break;
            case 2:  code = "20003"; break;
            case 3:  code = "20101"; break;
            case 4:  code = "20102"; break;
            case 5:  code = "20201"; break;
            case 6:  code = "20202"; break;
            case 7:  code = "20301"; break;
            case 8:  code = "20401"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportCouponError(int type, String msg) {
        String code;
        switch (type) {
            case 0:  code = "1501"; break;
            case 1:  code = "1502"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportAccountError(int type, String msg) {
        String code;
        switch (type) {
            case 0:  code = "1801"; break;
            // Type 0 maps to 1801, and types 1–3 jump to 1810–1812.
            case 1:  code = "1810"; break;
            case 2:  code = "1811"; break;
            case 3:  code = "1812"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportCartError(int type, String msg) {
        String code;
        switch (type) {
            case 0:  code = "1301"; break;
            case 1:  code = "1302"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportUserError(int type, String msg) {
        String code;
        switch (type) {
            // Types 0–4 map to 1401–1405 in order.
            case 0:  code = "1401"; break;
            case 1:  code = "1402"; break;
            case 2:  code = "1403"; break;
            case 3:  code = "1404"; break;
            case 4:  code = "1405"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }

    public static void reportUpdateError(int type, String msg) {
        String code;
        switch (type) {
            // Types 0 and 1 map to 30001 and 30002; the caller's message goes along unchanged.
            case 0:  code = "30001"; break;
            case 1:  code = "30002"; break;
            default: code = "";
        }
        ServerApi.postClientInfo(code, msg);
    }
}
