/*
 * Shows a splash image, starts the startup-config requests in the background, then opens
 * MainActivity in a fresh task. When the splash asset loads, a short countdown runs and then
 * navigates; if the load fails, it navigates at once. Startup requests store the shop-type list in
 * assortData and preload banner images into Glide's cache. Whatever assortData holds when goToMain
 * runs is passed on as an extra, and back presses are ignored until then.
 */
package com.app.yx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.app.yx.core.api.ServerApi;
import com.app.yx.core.base.BaseActivity;
import com.app.yx.core.bean.BannerBean;
import com.app.yx.core.callback.SimpleListener;
import com.app.yx.core.callback.api.ResultCallback;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.ConfigUtils;
import com.app.yx.core.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import butterknife.BindView;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    private String assortData;
    /**
     * Passed to MainActivity as the "key" extra: one comma-separated string, not a list.
     */
    private String keyIds = "1505,1506,1507";

    private void startCountdown() {
        // Navigation happens in onFinish, when the countdown ends, so the startup config has that
        // long to arrive; the subscription is tied to DESTROY.
        CommonUtils.startCountdown(1, new SimpleListener<Long>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Long tick) {

            }

            @Override
            public void onFinish() {
                goToMain();
            }
        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
    }

    private RequestListener<Bitmap> imageLoadListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // ButterKnife's unbind sets img to null, so a Glide callback that arrives after
            // unbinding must not touch the view.
            if (img != null)
                img.setImageBitmap(resource);
            startCountdown();
            // Returning false lets Glide still deliver the bitmap to the target given to into().
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // On a failed load, navigation skips the countdown, so startup data has even less time
            // to arrive.
            goToMain();
            return false;
        }
    };


    private void loadStartupConfig() {

        // assortData is set only on a non-empty response. If the response arrives after goToMain,
        // MainActivity receives a null "assort_data" extra.
        ServerApi.getShopTypeList(new ResultCallback() {
            @Override
            public void onDataReceived(String data) {
                if (!TextUtils.isEmpty(data)) {
                    assortData = data;
                }
            }
        });

        ServerApi.getBanners(new ResultCallback() {
            @Override
            public void onDataReceived(String data) {
                if (TextUtils.isEmpty(data))
                    return;
                // An empty list or a null parse result is skipped.
                List<BannerBean> models = JSON.parseArray(data, BannerBean.class);
                if (models != null && models.size() > 0) {
                    for (BannerBean banner : models) {
                        if (!TextUtils.isEmpty(banner.getBicon())) {
                            // The application context keeps preloading independent of this
                            // activity, which finishes right after navigation.
                            GlideUtil.preload(getApplicationContext(), banner.getBicon());
                        }
                    }
                }
            }
        });


    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes the splash and any earlier activities, so back from
        // MainActivity does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("assort_data", assortData);
        intent.putExtra("key", keyIds);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }

    @Override
    protected void initScreenMetrics() {
        super.initScreenMetrics();
        try {
            hideSystemUi();
            loadStartupConfig();
            // The key is written only once, so it keeps the first launch time in milliseconds
            // across later starts.
            if (!ConfigUtils.contains(this, "firstapp")) {
                ConfigUtils.put(this, "firstapp", System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // A size of -1 in both dimensions matches Glide's SIZE_ORIGINAL, so the asset is decoded
        // at full size and then center-cropped.
        RequestOptions options = new RequestOptions()
                .override(-1, -1)
                .centerCrop();

        Glide.with(getApplicationContext()).asBitmap().load("file:///android_asset/splash.png").apply(options).listener(imageLoadListener).into(img);
    }

    protected void hideSystemUi() {
        try {
            View decor = getWindow().getDecorView();
            if (decor == null)
                return;
            // Only API levels above Honeycomb and below KitKat get the plain flags; KitKat and
            // later add immersive sticky, so swiped-in bars hide again by themselves. Honeycomb
            // and earlier get no flags.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // for new api versions.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
            // Any exception here, including a null action bar, is swallowed so that the splash
            // still proceeds.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
    }

    /**
     * Left empty so back cannot leave the splash before it navigates.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
