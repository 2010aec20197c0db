/*
 * Binds the fragment's view fields from the inflated layout and wires its listeners. The four sort
 * buttons forward touch events to the fragment's onTouch, and the back-to-top view forwards
 * debounced clicks to onClick. unbind undoes this: it clears the fragment's fields, removes the
 * listeners and drops the kept views. A second unbind throws.
 */
package com.app.yx.tj;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.recycler.EasyRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public class TuijianFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private TuijianFragment target;

  /**
   * These views are kept apart from the fragment fields, so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View sortZongheView;
  private View sortSaleView;
  private View sortPriceView;
  private View sortCouponView;
  private View moveTopView;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public TuijianFragment_ViewBinding(final TuijianFragment target, View source) {
    this.target = target;

    // Each lookup is required. The quoted text names the field in the error raised when the view
    // cannot be bound.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.tuijian_appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tuijian_toolbar, "field 'toolbar'", Toolbar.class);
    target.pholder = Utils.findRequiredViewAsType(source, R.id.tuijian_pholder, "field 'pholder'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tuijian_title, "field 'title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tuijian_easy_refresh, "field 'mRefreshLayout'", EasyRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.tuijian_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.tuijian_radio_group, "field 'mGroup'", RadioGroup.class);
    View view;
    // Looked up once as a plain View, so the same reference can take the listener and be kept for
    // unbind. castView then checks that it is a RadioButton.
    view = Utils.findRequiredView(source, R.id.tuijian_sort_all, "field 'sortZonghe' and method 'onTouch'");
    target.sortZonghe = Utils.castView(view, R.id.tuijian_sort_all, "field 'sortZonghe'", RadioButton.class);
    sortZongheView = view;
    // The fragment's result is passed back. Since onTouch returns false, the button's own checking
    // still runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_sort_sale, "field 'sortSale' and method 'onTouch'");
    target.sortSale = Utils.castView(view, R.id.tuijian_sort_sale, "field 'sortSale'", RadioButton.class);
    sortSaleView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_sort_price, "field 'sortPrice' and method 'onTouch'");
    target.sortPrice = Utils.castView(view, R.id.tuijian_sort_price, "field 'sortPrice'", RadioButton.class);
    sortPriceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_sort_coupon, "field 'sortCoupon' and method 'onTouch'");
    target.sortCoupon = Utils.castView(view, R.id.tuijian_sort_coupon, "field 'sortCoupon'", RadioButton.class);
    sortCouponView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_move_top, "field 'moveTop' and method 'onClick'");
    target.moveTop = Utils.castView(view, R.id.tuijian_move_top, "field 'moveTop'", FrameLayout.class);
    moveTopView = view;
    // DebouncingOnClickListener drops rapid repeat clicks on the back-to-top button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TuijianFragment target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field, so the fragment holds no views after unbinding.
    target.appBarLayout = null;
    target.toolbar = null;
    target.pholder = null;
    target.title = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mGroup = null;
    target.sortZonghe = null;
    target.sortSale = null;
    target.sortPrice = null;
    target.sortCoupon = null;
    target.moveTop = null;

    // Removes the listeners, which capture target, and then drops the view references.
    sortZongheView.setOnTouchListener(null);
    sortZongheView = null;
    sortSaleView.setOnTouchListener(null);
    sortSaleView = null;
    sortPriceView.setOnTouchListener(null);
    sortPriceView = null;
    sortCouponView.setOnTouchListener(null);
    sortCouponView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
  }
}
