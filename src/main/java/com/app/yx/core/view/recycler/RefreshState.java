package com.app.yx.core.view.recycler;

/**
 * State of EasyRefreshLayout's pull-to-refresh.
 */
public enum RefreshState {
    /**
     * RefreshHeader.onMove receives the current one of these with each move.
     */
    RESET,
    PULL,
    REFRESHING,
    COMPLETE
}
