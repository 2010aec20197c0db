/*
 * Connects the views of an H5Activity layout to the activity's fields and routes clicks on the
 * back and refresh buttons to H5Activity.onClick. The constructor looks up each view by id in
 * source and fails if one is missing or of the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind nulls the activity's view fields and may be
 * called only once.
 */
package com.app.yx.cmp;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;
  
  private View viewBack;
  private View viewRefresh;
  
  @UiThread
  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;
    
    View view;
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.h5_page_head_layout, "field 'headLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.h5_page_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.h5_page_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick, which tells
    // back from refresh by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.h5_page_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.h5_page_refresh, "field 'mRefresh' and method 'onClick'");
    target.mRefresh = Utils.castView(view, R.id.h5_page_refresh, "field 'mRefresh'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.h5_page_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.h5_page_webview, "field 'mWebView'", WebView.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    H5Activity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.headLayout = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mProgressBar = null;
    target.mWebView = null;
    
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
