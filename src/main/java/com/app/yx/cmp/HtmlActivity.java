/*
 * Shows the page at the "link" extra in a WebView, under a header with a back button and the
 * "title" extra. initScreenMetrics reads both extras. onInitView then sizes the back icon and
 * hides the zoom buttons. It also enables JavaScript and the wide viewport, attaches webClient,
 * and loads the link only if it is non-empty. Every webClient callback keeps the default behaviour
 * except the SSL error handler.
 */
package com.app.yx.cmp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.RequiresApi;

import com.app.yx.core.base.BaseActivity;

import java.lang.reflect.Field;

/**
 * 显示本地html界面
 */
public class HtmlActivity extends BaseActivity {
  
  ImageView mBack;
  TextView mTitle;
  WebView mWebView;
  
  private String title;
  private String link;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_html_local;
  }
  
  @Override
  protected void initScreenMetrics() {
    super.initScreenMetrics();
    Intent intent = this.getIntent();
    // Missing extras leave title and link null, and a null link skips loading in onInitView.
    if (intent != null) {
      if (intent.hasExtra("title")) {
        title = intent.getStringExtra("title");
      }
      if (intent.hasExtra("link")) {
        link = intent.getStringExtra("link");
      }
    }
  }
  
  @Override
  protected void onInitView() {
    super.onInitView();
    // Example: with sizeUnit 160, the back icon is 96 square, with a margin and padding of 20 on
    // each side.
    int padding = sizeUnit / 8;
    int backSize = sizeUnit * 3 / 5;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backSize, backSize);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.setMargins(padding, padding, padding, padding);
    mBack.setLayoutParams(params);
    mBack.setPadding(padding, padding, padding, padding);
    mTitle.setText(title);
    
    removeZoomControls(mWebView);
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setUseWideViewPort(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(false);  //支持缩放，默认为true。是下面那个的前提。
    webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
    // The client is attached before loadUrl, so the first page load already runs through
    // webClient.
    mWebView.setWebViewClient(webClient);
    if (!TextUtils.isEmpty(link)) {
      mWebView.loadUrl(link);
    }
  }
  
  /**
   * Whichever view is clicked, the screen closes.
   */
  public void onClick(View view) {
    finish();
  }
  
  /**
   * 通过反射替换WebView的缩放控制器，并移除其缩放按钮
   */
  private void removeZoomControls(View view) {
    // Any reflection failure, such as the private field not existing, is ignored, and the WebView
    // keeps its original controller.
    try {
      Field field = WebView.class.getDeclaredField("mZoomButtonsController");
      field.setAccessible(true);
      ZoomButtonsController zbc = new ZoomButtonsController(view);
      ((ZoomControls) zbc.getZoomControls()).removeAllViews();
      field.set(view, zbc);
    } catch (Exception e) {
    }
  }
  
  /**
   * Apart from the SSL handler, each override only calls super, so navigation and page events
   * behave as in a plain WebViewClient.
   */
  protected WebViewClient webClient = new WebViewClient() {
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(view, request);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      return super.shouldOverrideUrlLoading(view, url);
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
      //证书校验失败时取消加载
      sslErrorHandler.cancel();
    }
    
    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
    }
  };

}
