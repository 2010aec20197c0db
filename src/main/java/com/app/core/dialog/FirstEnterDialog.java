/*
 * Full-screen registration prompt with a background image, a gradient register button and a close
 * image. Both the background image and the button report clicks to the DialogListener, so a
 * listener must tell them apart by the view it receives; the close image dismisses the dialog.
 * Unlike the base defaults, a back press closes it and animation is enabled.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.yx.core.R;

public class FirstEnterDialog extends BaseDialog {
    public FirstEnterDialog(Context context) {
        super(context);
    }

    @Override
    protected void readConfig(Object... args) {
        super.readConfig(args);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_register;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        bindClickView(R.id.d_reg_bg);//背景图
        bindClickView(R.id.d_reg_btn);//立即注册按钮
        bindDismissView(R.id.d_reg_close);//取消按钮
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        //关闭按钮
        int closeW = dpUnit / 2;//按钮的宽度
        int closeH = dpUnit / 2;//按钮的高度
        ImageView close = findView(R.id.d_reg_close);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(closeW, closeH);
        params.gravity = Gravity.RIGHT;
        close.setLayoutParams(params);

        //背景
        int bgW = (getWidth() * 7) / 10;//背景的宽度
        int bgH = LinearLayout.LayoutParams.WRAP_CONTENT;
        ImageView bg = findView(R.id.d_reg_bg);
        LinearLayout.LayoutParams bgParams = new LinearLayout.LayoutParams(bgW, bgH);
        bgParams.gravity = Gravity.CENTER_HORIZONTAL;
        bg.setLayoutParams(bgParams);

        //立即注册按钮
        int btnW = getWidth() / 3;//按钮的宽度
        // The button is a third of the screen wide and 0.6 dpUnit tall, with half a dpUnit of
        // margin above it and a full dpUnit below it.
        int btnH = (int) (dpUnit * 0.6);//按钮的高度
        TextView btn = findView(R.id.d_reg_btn);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(btnW, btnH);
        btnParams.setMargins(0, dpUnit / 2, 0, dpUnit);//设置组件的边距
        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
        btn.setLayoutParams(btnParams);
        btn.setText("立即注册");
        //设置按钮的背景色
        int startColor = getContext().getResources().getColor(R.color.purple);
        int endColor = getContext().getResources().getColor(R.color.purpleb);
        GradientDrawable btnBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        btnBackground.setCornerRadius(dpUnit);
        btn.setBackground(btnBackground);
    }

    @Override
    protected boolean isBackDismissible() {
        // A back press closes this dialog, but a touch outside does not, because
        // isOutsideDismissible keeps the base value of false.
        return true;
    }

    @Override
    protected boolean isAnimated() {
        return true;
    }
}
