/*
 * Shows a web page from the "link" extra in a WebView, with an optional header holding back and
 * refresh buttons, and a progress bar. initScreenMetrics copies the intent extras into fields, and
 * onInitView uses those fields to lay out the header, configure the WebView and start loading.
 * While pages load, webClient raises the shared progress counter in random steps and sets it to
 * 100 when a page finishes; reload resets it to 5. When the "saveimage" extra is true, a long
 * press on an image opens a dialog. Choosing it downloads the image with Glide and writes it as a
 * PNG to external storage.
 */
package com.app.yx.cmp;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.callback.SimpleListener;
import com.app.core.dialog.BottomMenuDialog;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.view.dialog.DialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 显示H5页面
 */
public class H5Activity extends BaseActivity implements View.OnLongClickListener {
  
  RelativeLayout headLayout;
  ImageView mBack;
  TextView mTitle;
  ImageView mRefresh;
  
  ProgressBar mProgressBar;
  WebView mWebView;
  
  private String title;
  private String link;
  
  /**
   * Fake load percentage shared by reload, updateProgress and the webClient callbacks. It starts
   * at 5, the same value reload resets it to.
   */
  private int progress = 5;
  /**
   * When true, shows the progress bar, and also the refresh button if the header is visible. It
   * stays true when the extra is absent.
   */
  private boolean refresh = true;
  /**
   * When true the whole header is hidden, so neither the back nor the refresh button can be
   * reached.
   */
  private boolean redirect = false;
  private boolean saveImage = false;  //是否允许长按保存图片
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_html;
  }
  
  @Override
  protected void onViewReady() {
    super.onViewReady();
  }
  
  @Override
  protected void initScreenMetrics() {
    super.initScreenMetrics();
    Intent intent = this.getIntent();
    // Each extra is read only if present, so missing keys keep the field defaults above; title and
    // link stay null if they are not supplied.
    if (intent != null) {
      if (intent.hasExtra("title")) {
        title = intent.getStringExtra("title");
      }
      if (intent.hasExtra("link")) {
        link = intent.getStringExtra("link");
      }
      if (intent.hasExtra("refresh")) {
        refresh = intent.getBooleanExtra("refresh", true);
      }
      if (intent.hasExtra("redirect")) {
        redirect = intent.getBooleanExtra("redirect", false);
      }
      if (intent.hasExtra("saveimage")) {
        saveImage = intent.getBooleanExtra("saveimage", false);
      }
    }
  }
  
  @Override
  protected void onInitView() {
    super.onInitView();
    if (!redirect) {
      headLayout.setVisibility(View.VISIBLE);
      // Example: with sizeUnit 160, padding is 20 and the back icon is 96 by 96, with a margin and
      // padding of 20 on every side.
      int padding = sizeUnit / 8;
      int backSize = sizeUnit * 3 / 5;
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(backSize, backSize);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      params.setMargins(padding, padding, padding, padding);
      mBack.setLayoutParams(params);
      mBack.setPadding(padding, padding, padding, padding);
      
      mTitle.setText(title);
      if (refresh) {
        // The refresh icon is a square of sizeUnit / 3, which is 53 for sizeUnit 160 by integer
        // division. It is pinned to the right edge with fixed margins of 40 top and bottom and 50
        // right.
        params = new RelativeLayout.LayoutParams(sizeUnit / 3, sizeUnit / 3);
        params.setMargins(0, 40, 50, 40);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mRefresh.setLayoutParams(params);
        mRefresh.setVisibility(View.VISIBLE);
      }
    } else {
      headLayout.setVisibility(View.GONE);
    }
    if (refresh) {
      mProgressBar.setVisibility(View.VISIBLE);
    } else {
      mProgressBar.setVisibility(View.GONE);
    }
    removeZoomControls(mWebView);
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
    webSettings.setJavaScriptEnabled(true);
    // With both the HTTP cache and the app cache off, each load and reload fetches the page again
    // from the network.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webSettings.setAppCacheEnabled(false); // 启用或禁用应用缓存api
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setSupportZoom(false);  //支持缩放，默认为true。是下面那个的前提。
    webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
    // Long presses go to onLongClick, which acts only when saveImage is true.
    mWebView.setOnLongClickListener(this);
    mWebView.loadUrl(link);
    mWebView.setWebViewClient(webClient);
  }
  
  /**
   * Receives clicks from both header buttons through the view binding. Back closes the screen and
   * refresh reloads the current link; exceptions are printed and ignored.
   */
  public void onClick(View v) {
    try {
      int id = v.getId();
      if (id == R.id.h5_page_back) {
        finish();
      } else if (id == R.id.h5_page_refresh) {
        reload();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * 通过反射替换WebView的缩放控制器，并移除其缩放按钮
   */
  private void removeZoomControls(View view) {
    // Any exception, such as the private field not existing on the running platform, is swallowed,
    // and the WebView keeps its own controller.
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
   * 长按操作
   */
  @Override
  public boolean onLongClick(View v) {
    // Consumes the press (returns true) only when saving is on and the press hit an image or an
    // image inside a link. Every other case returns false, leaving the event unconsumed.
    if (saveImage) {
      WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
      if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
          || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
        String imgUrl = hitTestResult.getExtra();
        showSaveDialog(imgUrl);
        return true;
      }
    }
    return false;
  }
  
  /**
   * 显示图片保存操作框
   */
  private void showSaveDialog(String imgUrl) {
    BottomMenuDialog dialog = new BottomMenuDialog(this);
    // Any click reported to the listener saves the image and then closes the dialog; onShow and
    // onClose need no action.
    dialog.setListener(new DialogListener() {
      @Override
      public void onShow() { }
      @Override
      public void onClose() { }
      @Override
      public void onClick(View view) {
        saveImage(imgUrl);
        dialog.dismiss();
      }
    });
    dialog.show();
  }
  
  /**
   * 保存图片到本地
   */
  private void saveImage(String path) {
    try {
      // The file name is the text after the last '/'. So a/b/pic.png gives pic.png, and
      // x/pic.png?w=1 keeps its query as pic.png?w=1. Because split drops trailing empty parts,
      // a/b/ gives b. A null path throws here and reaches the outer catch.
      String[] sources = path.split("/");
      final String fileName = sources[sources.length - 1];
      // Glide loads asynchronously, and the file is written only in onResourceReady. Save errors
      // there are handled by the inner catch, because the outer try has already returned by then.
      Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
          if (resource != null) {
            try {
              saveBitmap(resource, fileName);
            } catch (Exception e) {
              e.printStackTrace();
              CommonUtils.showToast("保存失败");
            }
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      CommonUtils.showToast("保存失败");
    }
  }
  
  /**
   * 保存图片到指定目录
   * @param sName 需要保存的图片的名称
   */
  private void saveBitmap(Bitmap bitmap, String sName) throws IOException {
    // Prefers the DCIM/Camera folder on external storage. If that is missing or not a directory,
    // it falls back to an image folder at the storage root and creates that folder when absent.
    String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
        + File.separator + "Camera" + File.separator;
    File fileDir = new File(path);
    if(!fileDir.exists() || !fileDir.isDirectory()) {
      path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
      fileDir = new File(path);
      if (!fileDir.exists() || !fileDir.isDirectory()) {
        fileDir.mkdirs();
      }
    }
    // An existing file with the same name is overwritten.
    File file = new File(fileDir, sName);
    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
    try {
      // Always writes PNG, whatever extension the file name has; the quality value 100 has no
      // effect on PNG, which is lossless.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
      bos.flush();
    } finally {
      bos.close();
    }
    CommonUtils.showToast("保存成功");
  }
  
  /**
   * 重新加载
   */
  private void reload() {
    // Resets the counter to its start value and shows the bar again, since the previous page
    // finish hid it.
    progress = 5;
    updateProgress();
    mProgressBar.setVisibility(View.VISIBLE);
    // Nothing is loaded when the WebView has been unbound or no link was supplied.
    if (mWebView != null && !TextUtils.isEmpty(link)) {
      mWebView.loadUrl(link);
    }
  }
  
  /**
   * 更新进度条显示
   */
  private void updateProgress() {
    // Guarded because the view binding sets mProgressBar to null on unbind.
    if (mProgressBar != null) {
      mProgressBar.setProgress(progress);
    }
  }
  
  /**
   * Both URL-override methods defer to the default behaviour, so links keep loading inside this
   * WebView.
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
      //设置进度
      progress = progress + CommonUtils.randomInt(1, 5);
      mProgressBar.setProgress(progress);
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // A finished page forces the bar to 100, however far the random steps had got.
      progress = 100;
      updateProgress();
      try {
        // The bar is hidden from the countdown's onStart callback. bindUntilEvent(DESTROY) ends
        // the subscription when the activity is destroyed.
        CommonUtils.startCountdown(2, new SimpleListener<Long>() {
          @Override
          public void onStart() {
            mProgressBar.setVisibility(View.GONE);
          }
  
          @Override
          public void onSuccess(Long aLong) { }
          @Override
          public void onFinish() { }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
      //证书校验失败时取消加载
      sslErrorHandler.cancel();
    }
    
    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
      // Each loaded resource adds a random step while the counter is at most 90. So a value of 88
      // still grows, while 92 stays put until onPageFinished sets 100.
      if (progress <= 90) {
        progress = progress + CommonUtils.randomInt(1, 5);
        updateProgress();
      }
    }
  };

}
