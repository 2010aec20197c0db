package com.app.yx.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Price arithmetic and display, exact to the cent.
 */
public class PriceUtil {

    /**
     * The price with at most two decimals and no trailing zeros: 9.9 gives "9.9", 10 gives "10".
     */
    public static String format(float price) {
        // Float.toString first, so BigDecimal sees 9.9 rather than the float's binary value.
        // "0.##" rounds half-even: 2.345 gives "2.34".
        return new DecimalFormat("0.##").format(new BigDecimal(Float.toString(price)));
    }

    /**
     * price - amount computed in decimal, so 9.9 - 5 gives 4.9 rather than 4.8999996.
     */
    public static float subtract(float price, float amount) {
        // Only the final result goes back to float, as the float nearest the exact difference.
        return new BigDecimal(Float.toString(price)).subtract(new BigDecimal(Float.toString(amount))).floatValue();
    }
}
