/*
 * Binds the search screen's views to a SearchActivity's fields and routes their input back to it.
 * The constructor finds each view by id inside source, casts it to the field's type and assigns
 * it. Clicks are forwarded to onClicked, and touches on the search button to onTouched. Views that
 * got a listener are also kept here so unbind can detach them later. unbind may run once: it
 * leaves the activity's bound fields null, and a second call throws.
 */
package com.app.yx.cmp;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.SwitchButton;
import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the target only between construction and unbind; the six View fields are exactly the views
 * that were given a listener.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;
    private View backView;
    private View searchBtnView;
    private View historyClearView;
    private View editTextView;
    private View gonglueMoreView;
    private View moveTopView;

    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Views that get a listener are first looked up untyped, so the same reference can be
        // stored for unbinding, and are then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.search_back, "field 'mBack' and method 'onClicked'");
        target.mBack = Utils.castView(view, R.id.search_back, "field 'mBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap reaches onClicked once. Every clickable view here shares onClicked, which has
        // to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_ic, "field 'searchIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.search_edit_view, "field 'mEditText' and method 'onClicked'");
        target.mEditText = Utils.castView(view, R.id.search_edit_view, "field 'mEditText'", EditText.class);
        editTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onTouched'");
        target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
        searchBtnView = view;
        // The search button gets a touch listener, not a click listener. onTouched's return value
        // goes back to the framework, so returning true consumes the event. The listener itself
        // does not call performClick, which the SuppressLint on the constructor covers.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouched(v, event);
            }
        });
        // Views without a listener are assigned directly and are not kept in this class.
        target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
        target.mGonglueLayout = Utils.findRequiredViewAsType(source, R.id.search_gonglue_layout, "field 'mGonglueLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.search_gonglue_more, "field 'mGonglueMore' and method 'onClicked'");
        target.mGonglueMore = Utils.castView(view, R.id.search_gonglue_more, "field 'mGonglueMore'", TextView.class);
        gonglueMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mHistoryText = Utils.findRequiredViewAsType(source, R.id.search_history_text, "field 'mHistoryText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_history_clear, "field 'mHistoryClear' and method 'onClicked'");
        target.mHistoryClear = Utils.castView(view, R.id.search_history_clear, "field 'mHistoryClear'", TextView.class);
        historyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mSortLayout = Utils.findRequiredViewAsType(source, R.id.search_sort_layout, "field 'mSortLayout'", LinearLayout.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.search_sort_group, "field 'mGroup'", RadioGroup.class);
        target.mSortDefault = Utils.findRequiredViewAsType(source, R.id.search_sort_a, "field 'mSortDefault'", RadioButton.class);
        target.mSortPrice = Utils.findRequiredViewAsType(source, R.id.search_sort_b, "field 'mSortPrice'", RadioButton.class);
        target.mSortSales = Utils.findRequiredViewAsType(source, R.id.search_sort_c, "field 'mSortSales'", RadioButton.class);
        target.mSortText = Utils.findRequiredViewAsType(source, R.id.search_sort_coupon_text, "field 'mSortText'", TextView.class);
        target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.search_sort_coupon_btn, "field 'mSwitchBtn'", SwitchButton.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_swip_layout, "field 'mRefreshLayout'", EasyRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.base_activity_move_top, "field 'moveTop' and method 'onClicked'");
        target.moveTop = Utils.castView(view, R.id.base_activity_move_top, "field 'moveTop'", FrameLayout.class);
        moveTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and clearing the field first means a second call finds null
        // and throws instead of silently doing nothing.
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBack = null;
        target.searchIcon = null;
        target.mEditText = null;
        target.mSearchBtn = null;
        target.mHistoryLayout = null;
        target.mGonglueLayout = null;
        target.mGonglueMore = null;
        target.mHistoryText = null;
        target.mHistoryClear = null;
        target.mFlowLayout = null;
        target.mSortLayout = null;
        target.mGroup = null;
        target.mSortDefault = null;
        target.mSortPrice = null;
        target.mSortSales = null;
        target.mSortText = null;
        target.mSwitchBtn = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.moveTop = null;
        // Each anonymous listener captures target, so it is removed from its stored view; left
        // attached, it would keep the activity reachable from the views.
        backView.setOnClickListener(null);
        backView = null;
        editTextView.setOnClickListener(null);
        editTextView = null;
        // The search button is cleared with setOnTouchListener, matching the kind of listener it
        // was given.
        searchBtnView.setOnTouchListener(null);
        searchBtnView = null;
        gonglueMoreView.setOnClickListener(null);
        gonglueMoreView = null;
        historyClearView.setOnClickListener(null);
        historyClearView = null;
        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
