/*
 * Coupon tags, each with a code, and a way to pick one at random.
 */
package com.app.yx.core.model;

import com.app.yx.core.util.CommonUtils;

public enum CouponTag {
    BUY_ONE_GET_ONE(0, 15, 1500,"买一送一"),
    POST_9_9(1, 15, 1501, "9.9包邮"),
    FAMOUS_DISCOUNT(2, 15, 1502, "名品折扣"),
    ZERO_YUAN_BUY(3, 15, 1503, "0元抢购"),
    WEB_HOT(4, 15, 1504, "网红爆款"),
    QUALITY_RECOMMEND(5, 15, 1505, "精品推荐"),
    HOT_RANKING(6, 15, 1506, "热抢榜单"),
    STAR_HOT(7, 15, 1507, "明星爆款");

    private int id;
    private int code;
    CouponTag(int id, int mediaType, int code, String desc){
        this.id = id;
        this.code = code;
    }

    public static CouponTag random(){
        // With eight constants this asks randomInt for a value from 0 to 7; ids match declaration
        // order, so the loop finds that tag, and any other value falls back to BUY_ONE_GET_ONE.
        int i = CommonUtils.randomInt(0, CouponTag.values().length - 1);
        for(CouponTag t: CouponTag.values()){
            if(t.id == i)return t;
        }
        return CouponTag.values()[0];
    }

    public int getCode() {
        return code;
    }
}
