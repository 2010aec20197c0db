/*
 * Looks up the about screen's seven views in a root view and assigns them to InfoActivity's
 * fields. The binding utilities fail if a required id is absent or has another type. Back-button
 * taps go to InfoActivity.onClick through a debouncing listener. unbind reverses this: it nulls
 * every bound field, removes the back listener, and throws IllegalStateException if called a
 * second time.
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

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  /**
   * Only the back view gets a listener, so it is the only view this binding must remember for
   * unbind.
   */
  private View backView;

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.info_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.info_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'mIcon'", ImageView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.info_ver, "field 'mVersion'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.info_content_title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.info_content_phone, "field 'mPhone'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.info_content_email, "field 'mEmail'", TextView.class);
    target.mBeian = Utils.findRequiredViewAsType(source, R.id.info_btm, "field 'mBeian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes any later unbind call hit the check above and
    // throw.
    this.target = null;

    target.mBack = null;
    target.mIcon = null;
    target.mVersion = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mBeian = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
