/*
 * Binds SettingChangeActivity's views from a source view into its fields and sends taps on the
 * back, send-code and submit views to the activity's onClicked. The constructor fills every field
 * and sets the listeners; unbind nulls the fields and removes the listeners again. Once unbind has
 * run the binding holds nothing, and a second call throws.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingChangeActivity_ViewBinding implements Unbinder {
  private SettingChangeActivity target;

  /**
   * Kept so unbind can take the click listeners off again.
   */
  private View backView;

  private View sendSmsView;

  private View submitView;

  @UiThread
  public SettingChangeActivity_ViewBinding(final SettingChangeActivity target, View source) {
    this.target = target;

    // One debouncing listener serves all three clickable views and routes every tap to onClicked,
    // which tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    };
    View view;
    // The text names the field and method in the exception thrown if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.set_change_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.set_change_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(click);
    target.title = Utils.findRequiredViewAsType(source, R.id.set_change_title, "field 'title'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.set_change_phone, "field 'phone'", EditText.class);
    target.valueLabel = Utils.findRequiredViewAsType(source, R.id.set_change_powe_text, "field 'valueLabel'", TextView.class);
    target.valueInput = Utils.findRequiredViewAsType(source, R.id.set_change_powe, "field 'valueInput'", EditText.class);
    target.smscode = Utils.findRequiredViewAsType(source, R.id.set_change_sms, "field 'smscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_change_sms_get, "field 'sendSmsBtn' and method 'onClicked'");
    target.sendSmsBtn = Utils.castView(view, R.id.set_change_sms_get, "field 'sendSmsBtn'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(click);
    target.alt = Utils.findRequiredViewAsType(source, R.id.set_change_alt, "field 'alt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_change_sub, "field 'submit' and method 'onClicked'");
    target.submit = Utils.castView(view, R.id.set_change_sub, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingChangeActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.mBack = null;
    target.title = null;
    target.phone = null;
    target.valueLabel = null;
    target.valueInput = null;
    target.smscode = null;
    target.sendSmsBtn = null;
    target.alt = null;
    target.submit = null;

    backView.setOnClickListener(null);
    backView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
