/*
 * Shows the page from CommonUtils.buildAdUrl in a WebView, with a loading overlay and an error
 * layout laid over it. initView sizes the panels, configures the WebView and starts the load. The
 * WebViewClient then drives the overlays through hasError: onPageStarted clears it, a main-frame
 * error sets it and shows the error layout, and onPageFinished hides the loading overlay and shows
 * the error layout only when hasError is set. Tapping the error layout calls onClick, which
 * reloads the start page.
 */
package com.app.yx.find;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.app.yx.core.base.BaseFragment;
import com.app.yx.core.util.CommonUtils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.lang.reflect.Field;

public class FindFragment extends BaseFragment{
    /**
     * These package-private view fields are assigned by FindFragment_ViewBinding and set back to
     * null by its unbind.
     */
    WebView mWebView;
    FrameLayout loadingLayout;

    LinearLayout loadingView;

    SpinKitView mLoading;

    FrameLayout errorLayout;

    LinearLayout errorPanel;

    private boolean hasError = false;

    //用于去除WebView的缩放控件
    private void removeZoomControls(View view) {
        // Uses reflection to replace WebView's private zoom-buttons controller with one whose zoom
        // controls hold no child views. If the field is not found, the exception is caught and
        // printed, and the set is skipped.
        try {
            Field field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);

            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(view);
            ZoomControls zoomControls = (ZoomControls) zoomButtonsController.getZoomControls();
            zoomControls.removeAllViews();
            field.set(view, zoomButtonsController);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FindFragment newInstance(){
        return new FindFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_find;
    }

    @Override
    protected void initView() {
        super.initView();
        // errorPanel is centered and two fifths of screenWidth wide, for example 432 px on a 1080
        // px screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth*2/5, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        errorPanel.setLayoutParams(params);
        removeZoomControls(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置能够解析Javascript
        webSettings.setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小

        //打开缓存机制
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true); //设置自动加载图片

        mWebView.loadUrl(CommonUtils.buildAdUrl());
        mWebView.setWebViewClient(webViewClient);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initLoadingView() {
        super.initLoadingView();
        // The spinner is a square of sizeUnit with margins of a half, a third and a quarter of it;
        // for example, 60 gives 30 left and right, 20 on top and 15 below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sizeUnit, sizeUnit);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(sizeUnit/2, sizeUnit/3, sizeUnit/2, sizeUnit/4);
        mLoading.setLayoutParams(params);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#50000000"));
        gradientDrawable.setCornerRadius(15);
        loadingView.setBackground(gradientDrawable);
    }

    /**
     * Returns false when the WebView is unbound or any exception is thrown.
     */
    public boolean canGoBack() {
        try {
            if(mWebView != null && mWebView.canGoBack()){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void goBack() {
        try {
            if (mWebView != null)
                mWebView.goBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                if (null != loadingLayout) {
                    loadingLayout.setVisibility(View.GONE);
                }
                // This also runs after a failed load, so hasError keeps the error layout visible
                // instead of hiding it.
                errorLayout.setVisibility(hasError?View.VISIBLE:View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // The flag is cleared for each new load, so an earlier error does not outlive a
                // successful reload.
                hasError = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A picture or script that fails leaves the page shown.
            if (!request.isForMainFrame()) {
                return;
            }
            try {
                hasError = true;
                mWebView.stopLoading();
                errorLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts that load instead of going on.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with this prefix are passed to CommonUtils.openUrl, and returning true keeps
            // the WebView from loading them. Other links get the default handling, which lets the
            // WebView load them.
            if (url.startsWith("https://s.click.taobao")) {
                CommonUtils.openUrl(getActivity(), url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    public void onClick(View view) {
        if (mWebView != null) {
            // Clears the back history and reloads the start page. The error layout stays visible
            // until a new load finishes without a main-frame error.
            mWebView.clearHistory();
            mWebView.loadUrl(CommonUtils.buildAdUrl());
        }
    }
}
