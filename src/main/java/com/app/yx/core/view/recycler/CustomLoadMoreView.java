package com.app.yx.core.view.recycler;

import com.app.yx.core.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * An adapter's load-more row drawn like EasyRefreshLayout's footer.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // Only the layout differs; the base class drives the load states.
        return R.layout.layout_refresh_more;
    }
}
