package com.app.yx.core.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout of getLayoutId(), binds its views, works out the screen
 * metrics, then runs initScreenMetrics, onInitView and onViewReady in that order. It also gives
 * the list screens their empty, loading and footer views and the back-to-top button.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected int screenWidth;
    protected int screenHeight;
    protected int statusBarHeight;
    /**
     * The size unit of bars and icons: a twelfth of the screen height.
     */
    protected int sizeUnit;
    /**
     * Add it to a list to show getBackTopView() once the list has scrolled past one screen.
     */
    protected RecyclerView.OnScrollListener scrollListener;

    private Unbinder unbinder;
    private PageViews pageViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views are looked up in that layout.
        unbinder = ButterKnife.bind(this);
        pageViews = new PageViews(this);
        // The metrics are copied before initScreenMetrics so subclasses can use them there.
        screenWidth = pageViews.screenWidth;
        screenHeight = pageViews.screenHeight;
        statusBarHeight = pageViews.statusBarHeight;
        sizeUnit = pageViews.unit;
        // The method itself is passed rather than its current result.
        scrollListener = pageViews.scrollListener(this::getBackTopView);
        initScreenMetrics();
        // A screen that finishes itself there (no user, say) sets up no views.
        if (isFinishing()) {
            return;
        }
        onInitView();
        onViewReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    /**
     * Reads the intent and sets up data; views are bound already.
     */
    protected void initScreenMetrics() {
    }

    /**
     * Sizes and sets up the views.
     */
    protected void onInitView() {
    }

    /**
     * Attaches adapters and starts the first loads.
     */
    protected void onViewReady() {
    }

    /**
     * The back-to-top button of the screen's list, if it has one.
     */
    protected View getBackTopView() {
        return null;
    }

    /**
     * Called with the number of unread messages.
     */
    public void onStateChanged(int count) {
    }

    protected <T extends View> T findView(View parent, int id) {
        // parent must not be null.
        return parent.findViewById(id);
    }

    protected View createEmptyView(ViewGroup parent) {
        return pageViews.createEmptyView(parent);
    }

    protected View createFooterView() {
        return pageViews.createFooterView();
    }

    /**
     * Shows the loading state in the last empty view made; type is the caller's style code.
     */
    protected void showLoading(int type, String msg) {
        pageViews.showLoading(msg);
    }

    /**
     * Shows the empty state in the last empty view made: mode 1 for a timeout or lost network,
     * 0 for a server error or no data; type is the caller's style code.
     */
    protected void showEmpty(int mode, int type, String msg) {
        pageViews.showEmpty(mode, msg);
    }

    protected void layoutBackTop() {
        pageViews.layoutBackTop(getBackTopView());
    }

    protected void showBackTop() {
        PageViews.setBackTopVisible(getBackTopView(), true);
    }

    protected void hideBackTop() {
        PageViews.setBackTopVisible(getBackTopView(), false);
    }

    /**
     * Sizes a title-bar icon (the back arrow) to three fifths of the unit, with a fifth of that
     * as padding.
     */
    protected void adjustImage(ImageView image) {
        // The image must already have layout params, as views inflated from a layout do.
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // A 2340 px screen makes the unit 195, giving a 117 px icon with 23 px padding.
        int size = sizeUnit * 3 / 5;
        params.width = size;
        params.height = size;
        image.setLayoutParams(params);
        image.setPadding(size / 5, size / 5, size / 5, size / 5);
    }
}
