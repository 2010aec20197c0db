/*
 * Binds nine view fields of RegisterActivity by id, and each lookup fails on a missing or mistyped
 * view. It gives five views debounced click listeners that all call target.onClicked: back, phone
 * clear, password clear, agreement and the login link. sendSmsBtn and reg get no listener here,
 * because the activity sets itself as their click listener. unbind nulls the fields and detaches
 * the listeners whose views it kept, and it throws if called a second time.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * References kept only so unbind can remove the click listeners it installed.
   */
  private View backView;

  private View phoneClearView;

  private View agreementView;

  private View loginView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.reg_back, "field 'mBack' and method 'onClicked'");
    target.mBack = Utils.castView(view, R.id.reg_back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so a
    // quick double tap does not run onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
                target.onClicked(clickView);
            }
        });
    target.phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_phone_clear, "field 'phoneClear' and method 'onClicked'");
    target.phoneClear = Utils.castView(view, R.id.reg_phone_clear, "field 'phoneClear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
                target.onClicked(clickView);
            }
        });
    target.psw = Utils.findRequiredViewAsType(source, R.id.reg_psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_psw_clear, "field 'pswClear' and method 'onClicked'");
    target.pswClear = Utils.castView(view, R.id.reg_psw_clear, "field 'pswClear'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onClicked(clickView);
      }
    });
    target.smscode = Utils.findRequiredViewAsType(source, R.id.reg_smscode, "field 'smscode'", EditText.class);
    // No listener is set here; RegisterActivity.onInitView registers the activity as the click
    // listener for this view and the register button.
    target.sendSmsBtn = Utils.findRequiredViewAsType(source, R.id.reg_smscode_get, "field 'sendSmsBtn'", TextView.class);
    target.reg = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'reg'", Button.class);
    view = Utils.findRequiredView(source, R.id.reg_arguments, "field 'agreement' and method 'onClicked'");
    target.agreement = Utils.castView(view, R.id.reg_arguments, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
                target.onClicked(clickView);
            }
        });
    // The login link has no field and only gets a click listener, so loginView is the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.reg_login, "method 'onClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
                target.onClicked(clickView);
            }
        });
  }

    @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.mBack = null;
    target.phone = null;
    target.phoneClear = null;
    target.psw = null;
    target.pswClear = null;
    target.smscode = null;
    target.sendSmsBtn = null;
    target.reg = null;
    target.agreement = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
