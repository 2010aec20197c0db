/*
 * Stand-in for youth banner 1.4 (com.youth.banner:banner), which no registry here serves: the
 * style and timing constants of Banner that the app uses.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /**
     * Indicator gravities left and right; other values centre the dots.
     */
    public static final int LEFT = 5;
    public static final int RIGHT = 7;
    public static final int TIME = 2000;
}
