/*
 * Shows a share card for one product, parsed from the JSON "bean" extra. The card holds an image
 * carousel, a title with an icon chosen by mtype, the price after the coupon, a coupon badge, a
 * sales line and a QR code built from the ware's link fields. The card is turned into a PNG for
 * the channel named by the "channel" extra. initScreenMetrics fills ware, images and channel, and
 * setupLayout and onInitView read them. When a touch is released on the bottom button, the card's
 * drawing cache goes through a chain of steps: pick a file, write the bitmap, then pass the file
 * to WeChat or QQ, or just report it saved. The static scanMediaFile keeps one shared
 * MediaScannerConnection so the written file reaches the media library.
 */
package com.app.yx.cmp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.WareBean;
import com.app.core.dialog.LoadingDialog;
import com.app.yx.core.share.QrCodeUtil;
import com.app.yx.core.share.ShareUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.GlideImageLoader;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnPageChangeListener so that the carousel's page changes can update the page hint.
 */
public class ShareBaobeiActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ImageView mBack;
    /** 图片包裹布局 */
    LinearLayout imageLayout;
    /** 撑开上部分 */
    View placeHolder;
    /** 图片轮播 */
    Banner loopBanner;
    /** 标题 */
    TextView title;
    /** 价格行布局 */
    RelativeLayout priceLayout;
    /** 价格行 */
    TextView price;
    /** 原价 */
    TextView sprice;
    /** 优惠券 */
    TextView coupon;
    /** 历史销量 */
    TextView sales;
    /** 二维码背景 */
    RelativeLayout ewmLayout;
    /** 二维码 */
    ImageView erweima;
    /** 宝贝信息 */
    private WareBean ware;

    /** 额外参数 */
    private int channel;
    /**
     * Nine tenths of the screen width, for example 972 on a 1080-wide screen. It sets the card
     * width and the carousel side, and half of it sets the QR size.
     */
    private int imageWidth;
    /**
     * Carousel image addresses: the ware's small images, or only its sicon when that list is null
     * or empty. The list stays null when no ware was parsed.
     */
    private List<String> images;
    /**
     * Built in setupLayout and recycled in onDestroy.
     */
    private Bitmap qrBitmap;
    /**
     * The card's drawing cache, captured at share time and recycled in onDestroy.
     */
    private Bitmap shareBitmap;
    /** 图片文件--用于分享 */
    private File shareFile = null;
    /** 底部按钮 */
    FrameLayout btnLayout;
    /** 分享按钮 */
    TextView shareBtn;
    /** 移动提示 */
    FrameLayout indicator;
    TextView indText;

    /** 分享进度弹框 */
    private LoadingDialog loadingDialog;
    /**
     * Zero-based index of the selected carousel page; the hint shows it one-based.
     */
    private int currentPage;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitView() {
        super.onInitView();
        //返回按钮
        int margin = sizeUnit / 8;
        // The back button is three fifths of sizeUnit square, with an eighth of sizeUnit
        // as both margin and padding.
        int back = sizeUnit * 3 / 5;
        RelativeLayout.LayoutParams backParam = new RelativeLayout.LayoutParams(back, back);
        backParam.addRule(RelativeLayout.CENTER_VERTICAL);
        backParam.setMargins(margin, margin, margin, margin);
        mBack.setLayoutParams(backParam);
        mBack.setPadding(margin, margin, margin, margin);

        //自定义布局
        setupLayout();
        // Channel 0 gets the WeChat icon and colour, 1 gets QQ, and any other value gets the
        // save-to-album style.
        int sIcon;
        int bgColor;
        String shareMsg;
        if (channel == 0) {
            sIcon = R.mipmap.ic_share_wechat_white;
            bgColor = R.color.greenb;
            shareMsg = "分享给微信好友";
        } else if (channel == 1) {
            sIcon = R.mipmap.ic_share_qq_white;
            bgColor = R.color.blue;
            shareMsg = "分享给QQ好友";
        } else {
            sIcon = R.mipmap.ic_share_save_white;
            bgColor = R.color.redb;
            shareMsg = "保存到相册";
        }
        btnLayout.setBackgroundColor(getResources().getColor(bgColor));
        // The share bar is one sizeUnit tall and pinned to the bottom of its frame.
        FrameLayout.LayoutParams btnParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeUnit);
        btnParam.gravity = Gravity.BOTTOM;
        btnLayout.setLayoutParams(btnParam);

        Drawable iconDrawable = getResources().getDrawable(sIcon);
        // setCompoundDrawables draws nothing sized unless bounds are set, so the icon is given
        // half a sizeUnit square.
        iconDrawable.setBounds(0, 0, sizeUnit / 2, sizeUnit / 2);
        shareBtn.setCompoundDrawables(iconDrawable, null, null, null);
        shareBtn.setCompoundDrawablePadding(15);
        shareBtn.setText(shareMsg);
        //image滑动
        if (images != null && images.size() > 1) {
            int titleHeight = CommonUtils.getStatusBarHeight(this);
            int indHeight = sizeUnit / 2;
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, indHeight);
            param.gravity = Gravity.CENTER_HORIZONTAL;
            // Places the hint below the status bar, one sizeUnit, and its own height, down
            // from the top.
            param.setMargins(0, titleHeight + sizeUnit + indHeight, 0, 0);
            indicator.setLayoutParams(param);
            indicator.setPadding(20, 5, 20, 5);
            GradientDrawable indBg = new GradientDrawable();
            indBg.setColor(Color.parseColor("#90000000"));
            // A radius equal to the height rounds both ends fully, giving a pill shape.
            indBg.setCornerRadius(indHeight);
            indicator.setBackground(indBg);
            // Sets the starting text, for example "1/3" for three images.
            updateIndicator();
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_baobei;
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        imageWidth = (int) (screenWidth * 0.9);
        Intent intent = getIntent();
        if (intent != null) {
            String beanStr = intent.getStringExtra("bean");
            if (!TextUtils.isEmpty(beanStr)) {
                ware = JSON.parseObject(beanStr, WareBean.class);
            }
            // Defaults to 0, the WeChat style, when the extra is absent.
            channel = intent.getIntExtra("channel", 0);
        }
        if (ware != null) {
            images = ware.getSmallImages();
            if (images == null || images.size() <= 0) {
                String sicon = ware.getSicon();
                if (!TextUtils.isEmpty(sicon)) {
                    if (images == null) {
                        images = new ArrayList<>();
                    }
                    images.add(sicon);
                }
            }
        }
    }

    /** 设置布局 */
    @SuppressLint("SetTextI18n")
    private void setupLayout() {
        //布局
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParam.setMargins(0, 10, 0, 10);
        imageLayout.setLayoutParams(layoutParam);
        //图片轮播
        int bannerSize = imageWidth;
        // The carousel is square, imageWidth on each side.
        loopBanner.setLayoutParams(new LinearLayout.LayoutParams(bannerSize, bannerSize));
        // The carousel's own indicator is turned off; the swipe hint replaces it.
        loopBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        loopBanner.setImageLoader(new GlideImageLoader());
        loopBanner.setBannerAnimation(Transformer.Default);
        // Page changes reach onPageSelected, which refreshes the hint.
        loopBanner.setOnPageChangeListener(this);
        loopBanner.setImages(images);
        loopBanner.start();
        //标题
        int space = sizeUnit / 4;
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParam.setMargins(space, space / 2, space, space / 2);
        title.setLayoutParams(titleParam);
        int mType = ware.getMtype();
        Drawable iconDrawable = getResources().getDrawable(mType == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        iconDrawable.setBounds(0, 0, sizeUnit / 4, sizeUnit / 4);
        // The five-character prefix "icon " lets the span replace indices 0 to 3 with the drawable
        // while the space stays between the icon and the name.
        String titleStr = "icon " + ware.getSname();
        SpannableString titleContent = new SpannableString(titleStr);
        CenterImageSpan span = new CenterImageSpan(iconDrawable);
        titleContent.setSpan(span, 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(titleContent);
        //价格
        LinearLayout.LayoutParams priceParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceParam.setMargins(space, 0, space, 0);
        priceLayout.setLayoutParams(priceParam);
        float couponVal = ware.getCoupon();
        float spriceVal = ware.getSprice();
        // Shows the price minus the coupon; for example, 30 with a 5 coupon gives 25.
        String priceVal = PriceUtil.format(PriceUtil.subtract(spriceVal, couponVal));
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder("￥");
        priceBuilder.append(priceVal);
        // True means the 22 is in dp rather than pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(22, true);
        // The span starts after the "￥" and, because priceVal sits one index later inside the
        // builder, it ends just past the dot. For "12.5", the span covers "12." and the "5" keeps
        // the normal size. Without a dot, the whole number is enlarged and ".0" is appended
        // outside the span, which is exclusive at its end.
        int pointIndex = priceVal.indexOf(".");
        if (pointIndex >= 0) {
            priceBuilder.setSpan(sizeSpan, 1, pointIndex + 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            priceBuilder.setSpan(sizeSpan, 1, priceBuilder.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            priceBuilder.append(".0");
        }
        price.setText(priceBuilder);
        // For mtype 0 the text is a fixed label. Otherwise it shows the syprice when there is no
        // coupon, or the sprice when there is one, and the text is struck through.
        String spriceStr = (mType == 0 ? "淘宝" : ("天猫价" + (couponVal <= 0 ? ware.getSyprice() : spriceVal)));
        sprice.setText(spriceStr);
        // setFlags replaces all paint flags, so anti-aliasing has to be listed again next to
        // strike-through.
        sprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //优惠券
        if (couponVal > 0) {
            coupon.setVisibility(View.VISIBLE);
            // The badge is 1.2 sizeUnit wide and a third of that tall; for example, a sizeUnit of
            // 150 gives 180 by 60.
            int couponWidth = (int) (sizeUnit * 1.2);
            int couponHeight = couponWidth / 3;
            RelativeLayout.LayoutParams couponParam = new RelativeLayout.LayoutParams(couponWidth, couponHeight);
            couponParam.addRule(RelativeLayout.CENTER_VERTICAL);
            couponParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            coupon.setLayoutParams(couponParam);
            coupon.setText("券￥" + PriceUtil.format(couponVal));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the price row.
            coupon.setVisibility(View.INVISIBLE);
        }
        //销量
        sales.setText(ware.getSales() + "人已领券");
        //销量
        LinearLayout.LayoutParams salesParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        salesParam.setMargins(space, 10, 0, 10);
        sales.setLayoutParams(salesParam);
        //二维码
        int qrSize = imageWidth / 2;
        LinearLayout.LayoutParams ewmParam = new LinearLayout.LayoutParams(qrSize, qrSize);
        ewmParam.gravity = Gravity.CENTER_HORIZONTAL;
        ewmParam.setMargins(0, space / 2, 0, 0);
        ewmLayout.setLayoutParams(ewmParam);
        // Prefers crslink and falls back to crllink; when both are empty, no QR code is drawn.
        String qrLink = ware.getCrslink();
        if (TextUtils.isEmpty(qrLink)) {
            qrLink = ware.getCrllink();
        }
        if (!TextUtils.isEmpty(qrLink)) {
            qrBitmap = QrCodeUtil.createQrCode(qrLink, qrSize, qrSize, null);
            erweima.setImageBitmap(qrBitmap);
        }
        //缓存图片
        imageLayout.setDrawingCacheEnabled(true);
        imageLayout.buildDrawingCache();
        //撑开并居中
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeUnit));
    }

    /** 滑动变化 */
    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int i) {
        currentPage = i;
        updateIndicator();
    }

    /** 修改页码 */
    @SuppressLint("SetTextI18n")
    private void updateIndicator() {
        // Index 0 of three images reads "1/3".
        indText.setText("左右滑动选择封面 " + (currentPage + 1) + "/" + images.size());
    }

    /**
     * Bound to the back button by the view binding; it closes the screen.
     */
    public void onClick(View view) {
        finish();
    }

    /** 按钮事件--生成图片分享 */
    public boolean onTouch(View view, MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.getBackground().setAlpha(150);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getBackground().setAlpha(255);
                saveAndShare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /** 保存文件并分享 */
    @SuppressLint("CheckResult")
    private void saveAndShare() {
        // The single value 0 starts a chain in which onNext calls itself with 1 and then 2. Every
        // step (pick a file, write it, share it) runs inside that one delivery.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            //初始化工具
            showLoading();
            //保存图片
            shareBitmap = imageLayout.getDrawingCache();
            if (shareBitmap == null) {
                CommonUtils.showToast("分享图片失败了");
                emitter.onError(null);
            } else {
                emitter.onNext(0);
            }
        }).observeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer val) {
                try {
                    if (val == 0) {
                        //创建文件
                        if (shareFile == null) {
                            // Uses DCIM/Camera on external storage when it exists as a directory;
                            // otherwise it uses an "image" folder at the storage root, created
                            // when missing.
                            String dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                            File dcimDir = new File(dir);
                            // 文件夹是否已经存在
                            File dirFile;
                            if (dcimDir.exists() && dcimDir.isDirectory()) {
                                dirFile = dcimDir;
                            } else {
                                String dirNew = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
                                dirFile = new File(dirNew);
                                if (!dirFile.exists() || !dirFile.isDirectory()) {
                                    dirFile.mkdirs();
                                }
                            }
                            // A fresh UUID keeps the name distinct from other saved images.
                            shareFile = new File(dirFile, CommonUtils.generateUuid() + ".png");
                        }
                        onNext(1);
                    } else if (val == 1) {
                        //保存文件
                        saveBitmap(shareBitmap, shareFile);
                        onNext(2);
                    } else if (val == 2) {
                        //分享
                        if (channel == 0) {
                            shareToWechat(shareFile);
                        } else if (channel == 1) {
                            shareToQq(shareFile);
                        } else if (channel == 2) {
                            //保存到相册
                            runOnUiThread(() -> CommonUtils.showToast("图片已保存到相册"));
                            finish();
                        }
                        // Completion hides the dialog and broadcasts a media scan for the file.
                        onComplete();
                    }
                } catch (Exception e) {
                    // An exception in any step, including the IllegalStateException thrown from
                    // saveBitmap, ends the chain here, and no later step runs.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                try {
                    // The error arrives on a worker thread, so the toast shows on the UI thread.
                    runOnUiThread(() -> CommonUtils.showToast("分享图片失败"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                hideLoading();
                try {
                    //通知相册更新
                    Uri data = Uri.fromFile(shareFile);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data);
                    sendBroadcast(intent);
                } catch (Exception e) {
                }
            }
        });
    }

    /** 初始化工具 */
    private void showLoading() {
        // A new dialog is created on each share, and hideLoading dismisses the latest one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /** 隐藏进度 */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** 通知更新媒体库 */
    private static MediaScannerConnection mediaScanner;

    public static void scanMediaFile(Context context, final String path) {
        //扫描文件 刷新媒体库
        final String extension = path.substring(path.lastIndexOf(".") + 1);
        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mediaScanner == null) {
            //如果未被实例化
            MediaScannerConnection conn = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    // The scan can only start once the connection is up.
                    mediaScanner.scanFile(path, mimeType);
                }

                @Override
                public void onScanCompleted(String scannedPath, Uri uri) {
                    // Only the scan for this call's path closes the connection. Clearing the field
                    // lets the next call start over.
                    if (scannedPath.equals(path)) {
                        mediaScanner.disconnect();
                        mediaScanner = null;
                    }
                }
            });
            // Assigned before connect(), which may call the connected callback at once.
            mediaScanner = conn;
            try {
                conn.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reuses the existing connection, reconnecting it first when needed.
            if (!mediaScanner.isConnected()) {
                mediaScanner.connect();
            }
            mediaScanner.scanFile(path, mimeType);
        }
    }

    /** 保存图片到相册 */
    private void saveBitmap(Bitmap bitmap, File file) {
        try {
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws.
                out.close();
            }
            //这里直接通知相册更新
            scanMediaFile(ShareBaobeiActivity.this, file.getAbsolutePath());
        } catch (IOException e) {
            // The share stops at a file that was not written.
            throw new IllegalStateException(e);
        } catch (Exception e) {
            // Any other failure is only logged, and the chain still goes on to the share step.
            e.printStackTrace();
        }
    }

    /** 分享给QQ */
    private void shareToQq(File imgFile) {
        ShareUtil.shareImageToQq(this, imgFile, true);
    }

    /** 分享到微信 */
    private void shareToWechat(File imgFile) {
        ShareUtil.shareImageToWechat(this, imgFile, true);
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel timer before the activity is torn down.
        loopBanner.stopAutoPlay();
        super.onDestroy();
        try {
            if (qrBitmap != null) {
                // The bitmaps are recycled and cleared so their pixel memory is released.
                qrBitmap.recycle();
                qrBitmap = null;
            }
            if (shareBitmap != null) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Required by OnPageChangeListener; only page selection matters here.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
