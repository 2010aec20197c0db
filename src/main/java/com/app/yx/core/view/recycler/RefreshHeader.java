package com.app.yx.core.view.recycler;

/**
 * The pull-to-refresh header EasyRefreshLayout moves and tells of each step.
 */
public interface RefreshHeader {

    /**
     * Only onMove carries position and state; this and the other step calls take no arguments.
     */
    void reset();

    /**
     * Called on each move with the previous offset first, then the new one, and the offset at
     * which releasing refreshes.
     */
    void onMove(float lastPos, float currentPos, float refreshPos, boolean isTouch, RefreshState state);

    void onRelease();

    void startLoading();

    void complete();
}
