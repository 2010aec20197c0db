package com.app.yx.core.view.indicator.navigator;

/**
 * 标题视图
 */
public interface PagerTitleView {

    /**
     * 进入
     */
    void onSelected(int index, int totalCount);

    /**
     * 退出
     */
    void onDeselected(int index, int totalCount);

    /**
     * 进入过程
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * 退出过程
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
