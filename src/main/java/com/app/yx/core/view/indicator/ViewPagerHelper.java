/*
 * Registers a single listener on the pager whose three callbacks pass their arguments unchanged to
 * the indicator, so the indicator follows the pager from the call onward.
 */
package com.app.yx.core.view.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties a MagicIndicator to a ViewPager.
 */
public class ViewPagerHelper {

    /**
     * Passes the pager's scroll and selection events to the indicator.
     */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // The listener is added rather than set, so other listeners on the pager keep working;
        // binding twice forwards each event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
