/*
 * Shows an update prompt: a background image area, a rounded confirm button pinned to its bottom,
 * and a close icon below it. The height is built from the width, so the image area keeps an 8:11
 * shape and the extra 1.5 dpUnit holds the close icon and its margin. inflateView assigns
 * closeView, which setCloseVisible depends on, and the confirm button is registered through
 * bindClickView. getAnimStyle picks the SlideBottom animation type.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.yx.core.R;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.view.dialog.anim.AnimationType;

/**
 * 更新请求框
 *
 */
public class UpdateDialog extends BaseDialog {

    /**
     * Assigned in inflateView; null until then.
     */
    ImageView closeView;

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Must only be called after inflateView has assigned closeView, or it throws a
     * NullPointerException. Hiding uses INVISIBLE so the layout does not shift, and no close click
     * is bound in that case.
     */
    public void setCloseVisible(boolean visible){
        if(visible){
            closeView.setVisibility(View.VISIBLE);
            bindDismissView(R.id.d_update_close);
        }else{
            closeView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void readConfig(Object... args) {
        super.readConfig();
    }

    @Override
    protected int getHeight() {
        // The image area is width × 11/8, plus 1.5 dpUnit for the close icon (dpUnit/2 tall with a
        // dpUnit top margin). For example, a 1080 px screen with a dpUnit of 100 gives a width of
        // 756, 756 × 11 / 8 = 1039, and a height of 1189.
        return getWidth() * 11 / 8 + dpUnit * 3 / 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_update;
    }

    @Override
    protected int getWidth() {
        // Seventy percent of the screen width; 1080 px gives 756 px.
        return screenWidth * 7 / 10;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        /*** 按钮 */
        bindClickView(R.id.d_update_btn);
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        /*** 图片区域 */
        RelativeLayout topLayout = findView(R.id.d_update_img_layout);
        // Subtracting the same 1.5 dpUnit leaves exactly width × 11/8 for the image area, for
        // example 1039 px of 1189.
        LinearLayout.LayoutParams tlParams = new LinearLayout.LayoutParams(getWidth(), getHeight() - dpUnit * 3 / 2);
        topLayout.setLayoutParams(tlParams);

        /*** 背景图片 */
        ImageView bgImageView = findView(R.id.d_update_bg);
        GlideUtil.loadResource(getContext(), R.mipmap.d_update_bg, bgImageView);

        /*** 按钮 */
        Button confirmButton = findView(R.id.d_update_btn);
        // The button is 70 percent of the dialog width and 0.8 dpUnit tall, centred at the bottom
        // of the image area with a dpUnit/2 gap below it.
        RelativeLayout.LayoutParams btParams = new RelativeLayout.LayoutParams(getWidth() * 7 / 10, dpUnit * 4 / 5);
        btParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btParams.setMargins(0, 0, 0, dpUnit / 2);
        confirmButton.setLayoutParams(btParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.yellowb));
        // A radius equal to the full button height rounds both ends.
        gradientDrawable.setCornerRadius(dpUnit * 4 / 5);
        confirmButton.setBackground(gradientDrawable);

        /*** 关闭按钮 */
        closeView = findView(R.id.d_update_close);
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(dpUnit / 2, dpUnit / 2);
        ivParams.gravity = Gravity.CENTER_HORIZONTAL;
        ivParams.setMargins(0, dpUnit, 0, 0);
        // The icon's dpUnit/2 size plus its dpUnit top margin equal the 1.5 dpUnit that getHeight
        // adds beyond the image area.
        closeView.setLayoutParams(ivParams);
    }

    @Override
    protected AnimationType getAnimStyle() {
        return AnimationType.SlideBottom;
    }
}
