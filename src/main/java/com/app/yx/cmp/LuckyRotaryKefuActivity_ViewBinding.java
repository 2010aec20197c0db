/*
 * Binds LuckyRotaryKefuActivity's back view, message text and copy button by id. Clicks on the
 * back and copy views go through a debouncing listener to onClicked. unbind clears the fields and
 * detaches both listeners.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LuckyRotaryKefuActivity_ViewBinding implements Unbinder {
  private LuckyRotaryKefuActivity target;

  /**
   * Kept only so that unbind can remove the listeners.
   */
  private View kefuBackView;

  private View kefuCopyView;

  @UiThread
  public LuckyRotaryKefuActivity_ViewBinding(final LuckyRotaryKefuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rotary_kefu_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.rotary_kefu_back, "field 'mBack'", ImageView.class);
    kefuBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The message text is bound without a click listener.
    target.msg = Utils.findRequiredViewAsType(source, R.id.rot_kf_wechat, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rot_kf_copy, "field 'copyBtn' and method 'onClicked'");
    target.copyBtn = Utils.castView(view, R.id.rot_kf_copy, "field 'copyBtn'", TextView.class);
    kefuCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRotaryKefuActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.msg = null;
    target.copyBtn = null;

    kefuBackView.setOnClickListener(null);
    kefuBackView = null;
    kefuCopyView.setOnClickListener(null);
    kefuCopyView = null;
  }
}
