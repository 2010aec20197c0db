/*
 * Full-screen prize dialog for a CopPrize: it shows the item image, the name, the price after the
 * coupon, the coupon amount and a claim button. The prize passes through BaseDialog's varargs
 * constructor into readConfig, which runs before inflateView fills the views from it. The claim
 * button is forwarded to the DialogListener, and the close image dismisses the dialog.
 */
package com.app.core.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.app.yx.core.bean.rotary.CopPrize;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.dialog.anim.AnimationType;

public class CouponDialog extends BaseDialog {
    private CopPrize prize;

    public CouponDialog(Context context, CopPrize prize) {
        super(context, prize);
    }

    @Override
    protected void readConfig(Object... args) {
        super.readConfig(args);
        // args[0] must be a CopPrize. It is stored here because inflateView, which the base
        // constructor calls next, reads it.
        prize = (CopPrize) args[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_prize;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        bindDismissView(R.id.rot_cp_close);//关闭按钮
        bindClickView(R.id.rot_cp_btn);//立即领取按钮
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        RelativeLayout top = findView(R.id.rot_cp_top);
        // Example on a 1080x1920 screen: the top block is 864 px wide and 480 px tall.
        int width = (int) (screenWidth * 0.8);//父框架的宽度
        int topHeight = screenHeight / 4;
        top.setLayoutParams(new LinearLayout.LayoutParams(width, topHeight));

        ImageView img = findView(R.id.rot_cp_img);//商品的图片
        int img_wh = (int) (dpUnit * 1.5);
        img.setLayoutParams(new LinearLayout.LayoutParams(img_wh, img_wh));
        GlideUtil.loadImage(getContext(),prize.getSicon(),img);//图片的链接

        TextView name = findView(R.id.rot_cp_name);
        name.setText(prize.getSname());//商品名

        //券后的金额
        float vol = PriceUtil.subtract(prize.getZk(), prize.getCoupon());
        TextView price = findView(R.id.rot_cp_price);
        String s = "券后￥ " + PriceUtil.format(vol);
        SpannableString sp = new SpannableString(s);
        // Index 4 is just past the three prefix characters and the space, so only the number is
        // enlarged to 20 dp. For example, if PriceUtil.format yields 9.90, the span covers
        // characters 4 to 8.
        sp.setSpan(new AbsoluteSizeSpan(20, true), 4, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        price.setText(sp);

        //优惠券
        TextView coupon = findView(R.id.rot_cp_coupon);
        coupon.setText(PriceUtil.format(prize.getCoupon()));
        //设置居中
        RelativeLayout.LayoutParams couponParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        couponParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A fixed 20 px top margin that is not scaled by dpUnit.
        couponParam.setMargins(0,20,0,0);
        coupon.setLayoutParams(couponParam);

        //领取优惠券的按钮
        TextView lingqu = findView(R.id.rot_cp_btn);
        lingqu.setText("立即领取");
        int cp_btn_width = screenWidth / 2;
        // Both sides derive from the screen width and keep a 9:2 ratio, for example 540 by 120 px
        // on a 1080 px wide screen.
        int cp_btn_height = screenWidth / 9;
        //设置居中
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(cp_btn_width, cp_btn_height);
        param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param.setMargins(0, dpUnit * 3, 0, 0);//设置与上方的距离
        lingqu.setLayoutParams(param);

        //关闭按钮
        ImageView close = findView(R.id.rot_cp_close);
        int rot_cp_close_width = dpUnit / 2;
        int rot_cp_close_height = dpUnit / 2;
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(rot_cp_close_width, rot_cp_close_height);
        // The close image is half a dpUnit square and sits half a dpUnit below the content above
        // it.
        param2.setMargins(0, dpUnit / 2, 0, 0);
        param2.gravity = Gravity.CENTER_HORIZONTAL;
        close.setLayoutParams(param2);
    }

    @Override
    protected boolean isBackDismissible() {
        // These overrides match the BaseDialog defaults, so changing those defaults does not
        // change this dialog.
        return false;
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }

    @Override
    protected int getAnimDuration() {
        return 500;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected AnimationType getAnimStyle() {
        return AnimationType.FadeIn;
    }
}
