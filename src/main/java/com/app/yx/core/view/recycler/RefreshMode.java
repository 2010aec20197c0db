package com.app.yx.core.view.recycler;

/**
 * Load-more mode of EasyRefreshLayout: COMMON_MODEL loads the next page when the list reaches its
 * end, NONE never does.
 */
public enum RefreshMode {
    COMMON_MODEL,
    /**
     * Only load-more is switched by this enum, not pull-to-refresh.
     */
    NONE
}
