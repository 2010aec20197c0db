/*
 * Wires FindFragment to its layout. The constructor looks up each required view in source, stores
 * it in the fragment's package-private fields, and adds a debounced click listener on the error
 * layout that forwards to FindFragment.onClick. unbind reverses this by nulling the fields and
 * removing the listener.
 */
package com.app.yx.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View errorLayoutView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.main_gonglue_webview, "field 'mWebView'", WebView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.main_gonglue_loading_layout, "field 'loadingLayout'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.main_gonglue_loading_view, "field 'loadingView'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.main_gonglue_spinkit_view, "field 'mLoading'", SpinKitView.class);
    // The error layout view is kept in errorLayoutView so unbind can remove its click listener
    // after the fragment's field is cleared.
    view = Utils.findRequiredView(source, R.id.home_gonglue_error_layout, "field 'errorLayout' and method 'onClick'");
    target.errorLayout = Utils.castView(view, R.id.home_gonglue_error_layout, "field 'errorLayout'", FrameLayout.class);
    errorLayoutView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorPanel = Utils.findRequiredViewAsType(source, R.id.home_gonglue_error, "field 'errorPanel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // unbind works only once: target is nulled here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.loadingLayout = null;
    target.loadingView = null;
    target.mLoading = null;
    target.errorLayout = null;
    target.errorPanel = null;

    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
