/*
 * Binds TypeFragment's view fields from a root view by id and routes taps on the title to
 * onClicked. unbind clears those fields and the listener. Utils.findRequiredView throws when an id
 * is missing, so the layout must contain every bound id.
 */
package com.app.yx.type;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.indicator.MagicIndicator;

public class TypeFragment_ViewBinding implements Unbinder {
  private TypeFragment target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View titleView;

  @UiThread
  public TypeFragment_ViewBinding(final TypeFragment target, View source) {
    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.type_header_layout, "field 'headerLayout'", FrameLayout.class);
    target.placeHolder = Utils.findRequiredView(source, R.id.type_placeholder, "field 'placeHolder'");
    // The title is looked up once as a plain View and then cast, because the same view is also
    // stored as titleView and receives the listener.
    view = Utils.findRequiredView(source, R.id.type_title, "field 'mTitle' and method 'onClicked'");
    target.mTitle = Utils.castView(view, R.id.type_title, "field 'mTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not start
    // SearchActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.type_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.type_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.magic_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLayout = null;
    target.placeHolder = null;
    target.mTitle = null;
    target.mScrollView = null;
    target.mIndicator = null;
    target.mViewPager = null;

    // Removing the listener means the title view no longer holds a reference to target.
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
