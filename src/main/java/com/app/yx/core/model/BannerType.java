/*
 * Lists banner entries, each with an id, a code string, a title string resource and an image path,
 * and maps numeric ids back to entries.
 */
package com.app.yx.core.model;

import com.app.yx.core.R;

public enum  BannerType {
    DEFAULT_BANNER(0, "4041", R.string.main_type_a, "Resource/drawable-mdpi/ic_mat_banner_a.png"),
    BANNER_B(1, "4094", R.string.main_type_b, "Resource/drawable-mdpi/ic_mat_banner_b.png"),
    BANNER_C(2, "4092", R.string.main_type_c, "Resource/drawable-mdpi/ic_mat_banner_c.png"),
    BANNER_D(3, "4093", R.string.main_type_d, "Resource/drawable-mdpi/ic_mat_banner_d.png"),

    BANNER_SA(4, "4040", R.string.main_type_d_sa, ""),
    BANNER_SB(5, "4041", R.string.main_type_d_sb, ""),
    BANNER_SC(6, "4042", R.string.main_type_d_sc, ""),
    BANNER_SD(7, "4043", R.string.main_type_d_sd, ""),
    BANNER_SE(8, "4044", R.string.main_type_d_se, ""),
    BANNER_SF(9, "4045", R.string.main_type_d_sf, "");
    private int id;
    private String code;
    private int titleRes;
    private String imageUrl;

    /**
     * A linear scan by id; an id no entry has, such as 12, returns the first constant,
     * DEFAULT_BANNER.
     */
    public static BannerType fromId(int id){
        for(BannerType t: BannerType.values()){
            if(t.id == id)return t;
        }
        return BannerType.values()[0];
    }

    /**
     * Builds a new array of the six S entries, in order, on each call, so a caller may change it
     * freely; these entries all have empty image paths.
     */
    public static BannerType[] getVisibleTypes(){
        return new BannerType[]{
                BANNER_SA, BANNER_SB, BANNER_SC, BANNER_SD, BANNER_SE, BANNER_SF
        };
    }

    private BannerType(int id, String code, int titleRes, String imageUrl){
        this.id = id;
        this.code = code;
        this.titleRes = titleRes;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCode() {
        return code;
    }

    public int getTitleRes(){
        return this.titleRes;
    }
}
