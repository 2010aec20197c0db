/*
 * Binds one SearchBean result into a row: a square picture, a title behind a logo chosen by
 * user_type, the price after coupon beside the listed price, sales volume, a coupon tag and an
 * optional rebate label. convert runs super.convert first. Most sizes derive from contextWidth, a
 * field of BaseAdapter, so they scale together. The rebate label appears only when
 * CommonUtils.shouldAutoUpdate() returns true and the item's fcode is positive; otherwise it is
 * removed with GONE.
 */
package com.app.yx.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.bean.SearchBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class DetailSameAdapter extends BaseAdapter<SearchBean> {

    public DetailSameAdapter(int layoutResId, @Nullable List<SearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, SearchBean item) {
        super.convert(helper, item);

        helper.addOnClickListener(R.id.recycler_detail_same_item);

        ImageView img = helper.getView(R.id.recycler_detail_same_img);
        // The picture is a square of 2.3 × contextWidth, with the int cast truncating, so a
        // contextWidth of 60 gives 138 px. Its margins are 10 px on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (2.3 * contextWidth), (int) (2.3 * contextWidth));
        layoutParams.setMargins(10, 10, 10, 10);
        img.setLayoutParams(layoutParams);
        GlideUtil.loadImage(getAppContext(), item.getPict_url(), img);

        // the leading space is covered by the platform logo
        String title = "  " + item.getTitle();
        SpannableString titleSpan = new SpannableString(title);
        Drawable
                drawable = getAppContext().getResources().getDrawable(item.getUser_type() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        drawable.setBounds(0, 0, contextWidth / 3, contextWidth / 3);
        CenterImageSpan imageSpan = new CenterImageSpan(drawable, 1);
        // Only index 0, the first space, is replaced by the logo. The second space stays as the
        // gap before the title text. The logo is a square a third of contextWidth wide.
        titleSpan.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.recycler_detail_same_title, titleSpan);

        float coupon = item.getCoupon();
        float price = item.getZk_final_price();
        // Example: a zk_final_price of 50 and a coupon of 8 show ￥ plus format(42) as the main
        // price. The second line keeps the full 50, with a label chosen by user_type the same way
        // as the logo.
        float priceAfterCoupon = PriceUtil.subtract(price, coupon);
        helper.setText(R.id.recycler_detail_same_price, "￥" + PriceUtil.format(priceAfterCoupon));
        helper.setText(R.id.recycler_detail_same_sprice, (item.getUser_type() == 0 ? "淘宝价:" : "天猫价:") + PriceUtil.format(price) + "元");
        helper.setText(R.id.recycler_detail_same_sales, "已售 " + item.getVolume());

        TextView couponView = helper.getView(R.id.recycler_detail_same_coupon);
        // The coupon tag is contextWidth wide and a third of that high, centred vertically in its
        // RelativeLayout parent. Its text is set on every bind, including when coupon is 0.
        RelativeLayout.LayoutParams couponLayoutParam = new RelativeLayout.LayoutParams(contextWidth, contextWidth / 3);
        couponLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        couponView.setLayoutParams(couponLayoutParam);
        couponView.setText(PriceUtil.format(coupon) + "元券");

        // 返利金额
        boolean showFanli = CommonUtils.shouldAutoUpdate();
        // Both conditions must hold, so an fcode of zero or less hides the label even when the
        // flag is on. GONE frees the label's space entirely.
        if (showFanli && item.getFcode() > 0) {
            String fanliAmount = CommonUtils.formatCents(item.getFcode());
            // fanli_hint is a format string whose single argument is the ￥-prefixed amount.
            String fanliText = getAppContext().getResources().getString(R.string.fanli_hint, "￥" + fanliAmount);
            helper.setText(R.id.recycler_detail_same_fanli, fanliText);
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.VISIBLE);
            GradientDrawable fanliBackground = new GradientDrawable();
            fanliBackground.setCornerRadius(8);
            fanliBackground.setColor(getAppContext().getResources().getColor(R.color.pink));
            // A new GradientDrawable on each bind gives every row its own background. An alpha of
            // 30 out of 255 leaves the pink as a faint tint, and the 8 px radius rounds the
            // corners.
            fanliBackground.setAlpha(30);
            helper.getView(R.id.recycler_detail_same_fanli).setBackground(fanliBackground);
        } else {
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.GONE);
        }
    }
}
