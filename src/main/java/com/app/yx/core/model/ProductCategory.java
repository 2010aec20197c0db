/*
 * Ten product categories, each with an id, a label and four numeric codes, one per root code in
 * CODES: code1 for 3756, code2 for 9660, code3 for 13366 and code4 for 3786. resolveCode uses this
 * to turn a root code into the category's own code, and getLabels lists labels in declaration
 * order.
 */
package com.app.yx.core.model;

import java.util.ArrayList;
import java.util.List;

public enum ProductCategory {
    MATERNITY(0, 3760, 9650, 13374, 3789, "母婴"),
    FOOD(1, 3761, 9649, 13375, 3791, "食品"),
    WOMENS_WEAR(2, 3767, 9658, 13367, 3788, "女装"),
    HOME(3, 3758, 9655, 13368, 3792, "家居家装"),
    BEAUTY(4, 3763, 9653, 13371, 3794, "美妆个护"),
    UNDERWEAR(5, 3765, 9652, 13373, 3787, "内衣"),
    DIGITAL(6, 3759, 9656, 13369, 3793, "数码家电"),
    SHOES_BAGS(7, 3762, 9648, 13372, 3796, "鞋包配饰"),
    /**
     * MENS_WEAR's code3 13370 is the one left between 13369 and 13371.
     */
    MENS_WEAR(8, 3764, 9654, 13370, 3790, "男装"),
    SPORTS_OUTDOOR(9, 3766, 9651, 13376, 3795, "运动户外");

    private int id;
    private int code1;
    private int code2;
    private int code3;
    private int code4;
    private String label;

    private ProductCategory(int id, int code1, int code2, int code3, int code4,
                            String label) {
        this.id = id;
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
        this.code4 = code4;
        this.label = label;
    }

    public int getCode2() {
        return code2;
    }

    public int getCode3() {
        return code3;
    }

    public int getCode1() {
        return code1;
    }
    public int getId() {
        return id;
    }
    public String getLabel(){
        return label;
    }

    public static final int CODES[] = new int[]{3756, 9660, 13366, 3786};

    // Translates a root code from CODES into the matching code of the category with the given id
    public static int resolveCode(final int code, int categoryId){
        // Example: resolveCode(9660, 2) finds WOMENS_WEAR and returns its code2, 9658; a code not
        // in CODES, such as 1234, or an id with no category comes back unchanged.
        try {
            for(ProductCategory c: ProductCategory.values()){
                if(c.getId() == categoryId){
                    if(code == CODES[0]){
                        return c.getCode1();
                    }else if(code == CODES[1]){
                        return c.getCode2();
                    }else if(code == CODES[2]){
                        return c.getCode3();
                    }else if(code == CODES[3]){
                        return c.getCode4();
                    }
                }
            }
            return code;
        }catch (Exception e){
            e.printStackTrace();
        }
        return code;
    }

    public int getCode4() {
        return code4;
    }

    /**
     * Labels follow declaration order, and ids run 0 to 9 in that same order, so a label's index
     * in the list equals its category's id.
     */
    public static List<String> getLabels(){
        List<String> labels = new ArrayList<>();
        ProductCategory cs[] = ProductCategory.values();
        for(ProductCategory c: cs){
            labels.add(c.getLabel());
        }
        return labels;
    }
}
