/*
 * Full-screen login prompt: a square background image 70% of the screen wide, with a login button
 * pinned to its bottom centre, plus a close image. The button is forwarded to the DialogListener,
 * and the close image dismisses the dialog.
 */
package com.app.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;

public class LoginDialog extends BaseDialog {
    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_login;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        bindClickView(R.id.d_rot_login_btn);//登录按钮
        bindDismissView(R.id.d_rot_login_close);//关闭按钮
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        // Example: a 1080 px screen gives a 756 px square background and a 252 by 84 px button, a
        // 3:1 ratio.
        int width = (int) (screenWidth * 0.7);
        RelativeLayout bg = findView(R.id.d_rot_login_bg);//背景图
        LinearLayout.LayoutParams bgPm = new LinearLayout.LayoutParams(width, width);
        bgPm.gravity = Gravity.CENTER_HORIZONTAL;
        bg.setLayoutParams(bgPm);
        bg.setBackgroundResource(R.mipmap.ic_d_rot_bg);

        //登录按钮--
        TextView loginBtn = findView(R.id.d_rot_login_btn);
        loginBtn.setText("立即登录");
        loginBtn.setBackgroundResource(R.mipmap.ic_d_rot_btn);
        // These are RelativeLayout params, so the button's parent must be a RelativeLayout. The
        // two rules centre the button horizontally and pin it to that parent's bottom edge.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(width / 3, width / 9);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loginBtn.setLayoutParams(btnParams);

        //关闭按钮--
        ImageView close = findView(R.id.d_rot_login_close);
        // The close image is half a dpUnit wide, and its height follows the image.
        LinearLayout.LayoutParams closePm = new LinearLayout.LayoutParams(dpUnit / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        closePm.gravity = Gravity.CENTER_HORIZONTAL;
        close.setLayoutParams(closePm);
    }
}
