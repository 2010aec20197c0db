/*
 * Binds OrderCommitActivity's views to its fields and sends taps on the back icon, submit button
 * and help text to its onClick, then undoes all of it in unbind. The other four views are only
 * looked up and assigned. unbind may run once; a second call throws IllegalStateException.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  private OrderCommitActivity target;

  /**
   * backView, submitView and expdView keep the three clickable views so unbind can detach their
   * listeners after the activity fields are cleared.
   */
  private View backView;

  private View submitView;

  private View expdView;

  @UiThread
  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description string if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.order_com_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.order_com_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // oidLayout is a RelativeLayout here, but onInitView gives it LinearLayout params, so its
    // parent in the layout must be a LinearLayout.
    target.oidLayout = Utils.findRequiredViewAsType(source, R.id.order_comit_oid_layout, "field 'oidLayout'", RelativeLayout.class);
    target.oidEdtxt = Utils.findRequiredViewAsType(source, R.id.order_comit_oid, "field 'oidEdtxt'", EditText.class);
    target.alt = Utils.findRequiredViewAsType(source, R.id.order_comit_alt, "field 'alt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_comit_sub, "field 'subBtn' and method 'onClick'");
    target.subBtn = Utils.castView(view, R.id.order_comit_sub, "field 'subBtn'", Button.class);
    submitView = view;
    // Submit taps go to the same onClick, which calls submitOrder and then hides the keyboard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity only sets expa's text, so it gets no listener; expd below does.
    target.expa = Utils.findRequiredViewAsType(source, R.id.order_comit_expa, "field 'expa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_comit_expd, "field 'expd' and method 'onClick'");
    target.expd = Utils.castView(view, R.id.order_comit_expd, "field 'expd'", TextView.class);
    expdView = view;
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
    OrderCommitActivity target = this.target;
    // A second unbind fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.oidLayout = null;
    target.oidEdtxt = null;
    target.alt = null;
    target.subBtn = null;
    target.expa = null;
    target.expd = null;

    // The kept views are used because the activity fields above are already null.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    expdView.setOnClickListener(null);
    expdView = null;
  }
}
