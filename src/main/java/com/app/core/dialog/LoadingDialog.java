/*
 * Small centred loading box: a translucent black rounded square two dpUnits on a side, with a
 * SpinKitView spinner centred in it. It binds no views, does not dim the screen behind it, and
 * closes on back press.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.app.yx.core.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return dpUnit * 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_loading;
    }

    /**
     * Replaces contentView's background with a fill rounded by 15 px. It can be called after
     * construction to recolour the box, because contentView is set by then.
     */
    public void setBackgroundColor(int color){
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(15);
        bgDrawable.setColor(color);
        contentView.setBackground(bgDrawable);
    }

    @Override
    protected int getWidth() {
        return dpUnit * 2;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        //半透明黑色背景
        setBackgroundColor(Color.parseColor("#70000000"));

        SpinKitView loadingView = findView(R.id.d_loading_view);
        // The spinner takes half the box's side, for example 144 px in a 288 px box when dpUnit is
        // 144.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpUnit, dpUnit);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(params);
    }

    @Override
    protected boolean isBackDismissible() {
        return true;
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }

    @Override
    protected float getDimAmount() {
        return 0f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
