/*
 * Binds LoginActivity's view fields from a root view; the binding utilities fail if a required id
 * is absent or has another type. Five views get debouncing click listeners that all call
 * onClicked, which branches on the view id: back, phone-clear, password-clear, register and
 * agreement. The SMS and login buttons are only assigned here, because the activity registers its
 * own listener on them. unbind nulls every field, then removes those five listeners, and throws if
 * called again.
 */
package com.app.yx.cmp;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view with a listener is remembered, so unbind can detach its listener after the
   * activity's fields are nulled.
   */
  private View backView;

  private View agreementView;

  private View phoneClearView;

  private View pswClearView;

  private View regView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The local view variable is reused for each lookup, so each remembered view must be stored
    // right after its own lookup.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.login_back, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phone_clear, "field 'phoneClear' and method 'onClicked'");
    target.phoneClear = Utils.castView(view, R.id.login_phone_clear, "field 'phoneClear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.pswLayout = Utils.findRequiredViewAsType(source, R.id.login_psw_layout, "field 'pswLayout'", RelativeLayout.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_psw_clear, "field 'pswClear' and method 'onClicked'");
    target.pswClear = Utils.castView(view, R.id.login_psw_clear, "field 'pswClear'", ImageView.class);
    pswClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.smsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'smsLayout'", RelativeLayout.class);
    target.smscode = Utils.findRequiredViewAsType(source, R.id.login_smscode, "field 'smscode'", EditText.class);
    // sendSmsBtn and login get no listener here; LoginActivity.onInitView registers the activity
    // itself for both.
    target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.login_smscode_get, "field 'sendSmsBtn'", TextView.class);
    target.cbox = Utils.findRequiredViewAsType(source, R.id.login_alt_right, "field 'cbox'", CheckBox.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_reg_btn, "field 'reg' and method 'onClicked'");
    target.reg = Utils.castView(view, R.id.login_reg_btn, "field 'reg'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_arguments, "field 'agreement' and method 'onClicked'");
    target.agreement = Utils.castView(view, R.id.login_arguments, "field 'agreement'", TextView.class);
    agreementView = view;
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
    LoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a repeated unbind fails at the check above instead of touching
    // cleared fields.
    this.target = null;

    target.mBack = null;
    target.phone = null;
    target.phoneClear = null;
    target.pswLayout = null;
    target.psw = null;
    target.pswClear = null;
    target.smsLayout = null;
    target.smscode = null;
    target.sendSmsBtn = null;
    target.cbox = null;
    target.login = null;
    target.reg = null;
    target.agreement = null;

    // Listeners can be detached after the fields are cleared because the view references are held
    // by this binding, not read from the activity.
    backView.setOnClickListener(null);
    backView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    pswClearView.setOnClickListener(null);
    pswClearView = null;
    regView.setOnClickListener(null);
    regView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
