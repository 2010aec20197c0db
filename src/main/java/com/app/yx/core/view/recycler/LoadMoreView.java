package com.app.yx.core.view.recycler;

import android.view.View;

/**
 * The footer EasyRefreshLayout shows below its list while the next page loads.
 */
public interface LoadMoreView {

    void showLoading();

    void showLoadMore();

    void showLoadComplete();

    View getView();
}
