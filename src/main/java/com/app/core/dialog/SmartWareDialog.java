/*
 * Shows one product from a WareBean as a dialog: a header image, the product image, title,
 * coupon-adjusted price, struck-through original price, a coupon or monthly sales tag, an optional
 * rebate line and a gradient action button. readConfig takes the WareBean from args[0], and
 * inflateView reads every displayed value from it. The coupon amount drives several choices at
 * once: which original price is struck through, what the tag shows and the button label. The close
 * image is bound to dismiss, the action button goes through bindClickView, and isBackDismissible
 * returns true.
 */
package com.app.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.yx.core.R;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;

/**
 * 聪明宝贝商品对话框
 */
public class SmartWareDialog extends BaseDialog {
    /**
     * Set in readConfig, which runs before inflateView reads it.
     */
    private WareBean wareBean;

    public SmartWareDialog(Context context, WareBean wareBean) {
        super(context, wareBean);
    }

    @Override
    protected void readConfig(Object... args) {
        super.readConfig(args);
        // Casts the first argument. A first argument that is not a WareBean throws
        // ClassCastException, and an empty array throws ArrayIndexOutOfBoundsException.
        wareBean = (WareBean) args[0];
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_smart;
    }

    @Override
    protected int getWidth() {
        // Multiplies before dividing so only one truncation happens; 1080 px gives 864 px.
        return screenWidth * 4 / 5;
    }

    @Override
    protected void initDialog() {
        super.initDialog();

        // The close image only dismisses, while the action button goes through bindClickView.
        bindDismissView(R.id.d_smart_close);
        bindClickView(R.id.d_smart_btn);
    }

    @Override
    protected void inflateView() {
        super.inflateView();

        int themeColor = getContext().getResources().getColor(R.color.theme);

        /*** 顶部图片 */
        ImageView headImageView = findView(R.id.d_smart_head);
        // The header banner spans the dialog width at a 3:1 ratio, for example 864 × 288 px.
        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(getWidth(), getWidth() / 3);
        headImageView.setLayoutParams(headLayoutParams);
        GlideUtil.load(getContext(), R.mipmap.d_smart_head, 15.0F, true, true, false, false, headImageView);

        /*** 商品图片 */
        ImageView wareImageView = findView(R.id.d_smart_img);
        // Square product thumbnail, two dpUnits on a side, with a 10 px left margin.
        LinearLayout.LayoutParams wareLayoutParams = new LinearLayout.LayoutParams(dpUnit * 2, dpUnit * 2);
        wareLayoutParams.leftMargin = 10;
        wareImageView.setLayoutParams(wareLayoutParams);
        GlideUtil.loadImage(getContext(), wareBean.getSicon(), wareImageView);

        /*** 标题内容 */
        TextView titleTextView = findView(R.id.d_smart_title);
        titleTextView.setText(wareBean.getSname());

        /*** 价格内容 */
        float coupon = wareBean.getCoupon();
        // The coupon price is the sale price sprice minus the coupon, computed by
        // PriceUtil.subtract.
        float price = PriceUtil.subtract(wareBean.getSprice(), coupon);
        TextView priceTextView = findView(R.id.d_smart_price);
        String priceStr = "券后价:￥" + PriceUtil.format(price);
        SpannableString spannable = new SpannableString(priceStr);
        // Index 5 falls just past the five prefix characters 券后价:￥, so only the number is
        // enlarged, to 20 dip (the true flag makes the size dip). For example, sprice 59.9 with
        // coupon 10 gives a price of 49.9, and only those digits are drawn larger.
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 5, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceTextView.setText(spannable);

        TextView syPriceTextView = findView(R.id.d_smart_syprice);
        // With a coupon, the struck-through original is the pre-coupon sale price sprice; without
        // one, it falls back to syprice.
        syPriceTextView.setText("原价:" + PriceUtil.format(coupon > 0 ? wareBean.getSprice() : wareBean.getSyprice()));
        // setFlags replaces the paint's whole flag set, so only strike-through and anti-aliasing
        // remain on.
        syPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        /*** 优惠券文字样式 */
        TextView couponTextView = findView(R.id.d_smart_coupon);
        // A positive coupon shows an outlined, theme-coloured amount tag; zero or less shows
        // monthly sales in gray on white instead.
        if (coupon > 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(5);
            gradientDrawable.setStroke(2, themeColor);
            couponTextView.setBackground(gradientDrawable);
            couponTextView.setTextColor(themeColor);
            couponTextView.setText(PriceUtil.format(coupon) + "元券");
        } else {
            couponTextView.setBackgroundColor(Color.WHITE);
            couponTextView.setTextColor(getContext().getResources().getColor(R.color.gray));
            couponTextView.setText("月销售" + wareBean.getSales() + "件");
        }

        /*** 返利提示 */
        TextView cashTextView = findView(R.id.d_smart_fanli);
        // A positive fcode is formatted by CommonUtils.formatCents and inserted into the
        // fanli_hint string with a ￥ prefix; zero or less clears the text.
        if (wareBean.getFcode() > 0) {
            String fanli = CommonUtils.formatCents(wareBean.getFcode());
            cashTextView.setText(getContext().getResources().getString(R.string.fanli_hint, "￥" + fanli));

            GradientDrawable d = new GradientDrawable();
            d.setCornerRadius(8);
            d.setColor(getContext().getResources().getColor(R.color.pink));
            // Alpha 30 of 255 leaves the pink fill faint behind the text.
            d.setAlpha(30);
            cashTextView.setBackground(d);
        } else {
            cashTextView.setText("");
        }

        /*** 按钮以下布局 */
        RelativeLayout layout = findView(R.id.d_smart_btn_layout);
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.WHITE);
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the two bottom corners are rounded, at 15 px.
        d.setCornerRadii(new float[] { 0, 0, 0, 0, 15, 15, 15, 15 });
        layout.setBackground(d);

        /*** 按钮 */
        TextView btTextView = findView(R.id.d_smart_btn);
        // Button label follows the same coupon test as the price text.
        btTextView.setText(coupon > 0 ? "去领券" : "搜相似宝贝");
        // The button is 60 percent of the dialog width (864 px gives 518 after truncation) and 0.7
        // dpUnit tall, centred with dpUnit/3 above and below.
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams((int) (getWidth() * 0.6), (int) (dpUnit * 0.7));
        rp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp.setMargins(0, dpUnit / 3, 0, dpUnit / 3);
        btTextView.setLayoutParams(rp);
        int red = getContext().getResources().getColor(R.color.red);
        // The gradient runs from the theme colour on the left to red on the right.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { themeColor, red });
        gd.setCornerRadius(dpUnit / 2);
        btTextView.setBackground(gd);

        /*** 关闭按钮 */
        ImageView closeImageView = findView(R.id.d_smart_close);
        // The close icon is half a dpUnit square, centred horizontally, with a one dpUnit top
        // margin.
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(dpUnit / 2, dpUnit / 2);
        ivParams.gravity = Gravity.CENTER_HORIZONTAL;
        ivParams.setMargins(0, dpUnit, 0, 0);
        closeImageView.setLayoutParams(ivParams);
    }

    @Override
    protected boolean isBackDismissible() {
        return true;
    }
}
