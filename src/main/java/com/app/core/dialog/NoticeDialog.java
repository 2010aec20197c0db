/*
 * Full-screen notice with a background image 90% of the screen wide, a rounded yellow button that
 * reports to the DialogListener, and a close image that dismisses the dialog.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;

public class NoticeDialog extends BaseDialog {
    public NoticeDialog(Context context) {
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
        return R.layout.layout_d_hongbao;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        bindClickView(R.id.d_hb_text_a);//立即查看按钮
        bindDismissView(R.id.d_hb_close);//取消按钮
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        ImageView bg = findView(R.id.d_hb_bg);
        // getWidth() returns the full screen width, so a 1080 px screen gives a 972 px image
        // centred in its RelativeLayout parent.
        int width = (int) (getWidth() * 0.9);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bg.setLayoutParams(params);

        TextView textBtn = findView(R.id.d_hb_text_a);
        textBtn.setText("立即查看");

        int btnW = getWidth() / 2;//按钮的宽度
        // Multiplying before dividing keeps precision in integer math: dpUnit 144 gives 576 / 5 =
        // 115 px, whereas 144 / 5 * 4 would give 112.
        int btnH = (dpUnit * 4) / 5;//按钮的高度
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(btnW, btnH);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        params1.setMargins(0, 0, 0, dpUnit / 2);
        textBtn.setLayoutParams(params1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpUnit);//外部圆角
        drawable.setColor(getContext().getResources().getColor(R.color.yellow));//设置内部颜色
        textBtn.setBackground(drawable);

        ImageView close = findView(R.id.d_hb_close);
        int closeW = dpUnit / 2;
        int closeH = dpUnit / 2;
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeW,closeH);
        closeParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The close image sits a full dpUnit below the view above it and is half a dpUnit square.
        closeParams.setMargins(0,dpUnit,0,0);
        close.setLayoutParams(closeParams);

    }
}
