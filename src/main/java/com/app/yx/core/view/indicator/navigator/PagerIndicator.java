/*
 * Contract for indicators drawn under titles: they receive title positions, then the pager's
 * scroll-state, scroll-progress and selection callbacks.
 */
package com.app.yx.core.view.indicator.navigator;

import java.util.List;

/**
 * 页面指示器
 */
public interface PagerIndicator {

    /**
     * 位置数据列表
     */
    void setPositionDataList(List<PositionData> data);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
