/*
 * Shows the user agreement as a dialog: a WebView loads a bundled HTML page, and two buttons sit
 * beneath it. inflateView sizes the content and assigns the webView field, then calls initWebView,
 * which configures that same field, so the two steps must stay in that order. The agree button
 * stores a true "user_argument" flag through ConfigUtils and closes the dialog, while the disagree
 * button is only registered through bindClickView. Both web clients are static, so every instance
 * of the dialog shares them.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import com.app.yx.core.R;
import com.app.yx.core.util.ConfigUtils;

import java.lang.reflect.Field;

/**
 * 用户协议对话框
 *
 */
public class ArgumentDialog extends BaseDialog {

    private WebView webView;
    private TextView disagreeButton;
    private TextView agreeButton;

    /**
     * Static, so one client serves every ArgumentDialog's WebView.
     */
    private static WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            // Cancelling refuses the page on any certificate error instead of proceeding to load
            // it.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every followed link is loaded inside this same WebView, and returning true tells the
            // WebView the URL has been handled here.
            view.loadUrl(url);
            return true;
        }
    };
    /**
     * Both overrides only call super, so behaviour matches the default WebChromeClient.
     */
    private static WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public ArgumentDialog(Context context) {
        super(context);
    }

    /**
     * Must run after webView is assigned in inflateView.
     */
    private void initWebView() {
        // Swaps in an emptied zoom controller before the settings below are applied.
        removeZoomControls(webView);
        WebSettings webSettings = webView.getSettings();
        // With no cache, DOM storage, database or app cache, nothing from earlier loads is reused.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        webSettings.setAppCacheEnabled(false);
        // Wide viewport plus overview mode lays the page out at its own width, then scales it to
        // fit the WebView.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        // Pins text zoom at 100 percent.
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setFadingEdgeLength(0);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl("file:////android_asset/announce.html");
    }

    @Override
    protected int getHeight() {
        // Seventy percent of the screen height, truncated by the cast; for example, 1920 px gives
        // 1344 px.
        return (int) (screenHeight * 0.7);
    }

    /**
     * Reflectively replaces WebView's private mZoomButtonsController with a new controller whose
     * ZoomControls children have all been removed, so that controller has no buttons left to show.
     * The field is only set as the last step, so any exception, such as the field not existing on
     * the running platform, is caught and ignored and leaves the WebView unchanged.
     */
    protected void removeZoomControls(View webView) {
        try {
            Field manager = WebView.class.getDeclaredField("mZoomButtonsController");
            manager.setAccessible(true);
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
            ((ZoomControls) zoomButtonsController.getZoomControls()).removeAllViews();
            manager.set(webView, zoomButtonsController);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_argu;
    }

    @Override
    protected int getWidth() {
        // Eighty percent of the screen width; for example, 1080 px gives 864 px. inflateView also
        // uses this value as the WebView width.
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        // Only the disagree button goes through bindClickView; the agree button gets its own
        // listener in inflateView.
        bindClickView(R.id.d_argu_disagree);
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        /*** 主体内容 */
        GradientDrawable gd = new GradientDrawable();
        // White card with 20 px corners, used as the dialog content background.
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(20);
        setContentBackground(gd);

        /*** 协议内容 */
        this.webView = findView(R.id.d_argu_webview);
        // The WebView matches the dialog width but is half the screen tall: on a 1080 × 1920
        // screen it is 864 × 960, which leaves 384 px of the 1344 px dialog height for the
        // buttons.
        LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(getWidth(), screenHeight / 2);
        wvParams.gravity = 8;
        webView.setLayoutParams(wvParams);
        initWebView();

        /*** 同意&不同意 按钮 */
        int width = screenWidth / 3;
        // Each button is a third of the screen width (360 px of 1080) and 0.7 dpUnit tall. Both
        // buttons receive this same LayoutParams object, so a later change to it resizes both.
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(width, (int)(dpUnit * 0.7));
        rparams.addRule(RelativeLayout.CENTER_IN_PARENT);

        this.disagreeButton = findView(R.id.d_argu_disagree);
        disagreeButton.setLayoutParams(rparams);
        disagreeButton.setText("不同意");

        GradientDrawable disgd = new GradientDrawable();
        // Outlined pill: the dpUnit/2 radius is more than half the 0.7 dpUnit height, and a 3 px
        // gray stroke draws the border with no fill colour set.
        disgd.setCornerRadius(dpUnit / 2);
        disgd.setStroke(3, getResources().getColor(R.color.gray));
        disagreeButton.setBackground(disgd);

        this.agreeButton = findView(R.id.d_argu_agree);
        agreeButton.setLayoutParams(rparams);
        agreeButton.setText("同意");

        GradientDrawable gdag = new GradientDrawable();
        gdag.setCornerRadius(dpUnit / 2);
        // Agree gets a solid green fill with the same rounding.
        gdag.setColor(getResources().getColor(R.color.green));
        agreeButton.setBackground(gdag);
        agreeButton.setOnClickListener(v -> {
            // The flag is saved before dismissing, so it is already stored by the time the dialog
            // closes.
            ConfigUtils.saveValue(getContext(), "user_argument", true);
            ArgumentDialog.this.dismiss();
        });

    }

}
