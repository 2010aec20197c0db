/*
 * Connects OrderListActivity's views to its fields. The constructor looks up the back icon, tab
 * layout and pager by id, and each lookup fails if the view is missing or of the wrong type.
 * Clicks on the back icon go through a debounced listener to target.onClick. unbind nulls the
 * three fields and detaches that listener, and it may run only once.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Holds the back icon view so unbind can remove its click listener after the target's field is
   * cleared.
   */
  private View backView;

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_list_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.order_list_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    target.tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_list_viewpager, "field 'viewPager'", ViewPager.class);
  }

    @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.tab = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
