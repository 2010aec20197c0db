/*
 * Maps each top-level category key to a relative icon path under Resource/drawable-hdpi.
 * findIconPath scans the constants in declaration order and returns the first match, or an empty
 * string when no constant carries that key.
 */
package com.app.yx.type;

public enum CategoryType {

    STYPE_Nvzhuang(0, "女装", "Resource/drawable-hdpi/ic_b_nvz.png"),
    STYPE_Meizhuang(19,"美妆个护","Resource/drawable-hdpi/ic_b_mei.png"),
    STYPE_Neiyi(7, "内衣","Resource/drawable-hdpi/ic_b_nei.png"),
    STYPE_Shuma(20, "数码家电","Resource/drawable-hdpi/ic_b_shu.png"),
    STYPE_Shipin(12, "食品","Resource/drawable-hdpi/ic_b_shi.png"),
    STYPE_Muying(6, "母婴","Resource/drawable-hdpi/ic_b_muy.png"),
    STYPE_Nanzhuang(1, "男装","Resource/drawable-hdpi/ic_b_man.png"),
    STYPE_Jiazhuang(17, "家居家装","Resource/drawable-hdpi/ic_b_jia.png"),
    STYPE_Tushu(13, "图书音像","Resource/drawable-hdpi/ic_b_tus.png"),
    STYPE_Xiebao(16, "鞋包配饰","Resource/drawable-hdpi/ic_b_xie.png"),
    STYPE_Huwai(4, "运动户外","Resource/drawable-hdpi/ic_b_yun.png"),
    STYPE_Chengren(21, "成人用品","Resource/drawable-hdpi/ic_b_ren.png"),
    STYPE_ChePin(18,"车品养护","Resource/drawable-hdpi/ic_b_che.png");


    private int key;
    private String iconPath;

    CategoryType(int key, String desc, String iconPath) {
        this.key = key;
        this.iconPath = iconPath;
    }

    /**
     * Scans all 13 constants one by one. For example, findIconPath(7) yields the ic_b_nei.png
     * path, while findIconPath(2) matches no constant and yields an empty string.
     */
    public static String findIconPath(int key){
        for (CategoryType category : values()) {
            if (category.key == key) {
                return category.iconPath;
            }
        }
        return "";
    }
}
