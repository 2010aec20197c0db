/*
 * A footer that shows one of three load-more states using a spinner and a tip text from an
 * inflated layout.
 */
package com.app.yx.core.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class EasyLoadMoreView extends FrameLayout implements LoadMoreView {

    private View contentView;

    private TextView tipText;

    private SpinKitView loadingView;

    public EasyLoadMoreView(Context context) {
        this(context, null);
    }

    public EasyLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because a root is given, inflate attaches the layout to this view and returns this view.
        // getView therefore hands back the frame itself.
        contentView = inflate(context, R.layout.layout_refresh_more, this);

        tipText = contentView.findViewById(R.id.ref_more_text);

        loadingView = contentView.findViewById(R.id.ref_more_kit);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        tipText.setVisibility(VISIBLE);
        tipText.setText("加载中...");
    }

    @Override
    public void showLoadMore() {
        // INVISIBLE, rather than GONE, keeps the footer's height the same across all three states.
        loadingView.setVisibility(INVISIBLE);
        tipText.setVisibility(INVISIBLE);
        tipText.setText("加载更多");
    }

    @Override
    public void showLoadComplete() {
        // Once loading is complete, only the text stays visible.
        loadingView.setVisibility(INVISIBLE);
        tipText.setVisibility(VISIBLE);
        tipText.setText("加载完成");
    }

    @Override
    public View getView() {
        return contentView;
    }
}
