/*
 * Stand-in for youth banner 1.4 (com.youth.banner:banner), which no registry here serves.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * Called with the index of the clicked image in the list given to setImages.
     */
    void OnBannerClick(int position);
}
