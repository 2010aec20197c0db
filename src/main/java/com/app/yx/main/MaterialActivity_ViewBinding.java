/*
 * Connects MaterialActivity to its layout. The constructor looks up every view by id in source,
 * stores each one in the activity's package-private fields, and gives the back and move-top views
 * debouncing click listeners that forward to MaterialActivity.onClick. Both the list-mode and
 * pager-mode views are bound, since the activity shows one set and hides the other at runtime.
 * unbind clears all the fields, removes the two listeners, and throws if it is called a second
 * time.
 */
package com.app.yx.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.indicator.MagicIndicator;
import com.app.yx.core.view.recycler.EasyRefreshLayout;

public class MaterialActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks a binding that has already been released.
     */
    private MaterialActivity target;

    /**
     * Kept only so unbind can remove the listeners set below.
     */
    private View viewBack;
    private View viewMoveTop;

    @UiThread
    public MaterialActivity_ViewBinding(final MaterialActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, naming the field and method
        // from the description in its message.
        view = Utils.findRequiredView(source, R.id.mat_list_back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.mat_list_back, "field 'mBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener suppresses rapid repeat taps, so a double tap on back calls
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mat_list_title, "field 'mTitle'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mat_list_banner, "field 'mBanner'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mat_list_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mat_list_recycler, "field 'mRecyclerView'", RecyclerView.class);

        // Pager-mode views; the activity toggles their visibility against the refresh list.
        target.mPagerLayout = Utils.findRequiredViewAsType(source, R.id.mat_list_viewpager_layout, "field 'mPagerLayout'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mat_list_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mat_list_magic_indocator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mat_list_viewpager, "field 'mViewPager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.mat_list_move_top, "field 'moveTop' and method 'onClick'");
        target.moveTop = Utils.castView(view, R.id.mat_list_move_top, "field 'moveTop'", FrameLayout.class);
        viewMoveTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialActivity target = this.target;
        // A second unbind fails fast instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, which is why finishRefresh checks
        // mRefreshLayout before using it.
        target.mBack = null;
        target.mTitle = null;
        target.mBanner = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        target.mPagerLayout = null;
        target.mScrollView = null;
        target.mIndicator = null;
        target.mViewPager = null;

        target.moveTop = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMoveTop.setOnClickListener(null);
        viewMoveTop = null;

    }
}
