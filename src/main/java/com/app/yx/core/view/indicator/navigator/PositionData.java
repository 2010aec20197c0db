package com.app.yx.core.view.indicator.navigator;

/**
 * Where a title sits in the navigator: the view's edges and the edges of its drawn text.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    /**
     * The helper uses this width to step positions past either end.
     */
    public int width() {
        return right - left;
    }
}
