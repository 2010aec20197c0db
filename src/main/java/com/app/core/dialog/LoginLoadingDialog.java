/*
 * White rounded box, three dpUnits square, holding a spinner and a text label. It binds no views,
 * dims the screen behind it to 0.3, and closes on back press.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class LoginLoadingDialog extends BaseDialog {
    public LoginLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return dpUnit * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_login;
    }

    @Override
    protected int getWidth() {
        return dpUnit * 3;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setCornerRadius(15);
        bgDrawable.setColor(Color.WHITE);
        // Goes through setContentBackground, which skips the call if contentView is null.
        setContentBackground(bgDrawable);

        // The spinner is half a dpUnit square, with a quarter-dpUnit margin on every side. For
        // example, dpUnit 144 gives a 72 px spinner with 36 px margins inside a 432 px box.
        int loadingSize = dpUnit / 2;
        SpinKitView loadingView = findView(R.id.login_loading_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(loadingSize, loadingSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(loadingSize / 2, loadingSize / 2, loadingSize / 2, loadingSize / 2);
        loadingView.setLayoutParams(params);

        TextView tips = findView(R.id.login_loading_txt);
        tips.setText("正在登录");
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
        return 0.3f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }
}
