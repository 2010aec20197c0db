/*
 * Connects MainFragment to its inflated layout. The constructor looks up each view by id in source
 * and stores it in the fragment's package-private fields. For the search bar and the two message
 * lines, it also installs debouncing click listeners that forward to MainFragment.onClick. Those
 * three clickable views are kept here so unbind can detach their listeners. unbind clears the
 * fragment's view fields and can run only once per binding.
 */
package com.app.yx.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.indicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is how a repeated unbind is detected.
     */
    private MainFragment target;

    /**
     * Held only so unbind can remove the listener installed in the constructor.
     */
    private View viewSearch;
    private View viewMsga;
    private View viewMsgb;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is absent from source, and uses the quoted
        // description in the error message.
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.home_header_layout, "field 'headerLayout'", LinearLayout.class);
        target.pholder = Utils.findRequiredView(source, R.id.home_header_pholder, "field 'pholder'");
        view = Utils.findRequiredView(source, R.id.home_header_search_view, "field 'mSearchBar' and method 'onClick'");
        target.mSearchBar = Utils.castView(view, R.id.home_header_search_view, "field 'mSearchBar'", TextView.class);
        viewSearch = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open
        // the search screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.msgLayout = Utils.findRequiredViewAsType(source, R.id.home_header_search_msgs, "field 'msgLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.home_header_search_msga, "field 'msga' and method 'onClick'");
        target.msga = Utils.castView(view, R.id.home_header_search_msga, "field 'msga'", TextView.class);
        viewMsga = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_header_search_msgb, "field 'msgb' and method 'onClick'");
        target.msgb = Utils.castView(view, R.id.home_header_search_msgb, "field 'msgb'", TextView.class);
        viewMsgb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.home_magic_indocator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, so the fragment must
        // not touch them after this.
        target.headerLayout = null;
        target.pholder = null;
        target.mSearchBar = null;
        target.msgLayout = null;
        target.msga = null;
        target.msgb = null;
        target.mScrollView = null;
        target.mIndicator = null;
        target.mViewPager = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewMsga.setOnClickListener(null);
        viewMsga = null;
        viewMsgb.setOnClickListener(null);
        viewMsgb = null;

    }
}
