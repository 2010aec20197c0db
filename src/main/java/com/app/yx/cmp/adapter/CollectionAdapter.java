/*
 * Binds one WareBean into a row of a list: card margins and padding, a square thumbnail loaded
 * through GlideUtil, the name behind a logo picked from mtype, a two-part price line, monthly
 * sales, an optional coupon badge, and share and cancel buttons. All the work is in convert, which
 * runs super.convert first. Each view property it touches is set on every bind, in both branches
 * where there is a choice, so a recycled row does not keep an earlier item's state.
 */
package com.app.yx.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.app.yx.cmp.R;
import com.app.yx.core.base.BaseAdapter;
import com.app.yx.core.base.BaseApplication;
import com.app.yx.core.bean.WareBean;
import com.app.yx.core.glide.GlideUtil;
import com.app.yx.core.util.CommonUtils;
import com.app.yx.core.util.PriceUtil;
import com.app.yx.core.view.CenterImageSpan;
import com.app.yx.core.view.recycler.RecyclerViewHolder;

import java.util.List;

public class CollectionAdapter extends BaseAdapter<WareBean> {

    public CollectionAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RecyclerViewHolder helper, WareBean item) {
        super.convert(helper, item);

        int position = helper.getLayoutPosition();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a top margin, so the list starts 10 px below its top. Every row
        // gets a 10 px bottom margin, which also spaces one row from the next. LayoutParams
        // margins and setPadding take raw pixels, not dp.
        if (position == 0) param.topMargin = 10;
        param.bottomMargin = 10;
        View view = helper.getView(R.id.recyc_collection_item);
        view.setLayoutParams(param);
        view.setPadding(20,10,20,10);

        // The thumbnail is a square twice the app icon size, so an icon size of 48 gives a 96 × 96
        // view.
        int width = CommonUtils.getAppIconSize(BaseApplication.getAppContext()) * 2;
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width, width);
        imgParams.gravity = Gravity.CENTER_VERTICAL;
        imgParams.setMargins(0, 0, 15, 0);
        ImageView img = helper.getView(R.id.recyc_collection_image);
        img.setLayoutParams(imgParams);
        GlideUtil.loadImage(getAppContext(), item.getSicon(), img);

        // the "[icon]" placeholder is covered by the platform logo
        String name = "[icon] " + item.getSname();
        SpannableString nameSpan = new SpannableString(name);
        // An mtype of 0 picks the first logo drawable, and any other value picks the second.
        // Bounds must be set before the drawable goes into an ImageSpan, because a new drawable's
        // bounds are empty and would draw at zero size.
        Drawable drawable = getAppContext().getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        drawable.setBounds(0, 0, 40, 40);
        CenterImageSpan imageSpan = new CenterImageSpan(drawable, 1);
        // The span end 6 is the length of the placeholder text itself, so the space after it stays
        // as a gap; changing the placeholder means changing this index too.
        nameSpan.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_collection_name, nameSpan);

        int themeColor = getAppContext().getResources().getColor(R.color.theme);
        float coupon = item.getCoupon();
        // Example: sprice 30 and coupon 5 give priceAfterCoupon 25, so the text starts with the
        // coupon-price label followed by format(25).
        float priceAfterCoupon = PriceUtil.subtract(item.getSprice(), coupon);
        // With no coupon the leading text is the current price, followed by the struck-out original.
        String priceText = coupon <= 0 ? " 现价 " + PriceUtil.format(item.getSprice()) + "  " : "券后价 " + PriceUtil.format(priceAfterCoupon) + "  ";
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        priceBuilder.append(priceText);
        // The colour span has an exclusive end, so the comparison price appended below does not
        // take on the theme colour.
        priceBuilder.setSpan(new ForegroundColorSpan(themeColor), 0, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Index 3 skips the three-character label in both variants, because the no-coupon text has
        // a leading space that makes its label three characters too. The 17sp size therefore
        // covers the space, the amount and the trailing gap.
        priceBuilder.setSpan(new AbsoluteSizeSpan(17, true), 3, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceBuilder.append(coupon > 0 ? "现价:￥" + PriceUtil.format(item.getSprice()) : "原价:￥" + PriceUtil.format(item.getSyprice()));
        // The strikethrough starts exactly where the first part ends, so only the appended
        // comparison price is crossed out.
        priceBuilder.setSpan(new StrikethroughSpan(), priceText.length(), priceBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        helper.setText(R.id.recyc_collection_price, priceBuilder);

        helper.setText(R.id.recyc_collection_sales, "月销" + item.getSales() + "件");

        // INVISIBLE, rather than GONE, keeps the badge's space, so rows with and without a coupon
        // keep the same layout.
        if (item.getCoupon() <= 0) {
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.recyc_collection_coupon, PriceUtil.format(item.getCoupon()) + "元");
        }

        helper.setText(R.id.recyc_collection_share, "分享");
        // Both buttons get their text and click registration on every bind, so no recycled row
        // lacks either one.
        helper.addOnClickListener(R.id.recyc_collection_share);

        helper.setText(R.id.recyc_collection_cancel, "取消收藏");
        helper.addOnClickListener(R.id.recyc_collection_cancel);
    }
}
