package com.app.yx.core.util;

/**
 * The encoded constants of CommonUtils stay as they are: decode returns its input unchanged.
 */
public class StringDecoder {

    public static String decode(String encoded) {
        // Callers get back exactly what they pass, null included.
        return encoded;
    }
}
