/*
 * Binds LuckyRotaryActivity's fields to views by id. The constructor looks up each required view
 * and casts it to the field's type. For the back, record and spin views it also sets a debouncing
 * click listener that forwards to onClicked. unbind reverses all of this.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.yx.core.view.rotary.LuckyRotaryView;

public class LuckyRotaryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null state to reject a second call.
   */
  private LuckyRotaryActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View rotaryBackView;

  private View rotaryRecordView;

  private View rotaryBtnView;

  @UiThread
  public LuckyRotaryActivity_ViewBinding(final LuckyRotaryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field and method in its description, which findRequiredView uses in
    // its error when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rotary_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.rotary_back, "field 'mBack'", ImageView.class);
    rotaryBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rotary_record, "field 'mRecord' and method 'onClicked'");
    target.mRecord = Utils.castView(view, R.id.rotary_record, "field 'mRecord'", TextView.class);
    rotaryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The wheel container, wheel view, bottom bar and message text get no click listener.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.rotary_layout, "field 'mLayout'", RelativeLayout.class);
    target.mRotaryView = Utils.findRequiredViewAsType(source, R.id.rotary_view, "field 'mRotaryView'", LuckyRotaryView.class);
    view = Utils.findRequiredView(source, R.id.rotary_btn, "field 'mBtn' and method 'onClicked'");
    target.mBtn = Utils.castView(view, R.id.rotary_btn, "field 'mBtn'", ImageView.class);
    rotaryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.btmLayout = Utils.findRequiredViewAsType(source, R.id.rotary_bottom_layout, "field 'btmLayout'", RelativeLayout.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.rotary_msg, "field 'msgView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyRotaryActivity target = this.target;
    // target is cleared before the fields, so a repeated call throws instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRecord = null;
    target.mLayout = null;
    target.mRotaryView = null;
    target.mBtn = null;
    target.btmLayout = null;
    target.msgView = null;

    rotaryBackView.setOnClickListener(null);
    rotaryBackView = null;
    rotaryRecordView.setOnClickListener(null);
    rotaryRecordView = null;
    rotaryBtnView.setOnClickListener(null);
    rotaryBtnView = null;
  }
}
