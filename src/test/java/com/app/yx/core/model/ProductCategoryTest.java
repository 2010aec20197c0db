/*
 * Checks that ProductCategory.resolveCode maps four root codes to other codes under category 8 and
 * returns the code unchanged when the code or the category is not one it maps.
 */
package com.app.yx.core.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProductCategoryTest {

    @Test
    public void translatesEachRootToTheCategorysCode() {
        assertEquals(3764, ProductCategory.resolveCode(3756, 8));
        assertEquals(9654, ProductCategory.resolveCode(9660, 8));
        assertEquals(13370, ProductCategory.resolveCode(13366, 8));
        assertEquals(3790, ProductCategory.resolveCode(3786, 8));
    }

    @Test
    public void leavesUnknownCodesAndCategoriesUnchanged() {
        assertEquals(1234, ProductCategory.resolveCode(1234, 8));
        assertEquals(3756, ProductCategory.resolveCode(3756, 99));
    }
}
