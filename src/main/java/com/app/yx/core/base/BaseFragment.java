package com.app.yx.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every tab and pager page: inflates getLayoutId(), binds its views, works out the screen
 * metrics, then runs the set-up hooks. Pages use one of three sets of hook names; they run in
 * this order: initArguments, loadStaticData, initScreenMetrics, initData, initStyle, initLayout,
 * onInitView, initView, initLoadingView, initAdapters, initAdapter, onViewReady. Like
 * BaseActivity it gives list pages their empty, loading and footer views and the back-to-top
 * button.
 */
public abstract class BaseFragment extends RxFragment {

    protected int screenWidth;
    protected int screenHeight;
    protected int statusBarHeight;
    /**
     * The size unit of bars and icons: a twelfth of the screen height.
     */
    protected int sizeUnit;
    /**
     * Add it to a list to show the back-to-top view once the list has scrolled past one screen.
     */
    protected RecyclerView.OnScrollListener scrollListener;

    private Unbinder unbinder;
    private PageViews pageViews;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // PageViews is built again for each new view, so the metrics copied below are read fresh.
        pageViews = new PageViews(getContext());
        screenWidth = pageViews.screenWidth;
        screenHeight = pageViews.screenHeight;
        statusBarHeight = pageViews.statusBarHeight;
        sizeUnit = pageViews.unit;
        // The method reference fetches the back-to-top view on each scroll, so it also finds a
        // view set up by a later hook.
        scrollListener = pageViews.scrollListener(this::getBackTopView);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after ButterKnife has bound the views, so each one may use the bound
        // fields. Changing their order changes what each hook can see from the ones before it.
        initArguments();
        loadStaticData();
        initScreenMetrics();
        initData();
        initStyle();
        initLayout();
        onInitView();
        initView();
        initLoadingView();
        initAdapters();
        initAdapter();
        onViewReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null if the view was never created. unbind clears the bound fields so the old
        // view is not held.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected void initArguments() {
    }

    protected void loadStaticData() {
    }

    protected void initScreenMetrics() {
    }

    protected void initData() {
    }

    protected void initStyle() {
    }

    protected void initLayout() {
    }

    protected void onInitView() {
    }

    protected void initView() {
    }

    protected void initLoadingView() {
    }

    protected void initAdapters() {
    }

    protected void initAdapter() {
    }

    protected void onViewReady() {
    }

    /**
     * Called once the page's data and views are set up.
     */
    protected void onDataInitialized() {
    }

    /**
     * The back-to-top button of the page's list, if it has one.
     */
    protected View getBackTopView() {
        // Null means the page has no button. layoutBackTop, hideBackTop and the scroll listener
        // then do nothing.
        return null;
    }

    protected <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    protected View createEmptyView(ViewGroup parent) {
        // Needs onCreateView to have run first, because pageViews is only built there.
        return pageViews.createEmptyView(parent);
    }

    protected View createFooterView() {
        return pageViews.createFooterView();
    }

    /**
     * As BaseActivity.showLoading.
     */
    protected void showLoading(int type, String msg) {
        // Only the latest view from createEmptyView changes. Before one exists, this does nothing.
        pageViews.showLoading(msg);
    }

    /**
     * As BaseActivity.showEmpty.
     */
    protected void showEmpty(int mode, int type, String msg) {
        pageViews.showEmpty(mode, msg);
    }

    protected void layoutBackTop() {
        // Call this once the button is in a layout. A view without layout params is left as it is.
        pageViews.layoutBackTop(getBackTopView());
    }

    protected void hideBackTop() {
        PageViews.setBackTopVisible(getBackTopView(), false);
    }
}
